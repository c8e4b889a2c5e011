package cn.vellavio.ime.bean;

/** The answer to a request for an SMS code. */
public class SMSBean {
    public boolean success;

    public boolean isSuccess() {
        return success;
    }
}
