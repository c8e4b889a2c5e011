package cn.vellavio.ime.translate;

import com.google.android.exoplayer2.MediaItem;

import java.util.List;

/**
 * So we get callbacks on request results
 */
public interface TTSResultListener {

    /**
     * Receives results one part at a time; the flag tells whether the request has finished.
     */
    void onRequestResultParts(MediaItem part, boolean done);

    void onRequestComplete(List<MediaItem> results);

    void onRequestFailed(String msg);
}
