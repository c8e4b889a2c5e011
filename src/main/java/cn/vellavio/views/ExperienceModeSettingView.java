/*
 * Two-option picker for the experience mode, Full or Basic, built from one row with a check box
 * for each option. The constructor inflates the layout, and onFinishInflate then looks up the rows
 * and wires their clicks. A click marks that row as selected, clears the other, and reports the
 * mode to the listener set with setOnSelectedModeListener.
 */
package cn.vellavio.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.vellavio.ime.R;
import cn.vellavio.ime.bean.ExperienceMode;

public class ExperienceModeSettingView extends FrameLayout {
    public RelativeLayout fullButton;
    public CheckBox fullCheckBox;
    public RelativeLayout basicButton;
    public CheckBox basicCheckBox;
    public OnSelectedModeListener modeListener;

    public ExperienceModeSettingView(@NonNull Context context) {
        this(context, null);
    }

    public ExperienceModeSettingView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ExperienceModeSettingView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(context).inflate(R.layout.view_experience_mode_setting, this);
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        initViews();
    }

    public final void initViews() {
        fullButton = findViewById(R.id.rl_full_btn);
        fullCheckBox = findViewById(R.id.cb_full);
        basicButton = findViewById(R.id.rl_basic_btn);
        basicCheckBox = findViewById(R.id.cb_basic);
        // Full starts selected, and this initial choice does not call the listener.
        setBtnChecked(fullButton);
        fullButton.setOnClickListener(view -> {
            setBtnChecked(fullButton);
            // A listener must be set before the first click, since it is called without a null
            // check.
            modeListener.onModeSelected(ExperienceMode.Full);
        });
        basicButton.setOnClickListener(view -> {
            setBtnChecked(basicButton);
            modeListener.onModeSelected(ExperienceMode.Basic);
        });
    }

    /**
     * Resets both rows to unselected, then selects the one matching rlButton's id; any id other
     * than the Full row's selects Basic.
     */
    private void setBtnChecked(View rlButton) {
        fullButton.setBackgroundResource(R.drawable.shape_experience_mode_unselected);
        fullCheckBox.setChecked(false);
        // The check boxes are made unclickable so that only the rows change the selection.
        fullCheckBox.setClickable(false);
        basicButton.setBackgroundResource(R.drawable.shape_experience_mode_unselected);
        basicCheckBox.setChecked(false);
        basicCheckBox.setClickable(false);
        if (rlButton.getId() == R.id.rl_full_btn) {
            fullButton.setBackgroundResource(R.drawable.shape_experience_mode_selected);
            fullCheckBox.setChecked(true);
        } else {
            basicButton.setBackgroundResource(R.drawable.shape_experience_mode_selected);
            basicCheckBox.setChecked(true);
        }
    }

    public void setOnSelectedModeListener(OnSelectedModeListener listener) {
        this.modeListener = listener;
    }

    public interface OnSelectedModeListener {

        void onModeSelected(ExperienceMode mode);
    }
}
