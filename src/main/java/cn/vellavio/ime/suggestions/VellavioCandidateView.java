/*
 * A candidate bar that switches between a suggestion strip (suggestArea, with a horizontal
 * RecyclerView and a "more" button) and a copy panel (copyArea) that shows given text and commits
 * it on tap. onFinishInflate finds the child views, builds the adapter over the shared candidates
 * list and wires every listener. setLatinIME must supply inputMethod before any show method or
 * click runs, since all of them dereference it. showSuggestions and showCandidates refill
 * candidates in place and set the adapter's language, and a tap on a row sends the word to
 * handwriting, the Chinese engine or LatinIME, depending on keyboard and subtype.
 */
package cn.vellavio.ime.suggestions;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.vellavio.ime.R;
import cn.vellavio.ime.common.Configs;
import cn.vellavio.ime.common.StringUtils;
import cn.vellavio.ime.utils.FontUtils;

import cn.vellavio.ime.LatinIME;
import cn.vellavio.ime.SuggestedWords;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import unnamed.InputModeHelper;
import unnamed.TextChecker;
import unnamed.KeyboardSwitcher;

public class VellavioCandidateView extends FrameLayout {
    public Context context;
    public LatinIME inputMethod;

    public RecyclerView candidateList;
    public VellavioCandidateAdapter adapter;
    /**
     * The same instance handed to the adapter, so it is cleared and refilled rather than replaced;
     * a new list would leave the adapter showing the old one.
     */
    public List<SuggestedWords.SuggestedWordInfo> candidates;

    public LinearLayout closeButton;
    public ImageView moreIcon;
    public TextView copyText;
    public LinearLayout suggestArea;
    public LinearLayout copyArea;
    public LinearLayout moreArea;

    /**
     * Null until showCopyText has passed text through setCandidateText, so getTextWithNewlines
     * relies on that call having happened.
     */
    public String[] candidateLines;

    public VellavioCandidateView(Context context) {
        this(context, null);
    }

