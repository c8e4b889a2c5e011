package cn.vellavio.ime.bean;

/** A plain answer of the server: whether it worked, and its error code. */
public class MsgCodeBean {
    public boolean success;
    public String errcode;

    public boolean isSuccess() {
        return success;
    }

    public String getErrcode() {
        return errcode;
    }
}
