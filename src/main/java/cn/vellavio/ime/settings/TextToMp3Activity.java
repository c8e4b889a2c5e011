/*
 * Turns typed text, a TXT or PDF document or an image into speech, previews it for five seconds
 * and then saves it to Downloads. Typed or TXT text goes straight to synthesizeSpeech. A PDF is
 * first rendered to an image, and images are base64-encoded and sent for text recognition with a
 * stored or newly requested access token; the joined words are then synthesized. Chinese text
 * yields an audio address that is later downloaded, and English text yields a local .mp3 that is
 * later moved; either one is loaded into the shared MediaPlayer. The converting flag blocks new
 * clicks until a conversion ends, and the mode field makes the play button preview first and save
 * after the countdown.
 */
package cn.vellavio.ime.settings;

import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Environment;
import android.util.Base64;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.core.content.ContextCompat;

import cn.vellavio.base.BaseActionBarActivity;
import cn.vellavio.ime.R;
import cn.vellavio.ime.bean.BaiDuAuthBean;
import cn.vellavio.ime.bean.ImageRecBean;
import cn.vellavio.ime.bean.UserInfoBean;
import cn.vellavio.ime.common.Constants;
import cn.vellavio.ime.common.FileUtils;
import cn.vellavio.ime.common.StringUtils;
import cn.vellavio.ime.databinding.ActivityTextToMp3Binding;
import cn.vellavio.ime.ui.TextToMp3Ui;
import cn.vellavio.ime.utils.IntentUtils;
import cn.vellavio.ime.utils.ShowToast;
import cn.vellavio.utils.dialog.BaseDialog;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.google.gson.Gson;
import com.luck.picture.lib.entity.LocalMedia;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.URISyntaxException;
import java.net.URLEncoder;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import com.liulishuo.filedownloader.BaseDownloadTask;
import com.liulishuo.filedownloader.FileDownloader;

import okhttp3.MediaType;
import okhttp3.ResponseBody;

import okio.Buffer;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import okio.BufferedSource;

import unnamed.LoadingDialog;
import unnamed.AppConfig.AppConfigKeys;
import unnamed.ApiClient;
import unnamed.ApiService;
import unnamed.Analytics;
import unnamed.ChatBubbleCallback;
import unnamed.DocumentPathResolver;
import unnamed.GuideDialogs;
import unnamed.InputDialogHelper;
import unnamed.PermissionRequest;
import unnamed.PictureSelectorBuilder;
import unnamed.PictureSelectorUtils;
import unnamed.PrefsManager;
import unnamed.SpeechSynthesizer;
import unnamed.SynthesisCallback;
import unnamed.TextChecker;
import unnamed.ClickHelper;

