/*
 * Runs a translation screen where text can come from typing, from holding one of two speaker
 * buttons for speech recognition, from an incoming intent, from the OCR result, or from an
 * EventBus message. Typing, voice, new intents and EventBus messages each create a fresh
 * currentBean and then call translateText. The callback in translateText fills in the bean's
 * result and appends it to historyList and the RecyclerView. On the callback's isZh branch it also
 * speaks the result through the shared ExoPlayer. The player and recognizer are created in
 * onCreate and released or stopped in onDestroy. Nearly all the view fields are bound in onCreate,
 * so other methods assume it has run.
 */
package cn.vellavio.ime.translate;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.vellavio.ime.BaseActivity;
import cn.vellavio.ime.R;
import cn.vellavio.ime.bean.EvetBean;
import cn.vellavio.ime.bean.TranslateBean;
import cn.vellavio.ime.ocr.OcrActivity;
import cn.vellavio.ime.utils.FontUtils;
import cn.vellavio.keyboard.voice.AudioWaveView;

import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.enums.PopupPosition;
import com.lxj.xpopup.enums.PopupType;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.ThreadMode;

import unnamed.ClipboardHelper;
import org.greenrobot.eventbus.EventBus;
import com.bumptech.glide.Glide;
import unnamed.StatusBarUtils;
import unnamed.MediaCallback;
import unnamed.OcrResultProcessor;
import unnamed.RecognitionCallback;
import unnamed.SpeechRecognizer;
import unnamed.SpeechSynthesizer;
import org.greenrobot.eventbus.Subscribe;
import unnamed.SynthesisCallback;
import unnamed.TextChecker;
import unnamed.TextTranslator;
import unnamed.TtsUrlBuilder;
import unnamed.Analytics;

/**
 * One instance handles every click and both speaker touches, dispatching on the view id in onClick
 * and onTouch.
 */
public class TranslateActivity extends BaseActivity implements View.OnClickListener, View.OnTouchListener {

    public static final String TAG = TranslateActivity.class.getName();
    /**
     * A single Toast reused by showToast, so a new message replaces the old one instead of
     * queueing. It is created in onCreate, so showToast must not run before that.
     */
    public Toast toast;
    public View mainArea;
    public View textInputArea;
    public EditText inputEditText;
    public View voiceInputArea;
    public RecyclerView translateRecycle;
    /**
     * Rows shown in the list. addHistoryItem appends here and the menus clear or remove entries,
     * and each of these changes is followed by the matching adapter notify call.
     */
    public ArrayList<TranslateBean> historyList;
    public TranslateRecycleViewAdapter adapter;
    public View voiceWaveArea;
    public TextView voiceListenText;
    public AudioWaveView audioWaveView;
    public ImageView voiceRecognizeImage;
    public RelativeLayout rightSpeaker;
    public RelativeLayout leftSpeaker;
    /**
     * The two press flags keep the speaker buttons exclusive: while one is set, the other button's
     * touch handler returns at once, so only one recording runs at a time.
     */
    public boolean rightPressed = false;
    public boolean leftPressed = false;
    /**
     * The entry being built: it is created with empty strings when input starts, gets its source
     * and result later, and is then appended to history as the same object.
     */
    public TranslateBean currentBean;
    /**
     * Its public language field is set just before each start: 0 for the right button and 2 for
     * the left. The analytics calls read it back.
     */
    public SpeechRecognizer speechRecognizer;
    public TextTranslator textTranslator;
    public SpeechSynthesizer speechSynthesizer;
    /**
     * Built in onCreate and released in onDestroy. Both playback paths reuse this one player
     * instead of creating their own.
     */
    public SimpleExoPlayer player;

    /**
     * Static accessors that the anonymous callbacks below use to reach instance fields and
     * methods.
     */
    public static SimpleExoPlayer getPlayer(TranslateActivity activity) {
        return activity.player;
    }

    public static String getTag() {
        return TranslateActivity.TAG;
    }

    public static TranslateBean getCurrentBean(TranslateActivity activity) {
        return activity.currentBean;
    }

    public static void translateRecognized(TranslateActivity activity, String result) {
        activity.translateText(result);
    }

