package cn.vellavio.http.data;

import java.util.List;

/** A server answer read whole (not unwrapped): its code, message and list of data. */
public class NoTransBaseResponse<T> {
    public int code;
    public String msg;
    public List<T> data;

    public List<T> getData() {
        return data;
    }
}