@Route(path = "/app/textToMp3Activity/")
public class TextToMp3Activity extends BaseActionBarActivity implements MediaPlayer.OnPreparedListener {
    /**
     * Set in initData from the base activity's binding before initViews uses it; every view access
     * in this class goes through it.
     */
    ActivityTextToMp3Binding binding;
    /**
     * Address of the Chinese synthesis result. saveAudioToDownloads downloads from it only while
     * downloadMode is true.
     */
    public Uri audioUri;
    /**
     * Set true only by onPrepared and cleared on each reset. The play button starts playback only when this is true.
     */
    private boolean prepared = false;
    /**
     * Whether the current recognition already uses a token fetched during this conversion.
     */
    private boolean tokenRefreshed = false;
    /**
     * Working files live under this folder of the external storage. onDestroy deletes its .image and .audio
     * subfolders.
     */
    private final String vellavioDir = Environment.getExternalStorageDirectory() + "/vellavio";
    private final String audioDir = vellavioDir + "/.audio/";
    /**
     * sourcePath is the image sent for recognition, taken from a picked image or the rendered PDF.
     * inputText keeps the last typed text, and downloadSuccessMessage is built in initData and
     * also read by DownloadCallback.
     */
    public String sourcePath = "", inputText , downloadSuccessMessage;
    /**
     * 是否正在进行文本转语音或文件转语音
     */
    private boolean converting = false;
    /**
     * 初始模式
     */
    private int mode = 1;
    /**
     * 合成的音频是否需要从网络地址下载
     */
    public boolean downloadMode = false;
    /**
     * Created in initViews and reused for every result: each new source is preceded by reset(),
     * and onDestroy releases it.
     */
    private MediaPlayer mediaPlayer;
    /**
     * One random name per activity instance, so each English result overwrites the same
     * .audio/<fileName>.mp3 until it is moved out.
     */
    private final String fileName = UUID.randomUUID().toString();

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_CANCELED)
            return;
        switch (requestCode) {
            // 图片选择
            case 5000:
                if (resultCode == RESULT_OK && data != null) {
                    updateModeViews(3, false);
                    List<LocalMedia> selectedImages = PictureSelectorUtils.getResults(data);
                    // Only the first selected item is used.
                    sourcePath = selectedImages.get(0).getPath();
                    // Image recognition runs under mode 3, so the image card animates and is reset
                    // when the conversion ends.
                    ensureAccessToken(3);
                }
                break;

            // 文档选择
            case 234:
                if (resultCode == RESULT_OK && data != null) {
                    // The chosen documents arrive as URIs under the SELECTED_DOCS extra; only the
                    // first one is read.
                    ArrayList<Uri> docList = data.getParcelableArrayListExtra("SELECTED_DOCS");
                    if (docList != null) {
                        try {
                            String path = DocumentPathResolver.INSTANCE.resolve(this, docList.get(0));
                            if (path != null) {
                                // The extension is the text after the last dot and is matched
                                // case-sensitively. For example, "a.PDF" yields "PDF" and falls to
                                // the unsupported branch, and a path with no dot yields the whole
                                // path because lastIndexOf returns -1 and the substring starts at
                                // 0.
                                String type = path.substring(path.lastIndexOf('.') + 1);
                                if (type.equals("pdf")) {
                                    updateModeViews(2, false);
                                    // The PDF is rendered into a fixed image file under vellavioDir,
                                    // then sent for text recognition like a picked image.
                                    if (FileUtils.convertPDFToImage(this, path, vellavioDir)) {
                                        sourcePath = vellavioDir + "/.image/convertedImage.jpeg";
                                        ensureAccessToken(2);
                                    } else {
                                        updateModeViews(2, true);
                                        ShowToast.error(getResources().getString(R.string.conversion_failed));
                                    }
                                } else if (type.equals("txt")) {
                                    updateModeViews(2, false);
                                    // The text is read through the content URI itself, not through
                                    // the resolved path.
                                    InputStream inputStream = getContentResolver().openInputStream(docList.get(0));
                                    String str = FileUtils.extractStringFromTXT(inputStream);
                                    // A true result from checkNull is treated as text being
                                    // present, as in ensureAccessToken, so non-empty text is
                                    // synthesized directly under mode 2 without recognition.
                                    if (StringUtils.checkNull(str)) {
                                        synthesizeSpeech(str, 2);
                                    } else {
                                        ShowToast.error(getResources().getString(R.string.no_data));
                                        updateModeViews(2, true);
                                    }
                                } else {
                                    // The card was never switched to busy for this case, so there
                                    // is nothing to reset.
                                    ShowToast.error(getResources().getString(R.string.unsupported_file_type));
                                }
                            }
                        } catch (URISyntaxException | IOException e) {
                            e.printStackTrace();
                            ShowToast.error(getResources().getString(R.string.conversion_failed));
                            updateModeViews(2, true);
                        }

                    }
                }
                break;

        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // initData must run first because it sets binding, which initViews uses.
        super.onCreate(savedInstanceState);
        initData();
        initViews();
    }

    @Override
    public void onDestroy() {
        // Temporary images and English audio still in .audio are deleted when the screen is
        // destroyed, so a result that was not saved to Downloads is lost.
        super.onDestroy();
        File imgFile = new File(vellavioDir + "/.image/");
        File audioFile = new File(audioDir);
        FileUtils.deleteRecursively(imgFile);
        FileUtils.deleteRecursively(audioFile);
        // Cancelling the timer keeps onFinish from touching the player after it is released on the
        // next line.
        countDownTimer.cancel();
        mediaPlayer.release();
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        // Runs when prepareAsync finishes for the current source. Only then can the play button be
        // clicked to preview.
        prepared = true;
        binding.playButton.setEnabled(true);
    }

    /**
     *  根据不同模式更新UI布局
     */
    /** The conversion failed: the user is told, and the card takes clicks again. */
    private void onConversionFailed(int mode) {
        ShowToast.error(getResources().getString(R.string.conversion_failed));
        updateModeViews(mode, true);
    }

    /**
     * Switches one card between busy and finished. With ifFinished false, the card's title and
     * icon are hidden and its animation loops frames 0 to 16; with true, frames 19 to 50 play
     * once. Either way, converting becomes the opposite of ifFinished. The parameter shadows the
     * field, so this.mode is needed to put the field back to 1 and restore the play label on
     * finish. Mode 1 is the text card, 2 the file card and 3 the image card.
     */
    private void updateModeViews(final int mode, boolean ifFinished) {
        converting = !ifFinished;
        if (ifFinished) {
            this.mode = 1;
            binding.playButton.setText(getResources().getString(R.string.play_for_test));
        }
        switch (mode) {
            case 1:
                if (!ifFinished) {
                    binding.textTitle.setVisibility(View.GONE);
                    binding.textIcon.setVisibility(View.GONE);
                    binding.textCard.setBackgroundColor(getResources().getColor(R.color.fontWHITE));
                    binding.textAnimation.setMinAndMaxFrame(0, 16);
                    binding.textAnimation.setVisibility(View.VISIBLE);
                    binding.textAnimation.playAnimation();
                    binding.textAnimation.setRepeatCount(ValueAnimator.INFINITE);
                } else {
                    binding.textAnimation.setMinAndMaxFrame(19, 50);
                    binding.textAnimation.playAnimation();
                    binding.textAnimation.setRepeatCount(0);
                }
                break;
            case 2:
                if (!ifFinished) {
                    binding.fileTitle.setVisibility(View.GONE);
                    binding.fileIcon.setVisibility(View.GONE);
                    binding.fileCard.setBackgroundColor(getResources().getColor(R.color.fontWHITE));
                    binding.fileAnimation.setMinAndMaxFrame(0, 16);
                    binding.fileAnimation.setVisibility(View.VISIBLE);
                    binding.fileAnimation.playAnimation();
                    binding.fileAnimation.setRepeatCount(ValueAnimator.INFINITE);
                } else {
                    binding.fileAnimation.setMinAndMaxFrame(19, 50);
                    binding.fileAnimation.playAnimation();
                    binding.fileAnimation.setRepeatCount(0);
                }
                break;
            case 3:
                if (!ifFinished) {
                    binding.imageTitle.setVisibility(View.GONE);
                    binding.imageIcon.setVisibility(View.GONE);
                    binding.imageCard.setBackgroundColor(getResources().getColor(R.color.fontWHITE));
                    binding.imageAnimation.setMinAndMaxFrame(0, 16);
                    binding.imageAnimation.setVisibility(View.VISIBLE);
                    binding.imageAnimation.playAnimation();
                    binding.imageAnimation.setRepeatCount(ValueAnimator.INFINITE);
                } else {
                    binding.imageAnimation.setMinAndMaxFrame(19, 50);
                    binding.imageAnimation.playAnimation();
                    binding.imageAnimation.setRepeatCount(0);
                }
                break;
        }
    }

    /**
     *  将文字转换为.mp3文件
     */
    private void synthesizeSpeech(final String input, final int mode) {
        if (TextChecker.isChinese(input)) {
            // This route delivers the result as an audio address rather than as a file.
            SpeechSynthesizer speechSynthesizer = new SpeechSynthesizer(this);
            speechSynthesizer.setCallback(new SynthesisCallback() {
                @Override
                public void onError(String message) {
                    onConversionFailed(mode);
                }

                @Override
                public void onReady(Uri uri) {
                    updateModeViews(mode, true);
                    // The player must return to its idle state before it takes a new source,
                    // because setDataSource is rejected in any other state. prepared is cleared so
                    // the old audio cannot be replayed meanwhile.
                    mediaPlayer.reset();
                    prepared = false;
                    audioUri = uri;
                    // This result can only be reached by its address, so saving it must download
                    // it.
                    downloadMode = true;
                    try {
                        mediaPlayer.setDataSource(getApplicationContext(), uri);
                        mediaPlayer.prepareAsync();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            });
            // The language code "zh" matches the check above.
            speechSynthesizer.synthesize("zh", input);
        } else if (TextChecker.isEnglish(input)) {
            // English results are written to .audio/<fileName>.mp3 and saved later by moving that
            // file, so this path clears downloadMode.
            ApiClient aipClient = ApiService.getInstance();
            // The shared client is initialized before each use and cast to ApiService for its
            // request methods. Every request method in this class repeats these three steps.
            aipClient.init();
            ApiService service = (ApiService) aipClient;
            Call<ResponseBody> call = service.synthesizeText(input);
            call.enqueue(new Callback<ResponseBody>() {
                @Override
                public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                    if (response.body() != null) {
                        response.body().byteStream();
                        // The body stream is written to the local file and loaded for preview.
                        saveStreamAndPlay(response.body().byteStream(), mode);
                    }
                }

                @Override
                public void onFailure(Call<ResponseBody> call, Throwable t) {
                    onConversionFailed(mode);
                }
            });
        } else {
            ShowToast.error(getResources().getString(R.string.unsupported_language_type));
            updateModeViews(mode, true);
        }
    }

    /**
     *  文件转换
     */
    private void encodeFileAndConvert(String token, int mode) {
        byte[] data = FileUtils.readFileByBytes(sourcePath);
        String fileString = Base64.encodeToString(data, Base64.NO_WRAP);
        try {
            requestSpeechConversion(token, URLEncoder.encode(fileString, "UTF-8"), mode);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
    }

    /**
     * Fetches a token with the client-credentials grant and stores both the token and its
     * expires_in value in the app preferences. It then immediately retries recognition with the
     * new token.
     */
    private void requestAccessToken(int mode) {
        final String baiDuApiKey = "YOUR_BAIDU_API_KEY";
        final String baiDuSecretKey = "YOUR_BAIDU_SECRET_KEY";
        final String grantType = "client_credentials";
        ApiClient aipClient = ApiService.getInstance();
        aipClient.init();
        ApiService service = (ApiService) aipClient;
        Call<BaiDuAuthBean> call = service.requestToken(grantType, baiDuApiKey, baiDuSecretKey);
        call.enqueue(new Callback<BaiDuAuthBean>() {
            @Override
            public void onResponse(Call<BaiDuAuthBean> call, Response<BaiDuAuthBean> response) {
                // Success needs both a body and HTTP 200. Any other reply, and a network failure
                // below, resets the card.
                if (response.body() != null && response.code() == 200) {
                    PrefsManager.getInstance().getStore(AppConfigKeys.AppInfo).getEditor().putString("accessToken", response.body().getAccess_token()).commit();
                    PrefsManager.getInstance().getStore(AppConfigKeys.AppInfo).getEditor().putInt("accessTokenTime", response.body().getExpires_in()).commit();
                    // Set before the retry so that a second error reply from recognition ends in
                    // failure instead of fetching tokens in a loop.
                    tokenRefreshed = true;
                    encodeFileAndConvert(response.body().getAccess_token(), mode);
                } else {
                    onConversionFailed(mode);
                }
            }

            @Override
            public void onFailure(Call<BaiDuAuthBean> call, Throwable t) {
                onConversionFailed(mode);
            }
        });
    }

    /**
     * Sends the encoded image for text recognition with the given token. The whole reply is
     * buffered and read as a string before it is parsed.
     */
    private void requestSpeechConversion(String token, String fileString, int mode) {
        ApiClient aipClient = ApiService.getInstance();
        aipClient.init();
        ApiService service = (ApiService) aipClient;
        Call<ResponseBody> call = service.speechConvert(token, fileString);
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                ResponseBody responseBody = response.body();
                if (responseBody == null) {
                    onConversionFailed(mode);
                    return;
                }
                BufferedSource source = responseBody.source();
                try {
                    source.request(Long.MAX_VALUE); // Buffer the entire body.
                } catch (IOException e) {
                    e.printStackTrace();
                }
                Buffer buffer = source.buffer();
                // The charset from the Content-Type header is used when present; otherwise the
                // platform default is used.
                Charset charset = Charset.defaultCharset();
                MediaType contentType = responseBody.contentType();
                if (contentType != null)
                    charset = contentType.charset(charset);
                // Reading from a clone leaves the buffered body itself unread.
                String returnString = buffer.clone().readString(charset);
                // Any body containing "error" is handled as a token failure, unless this
                // conversion already uses a fresh token. A fresh token is fetched, and the whole
                // file is encoded and sent again.
                if (!returnString.contains("error") || tokenRefreshed) {
                    // A reply is accepted only with HTTP 200 and a words_result list. The words of
                    // each entry are joined with no separator, so entries "Hello" and "world"
                    // become "Helloworld".
                    ImageRecBean imageRecBean = new Gson().fromJson(returnString, ImageRecBean.class);
                    if (response.body() != null && response.code() == 200 && imageRecBean.getWords_result() != null) {
                        List<String> words = new ArrayList<>();
                        for (int i = 0; i < imageRecBean.getWords_result().size(); i++) {
                            String word = imageRecBean.getWords_result().get(i).getWords();
                            words.add(word);
                        }
                        StringBuilder sb = new StringBuilder();
                        for (int i = 0; i < words.size(); i++) {
                            sb.append(words.get(i));
                        }
                        // The recognized text goes through the same language check as typed text.
                        synthesizeSpeech(sb.toString(), mode);
                    } else {
                        onConversionFailed(mode);
                    }
                } else {
                    requestAccessToken(mode);
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                onConversionFailed(mode);
            }
        });
    }

    /**
     * Must run before initViews. It attaches the data-bound UI object, applies fonts and forces a
     * left-to-right layout whatever the locale. It also prepares the downloader and builds the
     * success text shown by both save routes.
     */
    private void initData() {
        binding = (ActivityTextToMp3Binding) getBaseBinding();
        TextToMp3Ui textToMp3Ui = new TextToMp3Ui();
        binding.setTextToMp3Ui(textToMp3Ui);
        setFonts((ViewGroup) binding.getRoot());
        binding.getRoot().setLayoutDirection(View.LAYOUT_DIRECTION_LTR);
        // FileDownloader must be set up before saveAudioToDownloads calls getImpl().create.
        FileDownloader.setup(this);
        downloadSuccessMessage = getResources().getString(R.string.download_success_to_folder) + "\ndownloads/vellavio_downloads";
    }

    @SuppressLint("CheckResult")
    private void initViews() {
        setTitle(getResources().getString(R.string.text_to_audio));
        binding.playButton.setEnabled(false);
        setButtonsEnabled(false);
        mediaPlayer = new MediaPlayer();
        mediaPlayer.setOnPreparedListener(this);
        ClickHelper.of(binding.textButton, binding.fileButton, binding.imageButton, binding.playButton).onClick((view -> {
            if (!converting) {
                // One analytics event is logged for each accepted click, whatever the button.
                Analytics.getInstance().logEvent(1, "text2mp3");
                if (view.equals(binding.textButton)) {
                    // The confirmed text is handled in onTextInputConfirmed.
                    InputDialogHelper.showInputDialog("", getResources().getString(R.string.short_cuts_hint), 380, this::onTextInputConfirmed);
                }
                if (view.equals(binding.fileButton)) {
                    PictureSelectorBuilder pictureSelectorBuilder = PictureSelectorBuilder.create();
                    // Limits the picker to a single item.
                    pictureSelectorBuilder.setMaxCount(1);
                    pictureSelectorBuilder.setTheme(R.style.LibAppTheme);
                    pictureSelectorBuilder.setPath("");
                    pictureSelectorBuilder.open(this);

                }
                if (view.equals(binding.imageButton)) {
                    // 5000 is the request code that onActivityResult matches for the picked image.
                    IntentUtils.toPictureSelector(this, IntentUtils.INTENT_PIC, true, false, false, 5000);
                }
                if (view.equals(binding.playButton)) {
                    // In mode 1, a click starts playback and the five-second countdown, but only
                    // when the audio is prepared and not already playing. In mode 2, which the
                    // countdown's end sets, a click saves the result for a logged-in user after a
                    // role check.
                    switch (mode) {
                        case 1:
                            if (prepared) {
                                if (!mediaPlayer.isPlaying()) {
                                    mediaPlayer.start();
                                    countDownTimer.start();
                                }
                            }
                            break;
                        case 2:
                            if (Constants.user.isLogin()) {
                                checkVipAndConvert();
                            } else {
                                ShowToast.error(getResources().getString(R.string.log_in_first));
                            }
                            break;
                    }
                }
            } else {
                ShowToast.error(getResources().getString(R.string.conversion_in_process));
            }
        }));
        // The source buttons are enabled only once storage write permission is held. The callback
        // enables them when the granted type matches REQUEST_CODE_STORAGE.
        if (ContextCompat.checkSelfPermission(this, "android.permission.WRITE_EXTERNAL_STORAGE") != PackageManager.PERMISSION_GRANTED) {
            PermissionRequest.with(this)
                    .request(type -> {
                        if (type == Constants.REQUEST_CODE_STORAGE) {
                            setButtonsEnabled(true);
                        }
                    }, Constants.REQUEST_CODE_STORAGE, "android.permission.WRITE_EXTERNAL_STORAGE");
        } else {
            setButtonsEnabled(true);
        }
    }

    /**
     * Starts recognition of sourcePath. tokenRefreshed is cleared so that one error reply can
     * trigger a single token refresh. A stored token is used directly; when the stored value is
     * empty, a new token is requested first.
     */
    private void ensureAccessToken(int mode) {
        tokenRefreshed = false;
        String token = PrefsManager.getInstance().getStore(AppConfigKeys.AppInfo).getPreferences().getString("accessToken", "");
        if (!StringUtils.checkNull(token)) {
            requestAccessToken(mode);
        } else {
            encodeFileAndConvert(token, mode);
        }
    }

    /**
     * Saves the previewed result by the route that produced it. downloadMode true means a Chinese
     * result at audioUri, which is downloaded in the background under a loading dialog that
     * DownloadCallback closes. false means the English file in .audio is moved.
     */
    private void saveAudioToDownloads() {
        // Both save paths land in public Downloads/vellavio_downloads, which is created on first use.
        File folder = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "vellavio_downloads");
        if (!folder.exists()) folder.mkdirs();
        if (downloadMode) {
            LoadingDialog.show("");
            BaseDownloadTask task = FileDownloader.getImpl().create(audioUri.toString());
            // The second argument marks the path as a folder, so the downloader chooses the file
            // name.
            task.setPath(folder.getPath() + File.separator, true);
            task.setListener(new DownloadCallback(this));
            task.start();
        } else {
            boolean ifMove = FileUtils.moveFile(audioDir,  fileName + ".mp3"
                    , folder.getPath() + File.separator);
            if (ifMove)
                GuideDialogs.showTipDialog(downloadSuccessMessage, getResources().getString(R.string.alright), true, (BaseDialog dialog, TextView view) -> dialog.dismiss());
        }
    }

    /**
     * Affects only the three source buttons; onPrepared enables the play button separately.
     */
    private void setButtonsEnabled(boolean enabled) {
        binding.textButton.setEnabled(enabled);
        binding.fileButton.setEnabled(enabled);
        binding.imageButton.setEnabled(enabled);
    }

    /**
     * Fetches the current user with the stored bearer token. The audio is saved only when role_id
     * is 2; any other role gets a notice instead.
     */
    private void checkVipAndConvert() {
        ApiClient aipClient = ApiService.getInstance();
        aipClient.init();
        ApiService service = (ApiService) aipClient;
        service.getUserInfo(new ChatBubbleCallback<String>() {
            @Override
            public void onNext(String result) {
                UserInfoBean result2 = new Gson().fromJson(result, UserInfoBean.class);
                if (result2.getRole_id() == 2) {
                    saveAudioToDownloads();
                } else {
                    ShowToast.error(getResources().getString(R.string.only_for_vip));
                }
            }
        }, "Bearer " + Constants.user.getAccessToken(), false);
    }

    /**
     * Writes the English result to .audio/<fileName>.mp3, replacing any earlier result from this
     * screen, and then loads it into the player. The card is reset before writing begins, so it
     * leaves its busy state even if writing fails.
     */
    private void saveStreamAndPlay(InputStream inputStream, int mode) {
        updateModeViews(mode, true);
        downloadMode = false;
        FileUtils.makeFilePath(vellavioDir + File.separator + ".audio" + File.separator, fileName + ".mp3");
        try (OutputStream outputStream = new FileOutputStream(vellavioDir + File.separator + ".audio" + File.separator + fileName + ".mp3")) {
            byte[] buffer = new byte[4096];
            int bytesRead;
            // read returns -1 at the end of the stream, and only the bytes actually read are
            // written. For example, a last chunk of 1000 bytes writes just 1000 of the 4096-byte
            // buffer.
            while ((bytesRead = inputStream.read(buffer)) != -1) {
                outputStream.write(buffer, 0, bytesRead);
            }
            outputStream.flush();
        } catch (IOException e) {
            e.printStackTrace();
            // A partial file is removed so it is neither previewed nor saved.
            new File(audioDir + fileName + ".mp3").delete();
            ShowToast.error(getResources().getString(R.string.conversion_failed));
        } finally {
            // This runs even if writing failed. Without the file, setting the source fails and
            // nothing is prepared.
            try {
                inputStream.close();
                mediaPlayer.reset();
                prepared = false;
                // This is the same path as written above, since audioDir equals vellavioDir +
                // "/.audio/" with Android's "/" separator.
                mediaPlayer.setDataSource(audioDir + fileName + ".mp3");
                mediaPlayer.prepareAsync();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Limits the preview to five seconds and ticks each second. onTick shows the whole seconds
     * left, so a tick with 3200 ms left shows "(3)". onFinish stops playback and switches the play
     * button to saving.
     */
    CountDownTimer countDownTimer = new CountDownTimer(5000, 1000) {
        @Override
        public void onTick(long millisUntilFinished) {
            binding.playButton.setText(getResources().getString(R.string.play_for_test) + " (" + millisUntilFinished / 1000 + ")");
        }

        @Override
        public void onFinish() {
            // The play-button handler reads this on the next click and saves instead of
            // previewing.
            mode = 2;
            binding.playButton.setText(getResources().getString(R.string.download_media));
            if (mediaPlayer.isPlaying())
                mediaPlayer.stop();
        }
    };

    /**
     * Runs when the text dialog is confirmed. Empty input does nothing; otherwise the text card
     * goes busy and the text is synthesized under mode 1.
     */
    public void onTextInputConfirmed(BaseDialog baseDialog, TextView textView, AppCompatEditText contentBinding) {
        if (contentBinding.getText() != null && contentBinding.getText().length() > 0) {
            inputText = contentBinding.getText().toString();
            updateModeViews(1, false);
            synthesizeSpeech(inputText, 1);
        }
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_text_to_mp3;
    }
}
