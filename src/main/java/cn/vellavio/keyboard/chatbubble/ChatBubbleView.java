/*
 * A bar shown above the keyboard that sends the typed text as a chat bubble or opens the bubble
 * picker. On inflation it reads the saved language, loads a saved background image, applies skin
 * colours, wires its three buttons and localises their labels. Sending collects the text around
 * the cursor and checks that it is non-empty and within a limit that depends on the keyboard
 * language. It then passes the text to a ChatBubbleSender that is built on first use. Each measure
 * pass repositions the bar vertically from the keyboard container's height, and becoming visible
 * while bubbles are disabled makes it hide itself. latinIme must be set through
 * setKeyboardActionListener before a button tap or a measure pass.
 */
package cn.vellavio.keyboard.chatbubble;

import static cn.vellavio.ime.common.Configs.IME_CLOUD_H;
import static cn.vellavio.ime.common.Configs.IME_HEIGHT;
import static cn.vellavio.ime.common.Configs.IME_KEYBOARD_H;
import static cn.vellavio.ime.common.Configs.IME_TOOLBAR_H;
import static cn.vellavio.ime.common.Configs.NightMode;
import static cn.vellavio.ime.common.Configs.V_Scale;
import static cn.vellavio.ime.common.Configs.skin;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.ColorStateList;
import android.content.res.Configuration;
import android.preference.PreferenceManager;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.vellavio.ime.R;
import cn.vellavio.ime.aliemsa.IMEApplication;
import cn.vellavio.ime.bean.ChatBubbleDataBean;
import cn.vellavio.ime.common.Configs;
import cn.vellavio.ime.utils.FontUtils;
import cn.vellavio.ime.utils.ShowToast;

import cn.vellavio.ime.LatinIME;

import unnamed.Analytics;
import unnamed.BubbleEnableChecker;
import unnamed.ChatBubbleSender;
import unnamed.ImageLoadOptions;
import com.bumptech.glide.Glide;
import unnamed.PrefUtils;

public class ChatBubbleView extends LinearLayout {

	public LatinIME latinIme;
	public ChatBubbleSender chatBubbleSender;
    
    // 当前键盘文字语言类型
    public String language = "ug";
    /**
     * isChineseKeyboard reads this key to pick the send length limit.
     */
    public String keyboardWordKey = "key_ug";

	public ChatBubbleView(Context context, @Nullable AttributeSet attrs) {
		super(context, attrs);
	}

	public final void applySkin() {
		// 设置按钮颜色
		findViewById(R.id.rl_switch_bubble).setBackgroundTintList(new ColorStateList(
				new int[][]{
						new int[]{android.R.attr.state_pressed}, // pressed (first: the first matching set wins)
						new int[]{android.R.attr.state_enabled}  // enabled
				},
				new int[]{
						skin.global.buttonPressedBgColor[NightMode],
						skin.global.buttonBgColor[NightMode]
				}
		));
		((TextView) findViewById(R.id.tv_btn_text)).setTextColor(skin.global.textColor[NightMode]);
		// The panel background takes the skin colour; the image loaded by loadBackground goes into
		// its own ImageView.
		findViewById(R.id.chat_bubble_view).setBackgroundColor(skin.global.bgColor[NightMode]);
		// 设置"X"按钮颜色
		((ImageView) findViewById(R.id.iv_close)).setColorFilter(skin.global.textColor[NightMode]);
		((ImageView) findViewById(R.id.arrow_right_ic)).setColorFilter(skin.global.textColor[NightMode]);
	}

