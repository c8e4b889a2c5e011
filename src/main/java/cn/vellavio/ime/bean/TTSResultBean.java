package cn.vellavio.ime.bean;

/** The answer to a speech synthesis task: 0 when it was taken, and the id to fetch it by. */
public class TTSResultBean {
    public int code;
    public String request_id;

    public int getCode() {
        return code;
    }

    public String getRequest_id() {
        return request_id;
    }
}