    public static AudioWaveView getAudioWaveView(TranslateActivity activity) {
        return activity.audioWaveView;
    }

    /**
     * Shows the wave area and listening text, then installs a new callback before calling start,
     * so events from this session go to the current callback. It is called only after the
     * RECORD_AUDIO check on ACTION_DOWN has passed.
     */
    public void startVoiceRecognition() {
        voiceWaveArea.setVisibility(View.VISIBLE);
        voiceRecognizeImage.setVisibility(View.INVISIBLE);
        voiceListenText.setVisibility(View.VISIBLE);
        this.speechRecognizer.setListener(new RecognitionCallback() {
            @Override
            public void onPartialResult(String partial) {
            }

            @Override
            public void onResult(String result) {
                final String TAG1 = TranslateActivity.getTag();
                String logMessage = "result=" + result;
                // The language code becomes a tag: 0 gives "ug", 2 gives "zh" and anything else
                // gives "en". For example, a right-button press sets 0, so "ug" is logged.
                int language = TranslateActivity.this.speechRecognizer.language;
                Analytics.track(result, "voice", language == 0 ? "ug" : language == 2 ? "zh" : "en");
                TranslateActivity.this.voiceInputArea.setVisibility(View.VISIBLE);
                // Writes into the bean that the touch handler created on ACTION_DOWN, then passes
                // the recognized text on to translation.
                TranslateActivity.getCurrentBean(TranslateActivity.this).setSource(result);
                TranslateActivity.translateRecognized(TranslateActivity.this, result);
            }

            @Override
            public void onEndOfSpeech() {
                TranslateActivity.this.voiceListenText.setText("\u0626\u06c8\u0646\u06af\u06d5 \u0626\u06d0\u0644\u0649\u0634 \u0626\u0627\u062e\u0649\u0631\u0644\u0627\u0634\u062a\u0649");
            }

            @Override
            public void onError(int code) {
                // On error the code restores the voice input area, hides the wave, and appends the
                // numeric error code to the fixed message.
                TranslateActivity.this.voiceInputArea.setVisibility(View.VISIBLE);
                TranslateActivity.this.voiceWaveArea.setVisibility(View.INVISIBLE);
                TranslateActivity.this.voiceRecognizeImage.setVisibility(View.INVISIBLE);
                TranslateActivity.this.voiceListenText.setText("كاشىلا كۆرۈلدى!" + code);
            }

            @Override
            public void onVolumeChanged(int volume) {
                // Each volume report from the recognizer drives the wave animation.
                TranslateActivity.getAudioWaveView(TranslateActivity.this).setVolume(volume);
            }
        });
        this.speechRecognizer.start();
    }

    /**
     * Called on finger up or cancel and from onDestroy. The result, if any, still arrives through
     * onResult.
     */
    public final void stopVoiceRecognition() {
        this.speechRecognizer.stop();
    }


    /**
     * An empty string returns without touching the UI or history. Otherwise a new processor
     * receives the text, and its callback gets a result string and an isZh flag. Both branches
     * show the result area, store the result or a fixed fallback message, and append currentBean
     * to history. Only the isZh branch also plays audio and sends analytics.
     */
    public final void translateText(String text) {
        if (text.length() == 0) {
            return;
        }
        OcrResultProcessor processor = new OcrResultProcessor();
        processor.setCallback((result, isZh) -> {
            if (isZh) {
                String logMessage = "result=" + result;
                translateTextArea();
                // A null or empty result stores the fixed fallback text instead, so the history
                // row is never blank.
                if (result != null && !result.isEmpty()) {
                    currentBean.setResult(result);
                } else {
                    currentBean.setResult("当前内容，无法提供翻译服务！");
                }
                addHistoryItem(currentBean);
                playSound(result);
                // This mapping differs from the one in onResult: 0 gives "zh", 2 gives "ug" and
                // anything else gives "en". language keeps whatever the last speaker press set,
                // and that applies to typed input too.
                int language = speechRecognizer.language;
                Analytics.track(result, "translate", language == 0 ? "zh"
                        : language == 2 ? "ug" : "en");
            } else {
                String logMessage = "result=" + result;
                translateTextArea();
                if (result != null && !result.isEmpty()) {
                    currentBean.setResult(result);
                } else {
                    currentBean.setResult("当前内容，无法提供翻译服务！");
                }
                addHistoryItem(currentBean);
            }
        });
        processor.process(text);
    }

