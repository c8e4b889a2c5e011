/*
 * Centred popup that saves one typed phrase. Cancel closes it without saving. OK saves non-empty
 * text as a QuickPhraseBean with the current time as its creation time, then closes the popup.
 */
package cn.vellavio.keyboard.commonsentence;

import android.content.Context;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;

import cn.vellavio.ime.R;
import cn.vellavio.ime.bean.QuickPhraseBean;
import cn.vellavio.ime.utils.RealmUtils;

import com.lxj.xpopup.core.CenterPopupView;

import java.util.Date;

public class CommonSentenceAddView extends CenterPopupView {
    public TextView cancelView;
    public EditText contentInput;
    public CommonSentenceAddView(@NonNull Context context) {
        super(context);
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.common_sentece_add_view;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        cancelView = findViewById(R.id.cancel);
        contentInput = findViewById(R.id.content_input);
        findViewById(R.id.cancel).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {

                dismiss();
            }
        });
        findViewById(R.id.ok).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                String content = contentInput.getText().toString();
                // When the input is empty, nothing is saved and the popup stays open.
                if(content != null && content.length() > 0) {
                    QuickPhraseBean bean = new QuickPhraseBean();
                    bean.setPhraseContent(content);
                    bean.setCreateTime(new Date());
                    // A fresh RealmUtils is opened for this single insert and destroyed right
                    // after it.
                    RealmUtils realmUtils = new RealmUtils();
                    realmUtils.insertSingle(bean);
                    realmUtils.Destroy();
                    dismiss();
                }

            }
        });


    }

    @Override
    public void onDismiss() {
        super.onDismiss();
    }

    @Override
    public void onShow() {
        super.onShow();
    }


}
