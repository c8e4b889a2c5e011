/*
 * Shows a small draggable overlay button that appears whenever a "copyToTranslate" broadcast
 * arrives and hides itself again after a countdown. Tapping its translate area sends the latest
 * clipboard text to OcrResultProcessor and shows the result in a reusable overlay dialog with copy
 * and voice controls. Tapping its speech area reads the clipboard text aloud. The Chinese path
 * uses VellavioTTSHelper; other text goes part by part through DaniuTTSHelper into a queue that
 * the ExoPlayer listener drains. TranslateState and ReadState are shared by the touch handler, the
 * callbacks, the dialog and the receiver, and they decide which taps act and when the hide timer
 * restarts.
 */
package cn.vellavio.ime.copytotranslate;

import android.annotation.SuppressLint;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Build;
import android.os.CountDownTimer;
import android.os.IBinder;
import android.preference.PreferenceManager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.ProgressBar;

import cn.vellavio.ime.R;
import unnamed.DimenUtils;
import cn.vellavio.ime.settings.Settings;
import cn.vellavio.ime.translate.DaniuTTSHelper;
import cn.vellavio.ime.translate.VellavioTTSHelper;
import cn.vellavio.ime.translate.VellavioTTSResultListener;
import cn.vellavio.ime.translate.Number2Letter;
import cn.vellavio.ime.translate.TTSResultListener;
import cn.vellavio.ime.utils.ShowToast;

import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import unnamed.ClipboardText;
import com.bumptech.glide.Glide;
import unnamed.TextChecker;
import unnamed.OcrResultProcessor;
import unnamed.Analytics;

public class FloatViewService extends Service {
    public static final String TAG = "FloatViewService";
    /**
     * Shared by the overlay and the drag handler, which changes y in place and pushes it back
     * through updateViewLayout.
     */
    public WindowManager.LayoutParams wmParams;
    public WindowManager mWindowManager;

    public ImageView icon;
    public ProgressBar progressBar;
    public ProgressBar speechProgressBar;
    public ImageView speechIcon;
    public CopyButtonView mFloatLayout;


    public MyCountDownTimer myCountDownTimer;
    public ChageTTSTimer changTTSTimer;
    /**
     * Milliseconds before the button hides. onCreate replaces it with the stored "showingDuration"
     * before initTimer, because the timer copies the value when it is built.
     */
    public int floatWindowShowingDuration = 5000;
    /**
     * Milliseconds that ChageTTSTimer waits for a first audio part before it falls back.
     */
    public int changeTTSDuration = 3000;


    public MsgReceiver cmdReceiver;

    public TranslateDialog translateDialog;
    public TranslateDialog.Builder translateDialogBuilder;
    public boolean isVoiceOn;


    public SimpleExoPlayer exoPlayer;
    public List<MediaItem> playList;
    public DaniuTTSHelper daniuTTSHelper;
    public VellavioTTSHelper vellavioTTSHelper;
    public boolean DEBUG = true;

    public String translateText = "";
    private String readingText = "";
    /**
     * False while a TTS request is still delivering. When the queue runs dry, the player listener
     * uses it to choose between ending the read and showing the spinner while it waits for more
     * parts.
     */
    public boolean isRequestDataOver = true;
    /**
     * One-shot flag: MsgReceiver clears it on the next broadcast it handles, whatever its value.
     */
    public boolean isCopy = false;

    public final int TRANSLATE_BEGIN = 1;
    public final int TRANSLATE_GOING = 2;
    public final int TRANSLATE_OVER = 3;
    /**
     * Goes BEGIN on tap, GOING in Translate, and OVER in the translation callback or on dialog
     * dismissal. A new translation or read starts only while it is OVER.
     */
    public int TranslateState = TRANSLATE_OVER;

    public final int READ_BEGIN = 1;
    public final int READ_GOING = 2;
    public final int READ_PAUSE = 3;
    public final int READ_PLAYING = 4;
    public final int READ_OVER = 5;
    public final int READ_MANUALLY_STOP = 6;
    /**
     * Only READ_OVER, READ_GOING and READ_PLAYING are assigned in this class. READ_BEGIN appears
     * only briefly, before readText sets GOING.
     */
    public int ReadState = READ_OVER;


    /**
     * Kept so the dialog's copy button can put the last translation on the clipboard.
     */
    public String translateResult = "";
    /**
     * Window y in pixels, measured from the top. Each touch release saves it, but it is only
     * applied when the overlay is created.
     */
    public int YPosition = 250;

