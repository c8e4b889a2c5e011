package cn.vellavio.http.data;

/** What every request of HttpApi shares; the calls carry their own parameters. */
public class BaseRequest {
}
