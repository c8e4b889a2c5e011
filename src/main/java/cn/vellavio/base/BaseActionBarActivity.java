package cn.vellavio.base;

import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.ViewGroup;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import cn.vellavio.ime.Base2Activity;
import cn.vellavio.ime.R;

/**
 * Base of the app's screens with a bar on top: back, a title or a search field, and a text or an
 * icon on the right; the screen's own layout goes below it.
 */
public abstract class BaseActionBarActivity extends Base2Activity {

    /** The parts of the bar a screen listens to. */
    public enum ToolbarIcon { Pre, RightText, RightIcon }

    /** Told when a part of the bar is tapped; back finishes the screen unless told otherwise. */
    public abstract static class RightIconListener {
        public void onPreClick(AppCompatImageView v) {
            ((android.app.Activity) v.getContext()).finish();
        }

        public void onRightTextClick(AppCompatTextView v) {
        }

        public void onRightIconClick(AppCompatImageView v) {
        }

        public void onAddClick(AppCompatImageView v) {
        }

        public void onNoticeClick(AppCompatImageView v) {
        }

        public void onMsgClick(AppCompatImageView v) {
        }

        public void onSearchClick(AppCompatImageView v) {
        }
    }

    /** Told the text of the search field. */
    public interface OnSearchListener {
        void onSearch(String text);
    }

    @Override
    protected ViewDataBinding onCreateBinding() {
        setContentView(R.layout.base_action_bar);
        findViewById(R.id.iv_pre).setOnClickListener(v -> finish());
        ViewGroup content = findViewById(R.id.base_content);
        return DataBindingUtil.inflate(getLayoutInflater(), getContentViewId(), content, true);
    }

    public void setTitle(String title) {
        ((TextView) findViewById(R.id.tv_bar_title)).setText(title);
    }

    public void setRightText(String text, int color) {
        TextView right = findViewById(R.id.tv_right);
        right.setText(text);
        right.setTextColor(color);
        right.setVisibility(View.VISIBLE);
    }

    public void setRightIcon(int drawableId) {
        AppCompatImageView right = findViewById(R.id.iv_right);
        right.setImageResource(drawableId);
        right.setVisibility(View.VISIBLE);
    }

    public void setBackground(int colorId) {
        findViewById(R.id.base_toolbar).setBackgroundColor(ContextCompat.getColor(this, colorId));
    }

    public void setOnRightIconClick(RightIconListener listener, ToolbarIcon... icons) {
        for (ToolbarIcon icon : icons) {
            switch (icon) {
                case Pre:
                    AppCompatImageView pre = findViewById(R.id.iv_pre);
                    pre.setOnClickListener(v -> listener.onPreClick(pre));
                    break;
                case RightText:
                    AppCompatTextView text = findViewById(R.id.tv_right);
                    text.setOnClickListener(v -> listener.onRightTextClick(text));
                    break;
                case RightIcon:
                    AppCompatImageView image = findViewById(R.id.iv_right);
                    image.setOnClickListener(v -> listener.onRightIconClick(image));
                    break;
            }
        }
    }

    /** The bar shows a search field in place of the title. */
    public void setVisibleSearchEditText() {
        findViewById(R.id.tv_bar_title).setVisibility(View.GONE);
        findViewById(R.id.et_search).setVisibility(View.VISIBLE);
    }

    public void setSearchText(String text) {
        EditText search = findViewById(R.id.et_search);
        search.setText(text);
        search.setSelection(search.length());
    }

    /** Told the search text when the keyboard's search key is pressed. */
    public void setSearchActionListener(OnSearchListener listener) {
        EditText search = findViewById(R.id.et_search);
        search.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH
                    || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER
                    && event.getAction() == KeyEvent.ACTION_DOWN)) {
                listener.onSearch(v.getText().toString());
                return true;
            }
            return false;
        });
    }

    /** Told the search text as it is typed. */
    public void setOnSearchTextEnteredListener(OnSearchListener listener) {
        EditText search = findViewById(R.id.et_search);
        search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                listener.onSearch(s.toString());
            }
        });
    }

    public void refreshOver(SmartRefreshLayout layout, boolean success) {
        layout.finishRefresh();
    }

    /** Ends a page load; a page shorter than pageSize means there is no more to load. */
    public void loadmoreOver(SmartRefreshLayout layout, int pageSize, int count) {
        layout.finishLoadMore();
        layout.setNoMoreData(count < pageSize);
    }
}