    /**
     * Leaves text-entry mode for the voice layout, hiding the wave and animation but keeping the
     * listen text visible.
     */
    private void translateTextArea() {
        textInputArea.setVisibility(View.INVISIBLE);
        voiceInputArea.setVisibility(View.VISIBLE);
        voiceWaveArea.setVisibility(View.INVISIBLE);
        voiceRecognizeImage.setVisibility(View.INVISIBLE);
        voiceListenText.setVisibility(View.VISIBLE);
    }

    /**
     * The size read before add is the new row's index. For example, with 3 rows the bean goes to
     * index 3 and only that position is notified. The list then scrolls to the adapter's last
     * position.
     */
    public void addHistoryItem(TranslateBean translateBean) {
        final int length = this.historyList.size();
        this.historyList.add(translateBean);
        this.adapter.notifyItemInserted(length);
        this.adapter.notifyItemRangeChanged(length, 1);
        this.translateRecycle.scrollToPosition(this.adapter.getItemCount() - 1);
    }

    /**
     * TextChecker.isUyghur picks the path: Uyghur text goes to the single-URI synthesizer, and any
     * other text goes to the URL-based media list.
     */
    public void playSound(String text) {
        final boolean isUg = TextChecker.isUyghur(text);
        if (isUg) {
            playSpeechAudio(text);
        } else {
            playMediaList(text);
        }
    }

    /**
     * Builds a URL from the text and hands it to a new TextTranslator through setText. The
     * returned media items then replace whatever the player held and start playing. Item changes
     * are ignored, and failures show a long toast.
     */
    public void playMediaList(String text) {
        String tempUrl = new TtsUrlBuilder().buildUrl(text);
        textTranslator = new TextTranslator(getApplicationContext());
        textTranslator.setText(tempUrl);
        // The player is cleared before the asynchronous request so that old audio stops right
        // away. It is cleared again in onReady, because another request may have filled the player
        // in the meantime.
        player.clearMediaItems();
        textTranslator.translate(new MediaCallback() {
            @Override
            public void onReady(List<MediaItem> mediaItems) {
                getPlayer(TranslateActivity.this).clearMediaItems();
                getPlayer(TranslateActivity.this).setMediaItems(mediaItems);
                getPlayer(TranslateActivity.this).prepare();
                getPlayer(TranslateActivity.this).play();
            }

            @Override
            public void onItemChanged(MediaItem item, boolean isLast) {

            }

            @Override
            public void onError(String message) {
                Toast.makeText(TranslateActivity.this, "مەزمۇننى ئوقۇش مەغلۇپ بولدى", Toast.LENGTH_LONG).show();
            }
        });
    }

    /**
     * A new synthesizer is created on each call. Its callback swaps in the single returned URI and
     * plays it, or shows the same failure toast as playMediaList.
     */
    public void playSpeechAudio(String text) {
        speechSynthesizer = new SpeechSynthesizer(getApplicationContext());
        speechSynthesizer.setCallback(new SynthesisCallback() {
            @Override
            public void onReady(Uri uri) {
                getPlayer(TranslateActivity.this).clearMediaItems();
                getPlayer(TranslateActivity.this).setMediaItem(MediaItem.fromUri(uri));
                getPlayer(TranslateActivity.this).prepare();
                getPlayer(TranslateActivity.this).play();
            }

            @Override
            public void onError(String msg) {
                Toast.makeText(TranslateActivity.this, "مەزمۇننى ئوقۇش مەغلۇپ بولدى", Toast.LENGTH_LONG).show();
            }
        });
        speechSynthesizer.synthesize("zh", text);
    }

