/*
 * Asks a speech service for the audio of a text in a given language and passes the returned audio
 * location to a VellavioTTSResultListener. readText sends one request per call and keeps no state
 * of its own. A successful response is turned into a Uri for onRequestComplete. Every other
 * outcome reports "error" to onRequestFailed, so the listener has to be set before reading.
 */
package cn.vellavio.ime.translate;

import android.content.Context;
import android.net.Uri;

import cn.vellavio.http.HttpApi;
import cn.vellavio.ime.bean.VellavioTTSBean;

import retrofit2.Callback;
import retrofit2.Call;
import retrofit2.Response;

public class VellavioTTSHelper {
    /**
     * Language codes to pass as readText's lang argument.
     */
    public static final String VELLAVIO_UG="ug";
    public static final String VELLAVIO_ZH="zh";
    public Context mContext;


    public VellavioTTSHelper(Context context) {
        this.mContext=context;
    }

    public void readText(String text,String lang){
        ((HttpApi) HttpApi.create().getHttpApi()).getVellavioTTSResult(text,lang).enqueue(new Callback<VellavioTTSBean>() {
            @Override
            public void onResponse(Call<VellavioTTSBean> call, Response<VellavioTTSBean> response) {
                // An unsuccessful or empty body reports "error", as a network failure does.
                if (response.body() != null && response.body().isSuccess()){
                    // The URL comes from the response's data object.
                    Uri uri=Uri.parse(response.body().getData().getUrl());
                    vellavioTTSResultListener.onRequestComplete(uri);
                } else {
                    vellavioTTSResultListener.onRequestFailed("error");
                }
            }

            @Override
            public void onFailure(Call<VellavioTTSBean> call, Throwable t) {
                vellavioTTSResultListener.onRequestFailed("error");
            }
        });
    }

    /**
     * Used by both callbacks of readText, so it needs a value before the response arrives.
     */
    public VellavioTTSResultListener vellavioTTSResultListener;

    public void setOnRequestSuccessListener(VellavioTTSResultListener vellavioTTSResultListener) {
        this.vellavioTTSResultListener = vellavioTTSResultListener;
    }
}