	/**
	 * 绑定所有视图事件监听器
	 */
	public final void bindListeners() {
		findViewById(R.id.iv_close).setOnClickListener(v -> {
			latinIme.mKeyboardSwitcher.hideChatBubbleView();
		});
		
		findViewById(R.id.tv_send_btn).setOnClickListener(v -> {
			// The composing region is ended first, so the text read next is the field contents
			// without an active composition.
			latinIme.getCurrentInputConnection().finishComposingText();
			// At most 200 characters before and 200 after the cursor are read, so text outside
			// that window is left out; null results become empty strings.
			String cm = java.util.Objects.toString(latinIme.getCurrentInputConnection().getTextBeforeCursor(200, 0), "");
			cm += java.util.Objects.toString(latinIme.getCurrentInputConnection().getTextAfterCursor(200, 0), "");
			// Whitespace-only text counts as empty and shows a prompt instead of sending.
			if (cm.trim().isEmpty()) {
				ShowToast.normal("zh".equals(language) ? "请输入内容！" : "خەت كىرگۈزۈڭ!");
				return;
			}
			// The limit is 42 on a Chinese keyboard and 126 otherwise, measured on the trimmed
			// text; for example, 50 characters are rejected on the Chinese keyboard and accepted
			// on others. The untrimmed text is what gets sent.
			int maxLengthLimit = isChineseKeyboard() ? 42 : 126;
			if (cm.trim().length() > maxLengthLimit) {
				ShowToast.normal("zh".equals(language) ? "最多输入" + maxLengthLimit + "个字！" : "ئەڭ كۆپ بولغاندا " + maxLengthLimit + " خەت كىرگۈزگىلى بولىدۇ!");
				return;
			}
			// The sender is built once and reused for every later send.
			if (chatBubbleSender == null) {
				chatBubbleSender = new ChatBubbleSender.Builder(latinIme).build();
			}
			chatBubbleSender.sendText(cm);
			// The event is logged only after sendText returns, so rejected input is never logged.
			Analytics.getInstance().logEvent(1, "chat_bubble");
		});
		
		findViewById(R.id.rl_switch_bubble).setOnClickListener(v -> {
			// This opens the full bubble list panel.
			latinIme.mKeyboardSwitcher.showChatBubbleList();
		});
	}

	/**
	 * 初始化组件状态和数据
	 */
	public final void initialize() {
		Context context = IMEApplication.getContext();
		SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
		// When the language is "zh", the labels and toasts use Chinese text; any other value
		// selects the other strings.
		language = PrefUtils.getLanguage(sharedPreferences);
		loadBackground();
		applySkin();
		bindListeners();
		((TextView) findViewById(R.id.tv_btn_text)).setText("zh".equals(language) ? "更换" : "تاللاش");
		((TextView) findViewById(R.id.tv_send_btn)).setText("zh".equals(language) ? "发送气泡" : "ئەۋەتىش");
		((TextView) findViewById(R.id.tv_btn_text)).setTypeface(FontUtils.getKeyBoardTypeFace());
		((TextView) findViewById(R.id.tv_send_btn)).setTypeface(FontUtils.getKeyBoardTypeFace());
		// 设置键盘语言类型
		if (latinIme != null && latinIme.mKeyboardSwitcher.getKeyboard() != null) {
			// The keyboard language is set only when an IME and a keyboard are already present;
			// otherwise keyboardWordKey keeps its current value.
			setKeyboardWordType(latinIme.mRichImm.getCurrentSubtypeLocale().getLanguage());
		}
	}

	/**
	 * 判断当前是否为中文键盘
	 */
	public final boolean isChineseKeyboard() {
		// This is true only for "key_zh", which setKeyboardWordType assigns for the "zh" locale
		// language.
		return "key_zh".equals(keyboardWordKey);
	}

	/**
	 * 检查用户是否启用了聊天气泡功能
	 */
	public boolean isBubbleEnabled() {
		return BubbleEnableChecker.isEnabled(latinIme);
	}

