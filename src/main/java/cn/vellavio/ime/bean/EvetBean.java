package cn.vellavio.ime.bean;

/** An event between screens: a code saying what happened, its data, and a translation direction. */
public class EvetBean<T> {
    private final T data;
    private final int code;
    private final int direction;

    public EvetBean(T data, int code, int direction) {
        this.data = data;
        this.code = code;
        this.direction = direction;
    }

    public T getData() {
        return data;
    }

    public int getCode() {
        return code;
    }

    public int getDirection() {
        return direction;
    }
}
