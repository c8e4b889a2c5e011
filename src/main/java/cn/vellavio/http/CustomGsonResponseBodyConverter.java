/*
 * Turns a Retrofit response body into a T with Gson, reading the whole body into one string first
 * so the text can be parsed a second time. The first parse runs on a lenient reader. If it throws,
 * the text is swapped for a fixed error JSON when it has an "ifs" key, a "state" key or a certain
 * HTML page header, and is parsed again. An exception from that second parse reaches the caller.
 */
package cn.vellavio.http;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.Reader;
import java.io.StringReader;

import okhttp3.ResponseBody;

import retrofit2.Converter;

public class CustomGsonResponseBodyConverter<T> implements Converter<ResponseBody, T> {

    public final Gson gson;
    public final TypeAdapter<T> adapter;

    public CustomGsonResponseBodyConverter(Gson gson, TypeAdapter<T> adapter) {
        this.gson = gson;
        this.adapter = adapter;
    }

    @Override
    public T convert(ResponseBody value) throws IOException {
        Reader reader = value.charStream();
        /**************************特殊处理reader的数据，增加容错************************************************/
        //读取数据
        BufferedReader bufferedReader = new BufferedReader(reader);
        StringBuffer stringBuffer = new StringBuffer();
        String line = null;
        // readLine drops the line breaks, so a body spread over several lines is joined with no
        // separator.
        while ((line = bufferedReader.readLine()) != null) {
            stringBuffer.append(line);
        }
        bufferedReader.close();
        String result = stringBuffer.toString();
        reader = new StringReader(result);

        JsonReader jsonReader = gson.newJsonReader(reader);
        // Lenient mode lets the first attempt accept loosely formed JSON; the reader built in the
        // catch block is not set lenient here.
        jsonReader.setLenient(true);
        try {
            return adapter.read(jsonReader);
        } catch (Exception e) {
            e.printStackTrace();
            //解析异常
            String errorMsg = "{\"ifs\":\"500\",\"message\":\"请求失败，请稍后重试\"}";
            if (result.contains("\"ifs\":")) {//服务器返回的错误信息
                result = errorMsg;
            }
            // This check runs after the ifs check, so a body with both keys ends up with the
            // state-shaped error.
            if (result.contains("\"state\":")) {//服务器返回的错误信息
                result = "{\"state\":\"FAIL\",\"message\":\"请求失败，请稍后重试\"}";
            }
            if (result.contains("<!doctype html><html><head><meta http-equiv=\"Content-Type\" content=\"text/html; " +
                    "charset=utf-8\" />")) {//服务器返回的错误信息
                result = errorMsg;
            }
            //再包装
            jsonReader = gson.newJsonReader(new StringReader(result));
            //再解析
            return adapter.read(jsonReader);
        } finally {
            // Runs on every path, including when the second parse throws. Here reader is the
            // StringReader, because the body's own stream was already closed through
            // bufferedReader.
            value.close();
            reader.close();
        }
    }
}