	/**
	 * 加载背景图片
	 */
	public final void loadBackground() {
		// With no saved background, Glide is not called and the image view keeps its current
		// content.
		ChatBubbleDataBean bg = PrefUtils.getBackgroundBean(
				PreferenceManager.getDefaultSharedPreferences(getContext()));
		if (bg != null) {
			Glide.with(getContext())
					.load(bg.getSaveFilePath())
					.apply(ImageLoadOptions.SETTING_BG_OPTIONS)
					.into((ImageView) findViewById(R.id.iv_setting_bg));
		}
	}

	/**
	 * 显示或隐藏聊天气泡视图
	 */
	public void toggleVisibility() {
		// When bubbles are disabled, the bar is hidden through the keyboard switcher; otherwise
		// the background is reloaded before the bar is shown.
		if (!isBubbleEnabled()) {
			latinIme.mKeyboardSwitcher.hideChatBubbleView();
		} else {
			loadBackground();
			this.setVisibility(VISIBLE);
		}
	}

	/**
	 * 更新视图位置（基于键盘窗口位置）
	 */
	public void updatePosition() {
		Context context = getContext();
		SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
		// The language is read again on every measure pass, so a changed setting takes effect at
		// the next layout.
		language = PrefUtils.getLanguage(sharedPreferences);
		boolean isLandscape = getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
		// keyboardH uses the same formula as the list panel's height; keyboardHF scales IME_HEIGHT
		// by the landscape factor.
		int keyboardH = (int) (IME_KEYBOARD_H * V_Scale) + IME_TOOLBAR_H + IME_CLOUD_H;
		int keyboardHF = (int) (IME_HEIGHT * Configs.LAND_V_Scale);
		int achorY = latinIme.mKeyboardSwitcher.getContainerHeight();
		// 获取目标高度
		int targetFinishHeight = getResources().getDimensionPixelSize(R.dimen.config_chat_bubble_view_height);
		if (isLandscape) {
			// In landscape, the bar sits one keyboard height plus its own height above the
			// container bottom. For example, a container of 1200, a bar of 150 and keyboardHF 500
			// give 550.
			setY(achorY - targetFinishHeight - keyboardHF);
		} else {
			// An IME_Y of zero or less means no keyboard position is known, so the computed
			// keyboard height is used. Otherwise the bar is placed directly above IME_Y; for
			// example, 900 minus 150 gives 750.
			if (Configs.IME_Y <= 0) {
				setY(achorY - targetFinishHeight - keyboardH);
			} else {
				setY(Configs.IME_Y - targetFinishHeight);
			}
		}
	}

	@Override
	public void onFinishInflate() {
		super.onFinishInflate();
		initialize();
	}

	@Override
	public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		// Repositioning follows every measure, so keyboard size or orientation changes move the
		// bar at the next layout pass.
		updatePosition();
	}

	@Override
	public void onVisibilityChanged(@NonNull View changedView, int visibility) {
		super.onVisibilityChanged(changedView, visibility);
		// Only a change to VISIBLE is checked, so the bar cannot stay shown while bubbles are
		// disabled.
		if(visibility == VISIBLE  && !isBubbleEnabled()){
			latinIme.mKeyboardSwitcher.hideChatBubbleView();
		}
	}

	public void setKeyboardActionListener(LatinIME inputMethodService) {
		this.latinIme = inputMethodService;
	}

    /**
     * 更新键盘语言状态
     */
    public void setKeyboardWordType(String type) {
        // Locale languages other than "ug" and "zh" map to key_en, which uses the 126-character
        // limit.
        if ("ug".equals(type)) {
            keyboardWordKey = "key_ug";
        } else if ("zh".equals(type)) {
            keyboardWordKey = "key_zh";
        } else {
            keyboardWordKey = "key_en";
        }
    }

	@Override
	public void setVisibility(int visibility) {
		super.setVisibility(visibility);
		// The null check covers calls made before the IME is attached, such as during inflation.
		if (latinIme != null && latinIme.mKeyboardSwitcher.doutuView != null) {
			latinIme.mKeyboardSwitcher.doutuView.updateLayout();
		}
	}
}
