/*
 * Shows the user's input usage counts. On every resume it reads a statistics bean from the
 * Analytics singleton, passes it to the bound UserIntegralUi, and writes one day count and one
 * total count per input feature into TextViews of the data-binding layout. onCreate runs initView,
 * initData and loadData in that order, so the binding and ui exist before the first onResume calls
 * refreshStatistics. If the disposable field is set, onDestroy releases it.
 */
package cn.vellavio.ime.ucenter;

import android.os.Bundle;

import cn.vellavio.base.BaseActionBarActivity;
import cn.vellavio.ime.R;
import cn.vellavio.ime.bean.UserInputStatisticBean;
import cn.vellavio.ime.databinding.ActivityUserIntegralBinding;
import cn.vellavio.ime.ui.UserIntegralUi;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;

import unnamed.Analytics;
import io.reactivex.disposables.Disposable;

/**
 * Registered with ARouter under this path, so other screens can open it by the path string instead
 * of the class.
 */
@Route(path = "/app/userIntegralActivity/")
public class UserIntegralActivity extends BaseActionBarActivity {

    public ActivityUserIntegralBinding binding;
    /**
     * Disposed and set back to null in onDestroy when non-null.
     */
    public Disposable disposable;
    public UserIntegralUi ui;

    @Override
    public int getContentViewId() {
        return R.layout.activity_user_integral;
    }

    public final void initView() {
        // Lets ARouter fill any injectable fields from the launching route before the rest of
        // setup reads them.
        ARouter.getInstance().inject(this);
        // The base class inflates the layout from getContentViewId, so this cast holds only while
        // that id stays activity_user_integral.
        binding = (ActivityUserIntegralBinding) getBaseBinding();
        setTitle("积分");

        // ui and binding must both be set here, before onResume, because refreshStatistics
        // dereferences both.
        ui = new UserIntegralUi(this);
        binding.setUserIntegralUi(ui);
    }

    public final void initData() {

    }

    public final void loadData() {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // initView comes first because it creates the binding and ui that later steps and onResume
        // rely on.
        initView();
        initData();
        loadData();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The null check turns a call with nothing subscribed into a no-op, and nulling the field
        // drops the reference after disposal.
        if (disposable != null) {
            disposable.dispose();
            disposable = null;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on each resume, not only at creation, so the counts are re-read whenever the user
        // comes back to this screen.
        refreshStatistics();
    }

    /**
     * Takes a fresh snapshot on each call and uses the bean without a null check, so getStatistic
     * must return a non-null bean.
     */
    public final void refreshStatistics() {
        UserInputStatisticBean bean = Analytics.getInstance().getStatistic();
        ui.updateStatistic(bean);

        // Each label is a fixed format with two %s slots: the first gets the day count and the
        // second the total. For example, day 3 and total 120 put 3 in the first slot and 120 in
        // the second.
        binding.totalInput.setText(String.format("\u603b -> \u5f53\u5929\u603b\u8f93\u5165\uff1a%s, \u603b\u8f93\u5165\uff1a%s", bean.getDayTotalCount(), bean.getTotalCount()));
        binding.wordInput.setText(String.format("\u6587\u5b57\u8f93\u5165 -> \u5f53\u5929\u8f93\u5165\uff1a%s, \u603b\u8f93\u5165\uff1a%s", bean.getDayWordInputCount(), bean.getTotalWordInputCount()));
        binding.voiceInput.setText(String.format("\u8bed\u97f3\u8f93\u5165 -> \u5f53\u5929\u8f93\u5165\uff1a%s, \u603b\u8f93\u5165\uff1a%s", bean.getDayVoiceInputCount(), bean.getTotalVoiceInputCount()));
        binding.emojiInput.setText(String.format("\u8868\u60c5\u8f93\u5165 -> \u5f53\u5929\u8f93\u5165\uff1a%s, \u603b\u8f93\u5165\uff1a%s", bean.getDayEmojiInputCount(), bean.getTotalEmojiInputCount()));

        // These labels take their values from the Sentence counters of the bean.
        binding.shortcutInput.setText(String.format("\u5feb\u6377\u8f93\u5165\u4f7f\u7528 -> \u5f53\u5929\u4f7f\u7528\u6b21\u6570\uff1a%s, \u603b\u6b21\u6570\uff1a%s", bean.getDaySentenceInputCount(), bean.getTotalSentenceInputCount()));
        binding.clipboardInput.setText(String.format("\u526a\u5207\u677f\u4f7f\u7528 -> \u5f53\u5929\u4f7f\u7528\u6b21\u6570\uff1a%s, \u603b\u6b21\u6570\uff1a%s", bean.getDayClipboardInputCount(), bean.getTotalClipboardInputCount()));
        binding.doutuInput.setText(String.format("\u6597\u56fe\u4f7f\u7528 -> \u5f53\u5929\u53d1\u9001\u6b21\u6570\uff1a%s, \u603b\u6b21\u6570\uff1a%s", bean.getDayDoutuSendCount(), bean.getTotalDoutuSendCount()));
        binding.chatBubbleInput.setText(String.format("\u804a\u5929\u6c14\u6ce1\u53d1\u9001 -> \u5f53\u5929\u53d1\u9001\u6b21\u6570\uff1a%s, \u603b\u6b21\u6570\uff1a%s", bean.getDayChatBubbleSendCount(), bean.getTotalChatBubbleSendCount()));
        binding.translateInput.setText(String.format("\u7ffb\u8bd1\u4f7f\u7528 -> \u5f53\u5929\u4f7f\u7528\u6b21\u6570\uff1a%s, \u603b\u6b21\u6570\uff1a%s", bean.getDayUseTranslateCount(), bean.getTotalUseTranslateCount()));
        binding.floatTranslateInput.setText(String.format("\u60ac\u6d6e\u7ffb\u8bd1\u4f7f\u7528 -> \u5f53\u5929\u4f7f\u7528\u6b21\u6570\uff1a%s, \u603b\u6b21\u6570\uff1a%s", bean.getDayUseFloatTranslateCount(), bean.getTotalUseFloatTranslateCount()));
        binding.skinInput.setText(String.format("\u76ae\u80a4\u4f7f\u7528 -> \u5f53\u5929\u4f7f\u7528\u6b21\u6570\uff1a%s, \u603b\u6b21\u6570\uff1a%s", bean.getDayUseSkinCount(), bean.getTotalUseSkinCount()));

        binding.text2Mp3Input.setText(String.format("\u8bed\u97f3\u5408\u6210\u4f7f\u7528 -> \u5f53\u5929\u4f7f\u7528\u6b21\u6570\uff1a%s, \u603b\u6b21\u6570\uff1a%s", bean.getDayUseText2MP3Count(), bean.getTotalUseText2MP3Count()));
        // The total uses the bean getter with the name exactly as written.
        binding.extendsInput.setText(String.format("\u526a\u5f71 -> \u5f53\u5929\u4f7f\u7528\u6b21\u6570\uff1a%s, \u603b\u6b21\u6570\uff1a%s", bean.getDayUseExtendsInputCount(), bean.getTotalUseTExtendsInputCount()));
    }

}
