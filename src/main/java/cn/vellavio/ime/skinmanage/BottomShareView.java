/*
 * Bottom share sheet whose four target rows are shown or hidden by flags fixed at construction. A
 * caller sets the title, description, link and thumbnail with setShareContent before any tap.
 * onCreate binds the rows and sends every row tap to shareTo, which forwards the stored content to
 * ShareUtils.share. Only the WeChat and moments rows lead to a share call in shareTo.
 */
package cn.vellavio.ime.skinmanage;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;

import cn.vellavio.ime.R;
import cn.vellavio.ime.utils.FontUtils;

import com.lxj.xpopup.core.BottomPopupView;
import com.lxj.xpopup.util.XPopupUtils;

import unnamed.ShareUtils;
import unnamed.ClickHelper;

public class BottomShareView extends BottomPopupView {
    public RelativeLayout weChatLayout;
    public RelativeLayout momentsLayout;
    public RelativeLayout qqLayout;
    public RelativeLayout qZoneLayout;
    /**
     * Final and set only by the constructor, so row visibility cannot change after onCreate reads
     * these flags.
     */
    public final boolean showWeChat;
    public final boolean showMoments;
    public final boolean showQq;
    public final boolean showQZone;
    /**
     * Null until setShareContent runs; shareTo passes these values on as they are.
     */
    public String shareTitle;
    public String shareDesc;
    public String shareUrl;
    public Bitmap thumbnail;

    public BottomShareView(@NonNull Context context, boolean showWeChat, boolean showMoments, boolean showQq, boolean showQZone) {
        super(context);
        this.showWeChat = showWeChat;
        this.showMoments = showMoments;
        this.showQq = showQq;
        this.showQZone = showQZone;
    }


    @Override
    public int getImplLayoutId() {
        return R.layout.bottom_popup_share_view;
    }

    @Override
    public int getMaxHeight() {
        return (int) (XPopupUtils.getWindowHeight(getContext()) * 0.9F);
    }

    @SuppressLint("CheckResult")
    @Override
    public void onCreate() {
        super.onCreate();

        weChatLayout = findViewById(R.id.rl_we_chat);
        // GONE rather than INVISIBLE, so hidden rows take no space and the remaining rows close
        // up.
        weChatLayout.setVisibility(showWeChat ? View.VISIBLE : View.GONE);

        momentsLayout = findViewById(R.id.rl_moments);
        momentsLayout.setVisibility(showMoments ? View.VISIBLE : View.GONE);

        qqLayout = findViewById(R.id.rl_qq);
        qqLayout.setVisibility(showQq ? View.VISIBLE : View.GONE);

        qZoneLayout = findViewById(R.id.rl_q_zone);
        qZoneLayout.setVisibility(showQZone ? View.VISIBLE : View.GONE);

        // One listener serves all four rows; shareTo tells them apart by comparing the tapped view
        // with the stored row fields.
        ClickHelper.of(weChatLayout, momentsLayout, qqLayout, qZoneLayout).onClick(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                shareTo(view);
            }
        });

        ViewGroup viewRoot =  findViewById(R.id.content);
        FontUtils fontUtils=new FontUtils(getContext());
        fontUtils.setSettingFont(viewRoot, Typeface.NORMAL);

        // tv_temp only closes the sheet.
        findViewById(R.id.tv_temp).setOnClickListener(view -> {
            dismiss();
        });
    }

    @Override
    public void onShow() {
        super.onShow();
    }

    @Override
    public void onDismiss() {

    }

    public final void shareTo(View view) {
        // 0 is passed for the WeChat row and 1 for the moments row; a tap on the QQ or QZone row
        // matches neither branch.
        if (view.equals(weChatLayout)) {
            ShareUtils.share(0, shareTitle, shareDesc, shareUrl, thumbnail);
        } else if (view.equals(momentsLayout)) {
            ShareUtils.share(1, shareTitle, shareDesc, shareUrl, thumbnail);
        }
    }

    public void setShareContent(String title, String desc, String url, Bitmap thumb) {
        shareTitle = title;
        shareDesc = desc;
        shareUrl = url;
        thumbnail = thumb;
    }
}