    public VellavioCandidateView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VellavioCandidateView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        this.context = context;
    }

    /**
     * Needs onFinishInflate to have run, because copyText is assigned there.
     */
    public final void updateTextColors() {
        copyText.setTextColor(Configs.skin.global.textColor[Configs.NightMode]);
        ((ImageView)findViewById(R.id.more_icon)).setColorFilter(Configs.skin.global.textColor[Configs.NightMode]);
        ((ImageView)findViewById(R.id.image_close)).setColorFilter(Configs.skin.global.textColor[Configs.NightMode]);
    }

    public final SuggestedWords.SuggestedWordInfo getCandidate(int index) {
        SuggestedWords.SuggestedWordInfo candidate = null;
        // Only the upper bound is checked: with 3 candidates, index 2 returns the third entry and
        // index 3 returns null.
        if (candidates != null && candidates.size() > index)
            candidate = candidates.get(index);

        return candidate;
    }

    /**
     * Rebinds every row and reapplies the icon and text colors, so current Configs skin and
     * NightMode values take effect.
     */
    public void refresh() {
        adapter.notifyDataSetChanged();
        updateTextColors();
    }

    /**
     * Restores the newline form for committing, e.g. lines ["a","b"] give "a\nb".
     */
    public String getTextWithNewlines() {
        return StringUtils.join("\n", Arrays.asList(candidateLines));
    }

    /**
     * Keeps the lines for a later commit and returns them space-joined for one-line display:
     * "a\nb" shows as "a b". String.split drops trailing empty strings, so "a\n\n" is stored as
     * just ["a"].
     */
    public String setCandidateText(String candidateText) {
        candidateLines = candidateText.split("\n");
        return StringUtils.join(" ", Arrays.asList(candidateLines));
    }

    public void showSuggestions(SuggestedWords suggestionResult) {
        copyArea.setVisibility(View.INVISIBLE);
        suggestArea.setVisibility(View.VISIBLE);

        // Direction follows the current subtype's language: RTL for "ug", LTR for every other
        // language.
        if (inputMethod.mRichImm.getCurrentSubtype().getLocale().getLanguage().equals("ug")) {
            setLayoutDirection(LAYOUT_DIRECTION_RTL);
        } else {
            setLayoutDirection(LAYOUT_DIRECTION_LTR);
        }
        // The more button acts as a toggle. When the expanded candidateView is showing, it gets
        // the close icon and a tap restores the keyboard; otherwise a tap opens more candidates.
        // The icon is chosen here, not on each tap.
        moreIcon.setImageResource(inputMethod.mKeyboardSwitcher.candidateView.isShown() ? R.drawable.sugesstion_close : R.drawable.candidates_more_icon);
        moreArea.setOnClickListener(v -> {
            if (inputMethod.mKeyboardSwitcher.candidateView.isShown()) {
                inputMethod.mKeyboardSwitcher.restoreKeyboard();
            } else {
                inputMethod.showMoreCandidates();
            }
        });
        moreArea.setVisibility(View.VISIBLE);
        candidates.clear();
        candidates.addAll(suggestionResult.mSuggestedWordInfoList);
        // Suggestions always bind as "ug", so the adapter never uses the pinyin font for them and
        // each word is 18sp in the keyboard typeface.
        adapter.language = "ug";
        adapter.notifyDataSetChanged();
        candidateList.scrollToPosition(0);
    }

    /**
     * Path for Chinese candidates: it hides the action bar, shows the bar itself, forces LTR and
     * offers more only when isShowMoreViewEnable is true. The more tap here always opens more
     * candidates and has no close toggle.
     */
    public void showCandidates(List<SuggestedWords.SuggestedWordInfo> candidateList, boolean isShowMoreViewEnable) {
        inputMethod.mActionBarView.setVisibility(View.GONE);
        setVisibility(View.VISIBLE);
        copyArea.setVisibility(View.INVISIBLE);
        suggestArea.setVisibility(View.VISIBLE);
        moreArea.setOnClickListener(v -> {
            inputMethod.showMoreCandidates();
        });

        setLayoutDirection(LAYOUT_DIRECTION_LTR);
        moreArea.setVisibility(isShowMoreViewEnable ? View.VISIBLE : View.GONE);
        candidates.clear();
        candidates.addAll(candidateList);
        // "zh" lets the adapter switch to the 24sp pinyin font when that preference is on.
        adapter.language = "zh";
        adapter.notifyDataSetChanged();
        this.candidateList.scrollToPosition(0);
    }

    /**
     * Null or empty text returns at once, leaving visibility, copyText and candidateLines
     * unchanged.
     */
    public void showCopyText(String text) {
        if (text == null || text.length() == 0) {
            return;
        }
        setVisibility(View.VISIBLE);
        copyArea.setVisibility(View.VISIBLE);
        suggestArea.setVisibility(View.INVISIBLE);

        // Here direction and gravity follow the text itself, through TextChecker.isRtl, not the
        // subtype.
        if (TextChecker.isRtl(text)) {
            setLayoutDirection(LAYOUT_DIRECTION_RTL);
            copyText.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
        } else {
            setLayoutDirection(LAYOUT_DIRECTION_LTR);
            copyText.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
        }
        copyText.setText(setCandidateText(text));
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();

        candidateList = findViewById(R.id.candidate_list);
        moreIcon =  findViewById(R.id.more_icon);
        moreArea = findViewById(R.id.more);
        suggestArea = findViewById(R.id.suggest_area);
        copyArea = findViewById(R.id.copy_area);
        copyText = findViewById(R.id.copy_text);
        closeButton = findViewById(R.id.close);
        // Closing hides the bar and copy panel, clears isFastCopy and shows the action bar again.
        closeButton.setOnClickListener(v -> {
            setVisibility(View.INVISIBLE);
            inputMethod.isFastCopy = false;
            inputMethod.mActionBarView.setBarVisible(true);
            copyArea.setVisibility(View.INVISIBLE);
            inputMethod.mActionBarView.setBarVisible(true);
        });
        // Commits the text with its original newlines, passed through InputModeHelper.toWechatText
        // only when the helper is available, enabled and active for this input method; the panel
        // is then hidden.
        copyText.setOnClickListener(v -> {
            inputMethod.isFastCopy = false;
            if (InputModeHelper.isAvailable() && InputModeHelper.isEnabled(inputMethod) && InputModeHelper.isActive(inputMethod)) {
                inputMethod.commitResultText(InputModeHelper.toWechatText(getTextWithNewlines()));
            } else {
                inputMethod.commitResultText(getTextWithNewlines());
            }
            setVisibility(View.INVISIBLE);
            copyArea.setVisibility(View.INVISIBLE);
            inputMethod.mActionBarView.setBarVisible(true);
        });
        //线性
        LinearLayoutManager mStaggeredGridLayoutManager = new LinearLayoutManager(context, RecyclerView.HORIZONTAL,false);
        mStaggeredGridLayoutManager.scrollToPositionWithOffset(0, 0);
        // Created before the adapter so both hold one list that the show methods mutate.
        candidates = new ArrayList<>();
        adapter = new VellavioCandidateAdapter(context, candidates);
        // doutuView gets the picked word first, if present. A handwriting candidate is committed
        // by the handwriting view; for other "zh" keyboards the position goes to the pinyin
        // engine. Otherwise normal suggestions are committed, and cloud-recommended ones are
        // picked before another fetch for the current word.
        adapter.setOnItemClickListener((adapter1, view, position) -> {
            if (getCandidate(position) != null && inputMethod.mKeyboardSwitcher.doutuView != null) {
                inputMethod.mKeyboardSwitcher.doutuView.setSuggestedWords(getCandidate(position).mWord);
            }
            if (inputMethod.mKeyboardSwitcher.getKeyboard().mId.keyboardId == KeyboardSwitcher.KEYBOARD_HANDWRITE) {
                inputMethod.mKeyboardSwitcher.chineseHandWriteView.selectCandidate(getCandidate(position).mWord);
            } else if (inputMethod.mRichImm.getCurrentSubtype().getLocale().getLanguage().equals("zh")) {
                inputMethod.daNiuKBHelper.processChineseSelect(position, false);
            } else {
                // Non-cloud words reset the composer, commit and restore the keyboard. A cloud
                // word goes to pickSuggestionManually, and a null candidate skips that pick; both
                // then start a fresh cloud fetch for the composer's typed word.
                if (getCandidate(position) != null && getCandidate(position).mWordsFrom != SuggestedWords.SuggestedWordInfo.FROM_CLOUD) {
                    inputMethod.mInputLogic.mWordComposer.reset();
                    inputMethod.commitResultText(getCandidate(position) != null ? getCandidate(position).mWord : "");
                    inputMethod.mKeyboardSwitcher.restoreKeyboard();
                } else {
                    if (getCandidate(position) != null) {
                        inputMethod.pickSuggestionManually(getCandidate(position));
                    }
                    inputMethod.getCloudRecommendWord(inputMethod.mInputLogic.mWordComposer.getTypedWord());
                }
            }
        });
        candidateList.removeAllViews();
        candidateList.setAdapter(adapter);
        // Horizontal and not reversed, so candidates scroll sideways in adapter order.
        candidateList.setLayoutManager(mStaggeredGridLayoutManager);

        copyText.setTypeface(FontUtils.getSettingUITypeFace());

        // Applies skin colors once at inflation; refresh reapplies them later.
        updateTextColors();
    }

    public void setLatinIME(LatinIME latinIME) {
        this.inputMethod = latinIME;
    }
}
