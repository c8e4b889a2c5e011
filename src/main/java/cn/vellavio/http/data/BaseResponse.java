package cn.vellavio.http.data;

import cn.vellavio.ime.bean.BaseDataBean;

/** The server's wrapped answer: a code, a message and the encoded data. */
public class BaseResponse {
    public int code;
    public String msg;
    public BaseDataBean data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public BaseDataBean getData() {
        return data;
    }

    public boolean hasData() {
        return data != null && data.getEncodeString() != null;
    }
}
