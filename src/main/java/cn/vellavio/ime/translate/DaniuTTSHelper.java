/*
 * Turns text into speech audio through a signed two-step HTTP exchange and hands the resulting
 * audio files to a TTSResultListener. postData submits the text; when the server accepts it,
 * requestGetResult polls with the returned request id. Each poll saves the response body as a
 * cache file, reports it as a part, and schedules the next poll 300 ms later through the Handler
 * until the server marks the end. After that, the collected list is delivered to
 * onRequestComplete. The isStop flag is shared by both steps and is checked before each poll, so
 * stop() halts the chain. The listener is called directly from the callbacks, so
 * setOnRequestSuccessListener must come before postData.
 */
package cn.vellavio.ime.translate;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.util.Base64;

import cn.vellavio.http.HttpApi;
import cn.vellavio.ime.bean.TTSResultBean;

import com.alibaba.fastjson.JSON;
import com.google.android.exoplayer2.MediaItem;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import okhttp3.ResponseBody;

import retrofit2.Callback;
import retrofit2.Call;
import retrofit2.Response;
import unnamed.Signer;
import unnamed.Utils;

public class DaniuTTSHelper {
    /**
     * Counts polls across all requests and is not reset here, so every saved part gets its own
     * cache file name.
     */
    public int reqNum=0;

    /**
     * AppId travels with every call; AppKey is only used as the first part of the signed string.
     */
    public static String AppId="YOUR_APP_ID";
    public static String AppKey="YOUR_APP_KEY";


    /**
     * Sent as callback_url only when non-empty.
     */
    public static String mCallbackUrl="";
    public static String mLanguage="uig";
    public static String mSampleFormat="audio/L16;rate=16000";
    /**
     * Also used as the cache file extension.
     */
    public static String mAudioEncode="mp3";

    public boolean isStop=false;

    public Handler handler;
    public Context context;
    public File file;
    public List<MediaItem> data;
    public TTSResultListener ttsResultListener;

    public DaniuTTSHelper(Context context) {
        this.context=context;
        data=new ArrayList<>();
        // A Handler built without a Looper binds to the constructing thread's Looper, so the
        // delayed polls run on that thread.
        handler=new Handler();
    }

    /**
     * 判断是否停止请求数据标志
     * @return 停止的标志
     */
    public boolean isStop() {
        return isStop;
    }

    /**
     * Counts polls like reqNum and is only ever incremented.
     */
    public int getCount=0;
    /**
     * 发送数据至服务器
     * @param text 发送的数据
     */
    public void postData(String text){
        isStop=false;
        // A fresh list per request keeps parts from an earlier session out of the next
        // onRequestComplete.
        data=new ArrayList<>();

        // 随机请求ID
        String req_id = UUID.randomUUID().toString();
        Map jsonParams = new HashMap<String, Object>();
        jsonParams.put("request_id", req_id);
        jsonParams.put("language", mLanguage);
        jsonParams.put("sample_format", mSampleFormat);
        jsonParams.put("audio_encode", mAudioEncode);

        if (!mCallbackUrl.isEmpty()) {
            jsonParams.put("callback_url", mCallbackUrl);
        }

        String params = JSON.toJSONString(jsonParams);
        // NO_WRAP keeps line breaks out of the encoded string, since this exact string is both
        // signed and sent.
        params = Base64.encodeToString(params.getBytes(), Base64.NO_WRAP);
        String Nonce = Utils.nonce();
        // A new nonce per call means the same text signs differently each time.
        String sign = Signer.sign((AppKey + Nonce + params).getBytes());
        ((HttpApi) HttpApi.create().getHttpApi()).postData(AppId, Nonce, params, sign, text).enqueue(new Callback<TTSResultBean>() {
            @Override
            public void onResponse(Call<TTSResultBean> call, Response<TTSResultBean> response) {
                if (response.body() != null) {
                    // A null body or a non-zero code ends the request with no listener call at
                    // all.
                    if (response.body().getCode() == 0) {
                        if (!isStop){
                            requestGetResult(response.body().getRequest_id());
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<TTSResultBean> call, Throwable t) {
                ttsResultListener.onRequestFailed("请求网络失败！");
            }
        });
    }

    /**
     * 请求转好的数据
     * @param request_id 请求ID
     */
    private void requestGetResult(String request_id) {
        if (isStop)
        return;
        getCount+=1;
        reqNum+=1;
        Map jsonParams = new HashMap<String, Object>();
        jsonParams.put("request_id", request_id);

        String params = JSON.toJSONString(jsonParams);
        params = Base64.encodeToString(params.getBytes(), Base64.NO_WRAP);
        String Nonce = Utils.nonce();
        String sign = Signer.sign((AppKey + Nonce + params).getBytes());

        ((HttpApi) HttpApi.create().getHttpApi()).getResult(AppId, Nonce, params, sign).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                if (response.headers() != null) {
                    String code = response.headers().get("B-Code");
                    String message = response.headers().get("B-Message");
                    String isEndValue = response.headers().get("B-Is-End");

                    if (code != null) {
                        if (code.equals("0")) {
                            // 0 means more parts follow; any other value marks the last part.
                            int isEnd = Integer.parseInt(isEndValue);
                            // 正确返回结果
                            if (response.body().byteStream()!=null) {
                                // For example, with reqNum at 3 and "mp3" the part is written to
                                // Audio3.mp3 in the cache directory.
                                file=new File(context.getCacheDir(),"Audio"+reqNum+"."+mAudioEncode);
                                Utils.saveStream(response.body().byteStream(),file);
                                // Empty parts are deleted and neither stored nor reported.
                                if (file.length()>0) {
                                    data.add(MediaItem.fromUri(Uri.fromFile(file)));
                                    // The flag is true only on the final part.
                                    ttsResultListener.onRequestResultParts(MediaItem.fromUri(Uri.fromFile(file)),isEnd!=0);
                                }else {
                                    file.delete();
                                }
                            }
                            if (isEnd == 0) {
                                // 未结束需要再次请求
                                handler.postDelayed(() -> {
                                    requestGetResult(request_id);
                                }, 300);
                            }else{
                                // Delivers every non-empty part in arrival order.
                                ttsResultListener.onRequestComplete(data);
                            }
                        } else {
                            // 错误返回内容
                            if (response.body() != null) {
                                response.body().close();
                            }
                            ttsResultListener.onRequestFailed("解析失败。\n 错误码 = "+code+"\n错误信息："+message);
                        }
                    }

                }
            }
            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                ttsResultListener.onRequestFailed("请求网络失败！");
            }
        });

    }
    /**
     * 设置语音结果的监听
     * @param ttsResultListener 接口
     */
    public void setOnRequestSuccessListener(TTSResultListener ttsResultListener) {
        this.ttsResultListener = ttsResultListener;
    }

    // 设置停止
    public void stop() {
        // A poll already sent still runs its callback; the flag only stops the next
        // requestGetResult from sending.
        this.isStop=true;
    }
}
