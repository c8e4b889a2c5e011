package cn.vellavio.http.error;

/** The server answered, but not with what was asked for: its message and error code. */
public class ApiException extends RuntimeException {
    private final String code;

    public ApiException(String message) {
        this(message, "");
    }

    public ApiException(String message, String code) {
        super(message);
        this.code = code;
    }

    public String getCode() {
        return code;
    }
}