    /**
     * Flag 0 asks for the keyboard with no extra show options.
     */
    public void showSoftInput2(EditText editText) {
        InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Context
                .INPUT_METHOD_SERVICE);
        inputMethodManager.showSoftInput(editText, 0);
    }

    public final void showToast(String text) {
        toast.setText(text);
        toast.show();
    }

    /**
     * Ignored while the left button is held. On down, the flag is always set, but recording starts
     * only if RECORD_AUDIO is granted; otherwise permission is requested with code 1 and the user
     * must press again. On up or cancel, the button and indicators are reset and stop is called
     * whether or not recording began.
     */
    public boolean onRightSpeakerTouch(MotionEvent event) {
        if (leftPressed) {
            return false;
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                rightPressed = true;
                if (ContextCompat.checkSelfPermission(TranslateActivity.this, Manifest
                        .permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED) {
                    //申请RECORD_AUDIO权限
                    ActivityCompat.requestPermissions(TranslateActivity.this, new
                                    String[]{Manifest.permission
                                    .RECORD_AUDIO},
                            1);
                } else {
                    rightSpeaker.setBackgroundResource(R.drawable.shape_translate_ug_h);
                    voiceListenText.setText("ئاڭلاۋاتىمەن...");
                    // A fresh UG_TO_ZH bean with empty fields, whose source is filled by onResult.
                    currentBean = new TranslateBean("", "", TranslateBean.UG_TO_ZH, "");
                    speechRecognizer.language = 0;
                    startVoiceRecognition();
                }
                break;
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                rightPressed = false;
                rightSpeaker.setBackgroundResource(R.drawable.shape_translate_ug);
                voiceListenText.setVisibility(View.INVISIBLE);
                voiceRecognizeImage.setVisibility(View.VISIBLE);
                stopVoiceRecognition();
                break;
            default:
                break;
        }
        // Returning false leaves the event to the view's own touch handling.
        return false;
    }

    /**
     * Mirror of onRightSpeakerTouch for the left button. It uses the ZH_TO_UG direction, language
     * 2 and its own drawables, and it is ignored while the right button is held.
     */
    public boolean onLeftSpeakerTouch(MotionEvent event) {
        if (rightPressed) {
            return false;
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                leftPressed = true;
                if (ContextCompat.checkSelfPermission(TranslateActivity.this, Manifest
                        .permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED) {
                    //申请RECORD_AUDIO权限
                    ActivityCompat.requestPermissions(TranslateActivity.this, new
                                    String[]{Manifest.permission
                                    .RECORD_AUDIO},
                            1);
                } else {
                    leftSpeaker.setBackgroundResource(R.drawable.shape_translate_zh_h);
                    voiceListenText.setText("正在聆听...");
                    currentBean = new TranslateBean("", "", TranslateBean.ZH_TO_UG, "");
                    speechRecognizer.language = 2;
                    startVoiceRecognition();
                }
                break;
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                leftPressed = false;
                leftSpeaker.setBackgroundResource(R.drawable.shape_translate_zh);
                voiceListenText.setVisibility(View.INVISIBLE);
                voiceRecognizeImage.setVisibility(View.VISIBLE);
                stopVoiceRecognition();
                break;
            default:
                break;
        }
        return false;
    }

    /**
     * Any view attached to the window works here, because only its window token is used. The
     * cancel button passes itself.
     */
    public void hideSoftInput(View view) {
        InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Context
                .INPUT_METHOD_SERVICE);
        inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    /**
     * Only request code 3 with a non-null intent is handled. The "result" extra goes straight to
     * translateText without a new bean, so it is written into whichever currentBean is current.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        if (requestCode == 3 && intent != null) {
            final String text = intent.getStringExtra("result");
            translateText(text);
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // Switches to typing mode with an empty field. Focusable flags are set before
            // requestFocus so the field can take focus, and then the keyboard is shown.
            case R.id.text_input:
                textInputArea.setVisibility(View.VISIBLE);
                voiceInputArea.setVisibility(View.INVISIBLE);
                voiceWaveArea.setVisibility(View.INVISIBLE);
                inputEditText.setText("");
                inputEditText.setFocusable(true);
                inputEditText.setFocusableInTouchMode(true);
                inputEditText.requestFocus();
                showSoftInput2(inputEditText);
                break;
            case R.id.tv_clear:
                inputEditText.setText("");
                break;
            // Returns to the voice layout and hides the keyboard, using the clicked button's
            // window token.
            case R.id.tv_cancel:
                voiceInputArea.setVisibility(View.VISIBLE);
                textInputArea.setVisibility(View.INVISIBLE);
                hideSoftInput(view);
                break;
            // Empty input is ignored. Uyghur text gets ZH_TO_UG and any other text gets UG_TO_ZH.
            // The keyboard is hidden before translation starts.
            case R.id.tv_translate:
                String inputText = inputEditText.getText().toString();
                if (inputText.length() > 0) {
                    int langDirection = TextChecker.isUyghur(inputText) ? TranslateBean.ZH_TO_UG : TranslateBean.UG_TO_ZH;
                    currentBean = new TranslateBean(inputText, "", langDirection, "");
                    hideSoftInput(inputEditText);
                    translateText(inputText);
                }
                break;
            case R.id.take_picture:
                // Launches the OCR screen with a "return" extra of "translate".
                Intent intent = new Intent(this, OcrActivity.class);
                intent.putExtra("return", "translate");
                startActivity(intent);
                break;
            case R.id.iv_menu:
                TranslatePopupMenu translatePopupMenu = new TranslatePopupMenu(this);
                translatePopupMenu.setOnClickListener((TranslatePopupMenu.OnMenuClickListener) view1 -> {
                    switch (view1.getId()) {
                        // Clearing the whole list needs notifyDataSetChanged, because every
                        // position changes. The share item does nothing.
                        case R.id.delete_history:
                            historyList.clear();
                            adapter.notifyDataSetChanged();
                            break;
                        case R.id.share:
                            break;
                        default:
                            break;
                    }
                });
                // The menu is attached to the menu button, with no dimmed background.
                new XPopup.Builder(this).hasShadowBg(false).atView(view).asCustom(translatePopupMenu).show();
                break;
            case R.id.iv_back:
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The theme is set before super.onCreate and setContentView so that it applies to the
        // inflated layout.
        setTheme(android.R.style.Theme_Translucent_NoTitleBar);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_translate);
        StatusBarUtils.setTransparent(this);
        StatusBarUtils.setLightMode(this);
        // The player is built before any view can trigger playback.
        player = new SimpleExoPlayer.Builder(getApplicationContext()).build();
        mainArea = findViewById(R.id.main_area);
        textInputArea = findViewById(R.id.text_input_area);
        inputEditText = findViewById(R.id.edit_input);
        voiceInputArea = findViewById(R.id.voice_input_area);
        voiceWaveArea = findViewById(R.id.voice_wave_area);
        voiceListenText = findViewById(R.id.voice_listen_text);
        audioWaveView = findViewById(R.id.audioview);
        findViewById(R.id.tv_clear).setOnClickListener(this);
        findViewById(R.id.tv_cancel).setOnClickListener(this);
        findViewById(R.id.tv_translate).setOnClickListener(this);
        findViewById(R.id.take_picture).setOnClickListener(this);
        findViewById(R.id.iv_menu).setOnClickListener(this);
        findViewById(R.id.iv_back).setOnClickListener(this);
        findViewById(R.id.text_input).setOnClickListener(this);
        voiceRecognizeImage = findViewById(R.id.voice_recognize_image);
        Glide.with(TranslateActivity.this).load(R.drawable.recognize_animation_zh).into(voiceRecognizeImage);
        rightSpeaker = findViewById(R.id.right_speaker);
        // press and hold a speaker button to record
        rightSpeaker.setOnTouchListener(this);
        leftSpeaker = findViewById(R.id.left_speaker);
        leftSpeaker.setOnTouchListener(this);
        toast = Toast.makeText(TranslateActivity.this, "", Toast.LENGTH_SHORT);
        historyList = new ArrayList<>();
        translateRecycle = findViewById(R.id.translate_recycle);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        translateRecycle.setLayoutManager(layoutManager);
        adapter = new TranslateRecycleViewAdapter(historyList, this);
        // Registered in the adapter's convert for play_sound. It replays the result text of the
        // tapped row.
        adapter.setOnItemChildClickListener((adapter, view, position) -> {
            switch (view.getId()) {
                case R.id.play_sound:
                    playSound(historyList.get(position).getResult());
                    break;
                default:
                    break;
            }
        });
        // A long press opens a menu above the row. The position captured at the press is used by
        // the menu actions. copy_ug always copies the source and copy_zh always copies the result,
        // whichever the direction.
        adapter.setOnItemLongClickListener((adapter, view, position) -> {
            TranslateRecycleViewPopupMenu recycleViewPopupMenu = new TranslateRecycleViewPopupMenu(this);
            recycleViewPopupMenu.setOnClickListener((TranslateRecycleViewPopupMenu.OnItemMenuClickListener) view1 -> {
                switch (view1.getId()) {
                    case R.id.delete:
                        historyList.remove(position);
                        adapter.notifyItemRemoved(position);
                        break;
                    case R.id.copy_ug:
                        String ug = historyList.get(position).getSource();
                        ClipboardHelper.get(TranslateActivity.this).copy(ug);
                        showToast("ئەسلىسى كۆچۈرۈلدى");
                        break;
                    case R.id.copy_zh:
                        String zh = historyList.get(position).getResult();
                        ClipboardHelper.get(TranslateActivity.this).copy(zh);
                        showToast("تەرجىمىسى كۆچۈرۈلدى");
                        break;
                    default:
                        break;
                }
            });
            // Positions the menu above the pressed row, centered horizontally.
            new XPopup.Builder(this).hasShadowBg(false).popupType(PopupType.Position)
                    .popupPosition(PopupPosition.Top).isCenterHorizontal(true).atView(view)
                    .asCustom(recycleViewPopupMenu).show();
            return false;
        });
        translateRecycle.setAdapter(adapter);
        speechRecognizer = new SpeechRecognizer(this);
        FontUtils.setSettingFont((ViewGroup) findViewById(android.R.id.content), 0);
        // Registration comes last, once all fields exist, and is paired with unregister in
        // onDestroy.
        EventBus.getDefault().register(this);
    }

    /**
     * After release the player must not be used again, so this runs last, after the recognizer is
     * stopped.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        speechRecognizer.stop();
        player.release();
    }


    /**
     * Delivered on the main thread so the handler can update views. Only code 1000 is acted on:
     * the data's toString becomes the source and the event supplies the direction. Its case falls
     * through to the default branch, which only breaks.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetMessage(EvetBean eventBean) {
        switch (eventBean.getCode()) {
            case 1000:
                String mainText = eventBean.getData().toString();
                currentBean = new TranslateBean(mainText, "", eventBean.getDirection(), "");
                translateText(mainText);
            default:
                break;
        }
    }

    /**
     * setIntent makes getIntent return this new intent. A missing, null or empty "result" extra is
     * ignored. Uyghur text is given direction 1 and any other text direction 0.
     */
    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        Intent intent1 = getIntent();
        Bundle extras = intent1.getExtras();
        String result = "";
        if (extras != null) {
            result = extras.getString("result");
        }
        if (result != null && !result.equals("")) {
            int direction = 0;
            String directionMsg = "ug-zh";
            if (TextChecker.isUyghur(result)) {
                directionMsg = "zh-ug";
                direction = 1;
            }
            String logMessage = "direction=" + directionMsg + "----result=" + result;
            currentBean = new TranslateBean(result, "", direction, "");
            translateText(result);
        }
    }

    /**
     * Code 1 with the first permission granted does nothing, so recording waits for the next
     * press. Any other outcome, including a different request code, shows the refusal toast.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[]
            grantResults) {
        if (requestCode == 1 && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            //表示允许
        } else {
            //表示非法
            Toast.makeText(this, "用户拒绝了权限", Toast.LENGTH_SHORT).show();
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Views other than the two speakers return false without handling the event.
     */
    @Override
    public boolean onTouch(View view, MotionEvent event) {
        switch (view.getId()) {
            case R.id.right_speaker:
                return onRightSpeakerTouch(event);
            case R.id.left_speaker:
                return onLeftSpeakerTouch(event);
            default:
                return false;
        }
    }
}