    /**
     * Whether ChageTTSTimer should fall back to the Vellavio TTS when it finishes.
     */
    public boolean changeToVellavioTTS = true;


    /**
     * Builds the overlay window at the screen's top end. It is 100 by 67 dp, not focusable so
     * other windows keep key input, and on API 26 and later it uses the application overlay type.
     */
    @SuppressLint({"InflateParams", "ClickableViewAccessibility"})
    private void createFloatView() {
        wmParams = new WindowManager.LayoutParams();
        mWindowManager = (WindowManager) getApplication().getSystemService(getApplication().WINDOW_SERVICE);
        wmParams.format = 1;
        if (Build.VERSION.SDK_INT >= 26) {
            wmParams.type = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
        }
        wmParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
        wmParams.gravity = Gravity.TOP | Gravity.END;
        wmParams.x = 0;
        wmParams.y = YPosition;
        wmParams.width = DimenUtils.dpToPx(getApplicationContext(), 100);
        wmParams.height = DimenUtils.dpToPx(getApplicationContext(), 67);
        /*动态加载悬浮窗口布局*/
        mFloatLayout = (CopyButtonView) LayoutInflater.from(getApplication()).inflate(R.layout.copy_translate_button, null);
        mWindowManager.addView(mFloatLayout, wmParams);
        progressBar = mFloatLayout.findViewById(R.id.progressBar);
        speechProgressBar = mFloatLayout.findViewById(R.id.progressBar_read);
        icon = mFloatLayout.findViewById(R.id.icon);
        speechIcon = mFloatLayout.findViewById(R.id.speech_icon);


        // Measuring with unspecified specs gives the layout and its children measured sizes, which
        // isTouchPointInView uses for its hit boxes.
        mFloatLayout.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));

        //设置监听浮动窗口的触摸移动
        mFloatLayout.setOnTouchListener(new View.OnTouchListener() {
            // downY is the finger's y inside the view at press time; oddOffsetY is the window's y
            // at that moment, compared on release to tell a tap from a drag.
            float downY;
            int oddOffsetY;


            @SuppressLint("ClickableViewAccessibility")
            @Override
            public boolean onTouch(View v, MotionEvent event) {

                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        downY = event.getY();
                        oddOffsetY = wmParams.y;
                        // The button must not hide while it is being touched.
                        stopTimer();
                        break;
                    case MotionEvent.ACTION_MOVE:
                        float curY = event.getY();
                        // event.getY is relative to the moving window, so each move adds a third
                        // of the finger's offset from the press point. The int field truncates the
                        // sum: with y 250 and an offset of 2, 250.67 becomes 250, so tiny moves
                        // are lost.
                        wmParams.y += (curY - downY) / 3.0F;
                        /*更新浮动窗口位置参数*/
                        if (mFloatLayout != null) {
                            mWindowManager.updateViewLayout(mFloatLayout, wmParams);  //刷新
                        }
                        break;
                    case MotionEvent.ACTION_UP:
                        int newOffsetY = wmParams.y;
                        // Saved so that a recreated overlay would start at the last dropped
                        // position.
                        YPosition = wmParams.y;
                        // a small vertical move counts as a tap rather than a drag
                        if (Math.abs(newOffsetY - oddOffsetY) <= 20) {
                            stopTimer();
                            // Raw coordinates are screen-based, matching getLocationOnScreen in
                            // isTouchPointInView.
                            if (isTouchPointInView(mFloatLayout.findViewById(R.id.translate_area), (int) event.getRawX(), (int) event.getRawY())) {
                                // A tap is ignored while audio is active or a translation is in
                                // flight.
                                if (ReadState == READ_OVER && TranslateState != TRANSLATE_GOING) {
                                    //Request translate
                                    TranslateState = TRANSLATE_BEGIN;
                                    ClipboardText.read();
                                    translateText = ClipboardText.latest();
                                    icon.setVisibility(View.INVISIBLE);
                                    progressBar.setVisibility(View.VISIBLE);
                                    // Translate trims translateText and moves TranslateState to
                                    // GOING, so further taps do nothing until the callback runs.
                                    Translate();
                                }
                            } else if (isTouchPointInView(mFloatLayout.findViewById(R.id.speech_area), (int) event.getRawX(), (int) event.getRawY())) {
                                // 3 equals TRANSLATE_OVER, so speech is refused while a
                                // translation is pending.
                                if (TranslateState == 3) {
                                    if (ReadState != READ_GOING) {
                                        // A tap while audio plays acts as stop. The queue is
                                        // cleared and READ_OVER is set, so the player listener and
                                        // any late TTS parts drop their work. A tap while the
                                        // request is still loading (READ_GOING) does nothing.
                                        if (ReadState == READ_PLAYING) {
                                            //set to READ_OVER
                                            speechIcon.setImageResource(R.drawable.copy_to_translate_voice_icon);
                                            exoPlayer.stop(true);
                                            daniuTTSHelper.stop();
                                            playList.clear();
                                            ReadState = READ_OVER;
                                            startTimer();
                                        } else {
                                            // This reads the clipboard text itself, not the
                                            // translation.
                                            ReadState = READ_BEGIN;
                                            ClipboardText.read();
                                            translateText = ClipboardText.latest();
                                            if (DEBUG) {
                                                String message = "start speech" + translateText;
                                            }
                                            Glide.with(getApplicationContext()).load(R.drawable.speech).into(speechIcon);
                                            readText(translateText);
                                        }
                                    }
                                }
                            }
                        } else {
                            // After a real drag, the hide countdown resumes only when nothing is
                            // running.
                            if (ReadState == READ_OVER && TranslateState == TRANSLATE_OVER) {
                                startTimer();
                            }
                        }
                        break;
                    case MotionEvent.ACTION_CANCEL:
                        // A cancelled gesture never reaches ACTION_UP, so the timer cancelled on
                        // ACTION_DOWN is restarted here.
                        startTimer();
                        break;
                    default:
                        break;
                }
                return true;
            }
        });
    }


    /**
     * Builds the translation dialog once; showDialog later only fills in text and switch state.
     * The dismiss listener is the single place that resets both states after a translation.
     */
    private void initDialog() {
        translateDialogBuilder = new TranslateDialog.Builder(this);
        translateDialogBuilder.setButton(view -> {
            String str = translateResult;
            // Set before the clipboard write so MsgReceiver skips exactly one broadcast; it is set
            // only when something is copied.
            if (str.length() > 0) {
                isCopy = true;
                ClipboardManager cmb = (ClipboardManager) getApplicationContext().getSystemService(Context.CLIPBOARD_SERVICE);
                cmb.setPrimaryClip(ClipData.newPlainText("识别结果：", str));
                ShowToast.error("تەرجىمە مەزمۇنى كۆچۈرۈلدى", 1);
            }
            translateDialog.dismiss();
        }).setClose(view -> translateDialog.dismiss())
                .setSlideSwitchListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        // The switch saves the choice and resumes or pauses the current audio; it
                        // does not start a new read.
                        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
                        Settings.writeCopyToTranslateVoiceOn(sharedPreferences, isChecked);
                        if (isChecked) {
                            if (DEBUG) {
                                String message = "set been true";
                            }
                            isVoiceOn = true;
                            exoPlayer.play();
                        } else {
                            if (DEBUG) {
                                String message = "set been false";
                            }
                            isVoiceOn = false;
                            exoPlayer.pause();
                        }
                    }
                });

        translateDialog = translateDialogBuilder.create();
        translateDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                // Stops both audio sources, the fallback timer and the queue before marking
                // everything over. Without this, a later ENDED event or TTS part could resume
                // reading after the dialog closed.
                if (exoPlayer.isPlaying()) {
                    exoPlayer.stop(true);
                }
                daniuTTSHelper.stop();
                changTTSTimer.cancel();
                playList.clear();

                ReadState = READ_OVER;
                TranslateState = TRANSLATE_OVER;
                speechIcon.setImageResource(R.drawable.copy_to_translate_voice_icon);
                speechIcon.setVisibility(View.VISIBLE);
                speechProgressBar.setVisibility(View.INVISIBLE);
                // The button stays hidden, because translateSuccess made it invisible; the
                // restarted timer only hides it again. A new broadcast is needed to show it.
                startTimer();


            }
        });
    }

    /**
     * playList's head is the item being played. Each STATE_ENDED removes the head and plays the
     * next one. If the queue is empty and requests are done, the read ends; otherwise the spinner
     * shows until readUgText delivers another part.
     */
    private void initPlayer() {
        exoPlayer = new SimpleExoPlayer.Builder(getApplicationContext()).build();
        exoPlayer.addListener(new Player.Listener() {
            @Override
            public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
                if (playbackState == Player.STATE_ENDED) {
                    // An empty queue means nothing from this read is playing, so there is nothing
                    // to remove.
                    if (playList.size() == 0) {
                        return;
                    }
                    playList.remove(0);
                    // A stop or dismissal has already set READ_OVER, so any queued parts are
                    // discarded instead of played.
                    if (ReadState == READ_OVER) {
                        playList.clear();
                        return;
                    }
                    if (playList.size() > 0) {
                        exoPlayer.setMediaItem(playList.get(0));
                        exoPlayer.prepare();
                        exoPlayer.play();
                        speechIcon.setVisibility(View.VISIBLE);
                        Glide.with(getApplicationContext()).load(R.drawable.speech).into(speechIcon);
                        speechProgressBar.setVisibility(View.INVISIBLE);
                    } else {
                        if (isRequestDataOver) {
                            ReadState = READ_OVER;
                            startTimer();
                            speechIcon.setImageResource(R.drawable.copy_to_translate_voice_icon);
                        } else {
                            speechIcon.setVisibility(View.INVISIBLE);
                            speechProgressBar.setVisibility(View.VISIBLE);
                        }

                    }
                } else {
                    // Any state other than ENDED (buffering, ready and so on) marks the read as
                    // playing, which makes the next speech tap act as stop.
                    ReadState = READ_PLAYING;
                }
            }
        });

    }


    /**
     * Edges are inclusive. For example, a view at left 900 with width 120 accepts x from 900 to
     * 1020, and a missing view never matches.
     */
    private boolean isTouchPointInView(View view, int x, int y) {
        if (view == null) {
            return false;
        }
        int[] location = new int[2];
        view.getLocationOnScreen(location);
        int left = location[0];
        int top = location[1];
        int right = left + view.getMeasuredWidth();
        int bottom = top + view.getMeasuredHeight();
        boolean isInView = y >= top && y <= bottom && x >= left && x <= right;
        if (isInView) {
            return true;
        }
        return false;
    }

    /**
     * createFloatView runs first because timers and the receiver touch mFloatLayout. The stored
     * duration is read before initTimer. The TTS helpers and playList must exist before the first
     * tap or dialog dismissal uses them.
     */
    @Override
    public void onCreate() {
        super.onCreate();
        createFloatView();
        playList = new ArrayList<>();
        cmdReceiver = new MsgReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction("copyToTranslate");
        // From here on, every intent with this action shows the button unless the dialog's own
        // copy caused it.
        registerReceiver(cmdReceiver, filter);

        // The show duration comes from a private "copyToTranslate" file, while the voice switch
        // lives in the default preferences.
        SharedPreferences sharedPreferences = getSharedPreferences("copyToTranslate", Context.MODE_PRIVATE);
        floatWindowShowingDuration = sharedPreferences.getInt("showingDuration", 5000);
        initTimer();
        initPlayer();
        initDialog();

        startTimer();

        isVoiceOn = Settings.readCopyToTranslateVoiceOn(PreferenceManager.getDefaultSharedPreferences(getApplicationContext()), getApplicationContext().getResources());
        daniuTTSHelper = new DaniuTTSHelper(getApplicationContext());
        vellavioTTSHelper = new VellavioTTSHelper(getApplicationContext());
        if (DEBUG) {
            String message = "read value=" + isVoiceOn;
        }
    }

    private void initTimer() {
        // The 1000 ms tick interval does nothing, because both onTick bodies are empty; only
        // onFinish matters.
        myCountDownTimer = new MyCountDownTimer(floatWindowShowingDuration, 1000);
        changTTSTimer = new ChageTTSTimer(changeTTSDuration, 1000);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistering first stops broadcasts from touching the overlay after it is removed
        // below.
        unregisterReceiver(cmdReceiver);
        stopTimer();
        changTTSTimer.cancel();
        if (mFloatLayout != null) {
            mWindowManager.removeView(mFloatLayout);  //移除浮动窗口
        }
        exoPlayer.stop();
        exoPlayer.release();
    }

    @Override
    public IBinder onBind(Intent intent) {
        // The service is only started, never bound.
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        return super.onStartCommand(intent, flags, startId);
    }


    /**
     * CountDownTimer.start restarts the countdown from the full duration. A stored duration of
     * zero or less calls onFinish at once and hides the button immediately.
     */
    private void startTimer() {
        myCountDownTimer.start();
    }

    private void stopTimer() {
        myCountDownTimer.cancel();
    }

    /**
     * Hides the overlay once the countdown ends. The window stays attached, so MsgReceiver can
     * make it visible again.
     */
    public class MyCountDownTimer extends CountDownTimer {
        public MyCountDownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {
        }

        @Override
        public void onFinish() {
            mFloatLayout.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * One-shot timer that readText starts for every read, and that dialog dismissal and onDestroy
     * cancel.
     */
    public class ChageTTSTimer extends CountDownTimer {
        public ChageTTSTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {

        }

        // falls back to the Vellavio TTS when no audio part has arrived in time
        @Override
        public void onFinish() {
            String message = "changeToVellavioTTS=" + changeToVellavioTTS;
            // changeToVellavioTTS is cleared by the first Uyghur part or by any Vellavio read, so this
            // fires only when neither happened within changeTTSDuration.
            if (changeToVellavioTTS) {
                daniuTTSHelper.stop();
                // This reads the text passed to the latest readText call.
                readTextByVellavioTTS("ug", readingText);
            }

        }
    }

    /**
     * Starts a read: it shows the spinner and arms the fallback timer, then sends the text to one
     * of the two engines.
     */
    public void readText(String text) {
        ReadState = READ_GOING;
        speechIcon.setVisibility(View.INVISIBLE);
        speechProgressBar.setVisibility(View.VISIBLE);
        // Started for every read; a Chinese read clears changeToVellavioTTS right away, so the
        // fallback does nothing then.
        readingText = text;
        changeToVellavioTTS = true;
        changTTSTimer.start();
        // Chinese text goes to the Vellavio TTS; everything else takes the Uyghur path.
        if (TextChecker.isChinese(text)) {
            readTextByVellavioTTS("zh", text);
        } else {
            readUgText(text);
        }
    }

    /**
     * Clearing changeToVellavioTTS at once keeps the fallback timer from starting a second read.
     * The result is a single audio URL, so the player's end event finds an empty queue with
     * isRequestDataOver true and ends the read.
     */
    public void readTextByVellavioTTS(String language, String text) {
        isRequestDataOver = false;
        changeToVellavioTTS = false;
        vellavioTTSHelper.setOnRequestSuccessListener(new VellavioTTSResultListener() {
            @Override
            public void onRequestComplete(Uri audioUrl) {
                isRequestDataOver = true;
                // A stop or dismissal during the request means the audio is dropped.
                if (ReadState == READ_OVER) {
                    return;
                }
                speechIcon.setVisibility(View.VISIBLE);
                Glide.with(getApplicationContext()).load(R.drawable.speech).into(speechIcon);
                speechProgressBar.setVisibility(View.INVISIBLE);
                // The Vellavio result is a single item, so the player is emptied before it plays.
                exoPlayer.clearMediaItems();
                MediaItem item = MediaItem.fromUri(audioUrl);
                playList.add(item);
                exoPlayer.setMediaItem(item);
                exoPlayer.prepare();
                exoPlayer.play();

            }

            @Override
            public void onRequestFailed(String message) {
                ShowToast.error("مەزمۇننى ئوقۇش مەغلۇپ بولدى", 1);
                isRequestDataOver = true;
                speechIcon.setVisibility(View.VISIBLE);
                speechIcon.setImageResource(R.drawable.copy_to_translate_voice_icon);
                speechProgressBar.setVisibility(View.INVISIBLE);
                ReadState = READ_OVER;
            }
        });
        vellavioTTSHelper.readText(text, language);
    }

    /**
     * The text goes through Number2Letter.parse before it is posted. The player is emptied so that
     * getMediaItemCount is zero when the first part arrives, and parts then stream in through
     * onRequestResultParts.
     */
    public void readUgText(String text) {
        Number2Letter num2letter = new Number2Letter();
        String parsedText = num2letter.parse(text);
        daniuTTSHelper.postData(parsedText);
        exoPlayer.clearMediaItems();
        isRequestDataOver = false;
        daniuTTSHelper.setOnRequestSuccessListener(new TTSResultListener() {
            @Override
            public void onRequestComplete(List<MediaItem> items) {
                // This only records that no more parts will come. The player listener ends the
                // read once the queue drains.
                isRequestDataOver = true;

            }

            @Override
            public void onRequestFailed(String message) {
                ShowToast.error("مەزمۇننى ئوقۇش مەغلۇپ بولدى", 1);
                isRequestDataOver = true;
                speechIcon.setVisibility(View.VISIBLE);
                speechIcon.setImageResource(R.drawable.copy_to_translate_voice_icon);
                speechProgressBar.setVisibility(View.INVISIBLE);
                ReadState = READ_OVER;

            }

            @Override
            public void onRequestResultParts(MediaItem item, boolean isFirstItem) {
                // Any arriving part cancels the fallback to the Vellavio TTS in ChageTTSTimer.
                changeToVellavioTTS = false;
                // Parts arriving after a stop are dropped rather than queued.
                if (ReadState == READ_OVER) {
                    return;
                }
                playList.add(item);
                // The first part starts playback; later parts wait in playList. For example, with
                // parts A and B, if A ends before B arrives, the spinner shows. When B arrives the
                // player is idle, so it loads playList.get(0), which is now B.
                if (exoPlayer.getMediaItemCount() == 0) {
                    exoPlayer.setMediaItem(item);
                    exoPlayer.prepare();
                    exoPlayer.play();
                    speechIcon.setVisibility(View.VISIBLE);
                    Glide.with(getApplicationContext()).load(R.drawable.speech).into(speechIcon);
                    speechProgressBar.setVisibility(View.INVISIBLE);
                } else {
                    if (!exoPlayer.isPlaying()) {
                        exoPlayer.setMediaItem(playList.get(0));
                        exoPlayer.prepare();
                        exoPlayer.play();
                        speechIcon.setVisibility(View.VISIBLE);
                        Glide.with(getApplicationContext()).load(R.drawable.speech).into(speechIcon);
                        speechProgressBar.setVisibility(View.INVISIBLE);
                    }
                }
            }
        });
    }

    /**
     * Sets GOING before the request so taps are blocked. The callback sets OVER before choosing
     * success or error, so both paths leave the state free.
     */
    public void Translate() {

        TranslateState = TRANSLATE_GOING;
        OcrResultProcessor translator = new OcrResultProcessor();
        translator.setCallback((result, success) -> {
            TranslateState = TRANSLATE_OVER;
            if (success) {
                translateSuccess(result);
            } else {
                translateError();
            }

        });
        translator.process(translateText.trim());

    }

    /**
     * Restores the idle icon and restarts the hide countdown, so the button stays usable after a
     * failed translation.
     */
    public void translateError() {
        icon.setVisibility(View.VISIBLE);
        progressBar.setVisibility(View.INVISIBLE);
        startTimer();
        ShowToast.error("تەرجىمە قىلىش مەغلۇپ بولدى", 1);

    }

    /**
     * The button is hidden while the dialog shows, and its hide timer is restarted only when the
     * dialog is dismissed. With voice on, the translated text, not the original, is read aloud.
     */
    public void translateSuccess(String result) {
        icon.setVisibility(View.VISIBLE);
        progressBar.setVisibility(View.INVISIBLE);
        mFloatLayout.setVisibility(View.INVISIBLE);
        translateResult = result;
        showDialog(result);
        Analytics.getInstance().logEvent(1, "float_translate");
        if (isVoiceOn) {
            if (DEBUG) {
                String message = "TextToSpeechOn is true";
            }
            readText(result);
        }
    }


    /**
     * The width is 80 percent of the screen, for example 864 px on a 1080 px display. The overlay
     * window type lets the dialog appear from a service context, which has no activity window.
     */
    private void showDialog(String message) {

        translateDialogBuilder.setMessage(message);
        translateDialogBuilder.setSwitchOn(isVoiceOn);


        WindowManager.LayoutParams attributes = Objects.requireNonNull(translateDialog.getWindow()).getAttributes();
        attributes.width = (int) (getApplicationContext().getResources().getDisplayMetrics().widthPixels * 0.8);


        Window window = translateDialog.getWindow();
        window.setType(WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY);
        window.setBackgroundDrawableResource(android.R.color.transparent);
        window.setGravity(Gravity.CENTER);
        translateDialog.getWindow().setAttributes(attributes);
        translateDialog.show();
    }

    /**
     * The private constructor means only this service creates the receiver it registers.
     */
    public class MsgReceiver extends BroadcastReceiver {

        private MsgReceiver() {
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent != null) {
                // a copy made by the dialog itself does not bring the button back
                if (!isCopy) {
                    mFloatLayout.setVisibility(View.VISIBLE);
                    if (ReadState == READ_OVER && TranslateState == TRANSLATE_OVER) {
                        startTimer();
                    }
                }
                // Cleared after every broadcast, so one dialog copy suppresses exactly one show.
                isCopy = false;
            }
        }
    }
}
