/*
 * Shows the keyboard layouts for one language as cards in a grid and reports a tap to the input
 * method service. onFinishInflate binds an adapter to the shared layouts list. selectLanguage
 * empties that list, refills it with the Uyghur, English or Chinese beans, and marks the layout
 * saved in preferences as current. A tap makes only the tapped bean current and passes its press
 * key code to LatinIME.SwitchKeyboard. The view takes its size from global Configs values, not
 * from its parent's specs.
 */
package cn.vellavio.keyboard.choosekeyboard;

import android.content.Context;
import android.preference.PreferenceManager;
import android.util.AttributeSet;
import android.widget.ScrollView;

import androidx.annotation.Nullable;

import cn.vellavio.ime.R;
import cn.vellavio.ime.bean.KeyBoardLayoutBean;
import cn.vellavio.ime.common.Configs;

import cn.vellavio.ime.LatinIME;

import java.util.ArrayList;
import java.util.List;

import unnamed.ChooseKeyboardAdapter;
import unnamed.PrefUtils;

public class ChooseKeyboardView extends ScrollView {
    public boolean ready = true;
    public ChooseKeyboardGridView gridView;
    public ChooseKeyboardAdapter adapter;
    public LatinIME imeService;

    /**
     * The adapter is built on this same list object, so it is cleared and refilled in place and
     * never replaced; adapter changes then only need a notifyDataSetChanged.
     */
    public List<KeyBoardLayoutBean> layouts;

    /**
     * Each bean is created once and reused on every language switch, so its current flag persists
     * until a populate method or a tap resets it.
     */
    public KeyBoardLayoutBean layout26 = new KeyBoardLayoutBean("26 كۇنۇپكا",R.drawable.keyboard_std_gray,R.drawable.keyboard_std_blue,1,false);
    public KeyBoardLayoutBean layout32 = new KeyBoardLayoutBean("32 كۇنۇپكا",R.drawable.keyboard_full_gray,R.drawable.keyboard_full_blue,2,false);
    public KeyBoardLayoutBean englishLayout = new KeyBoardLayoutBean("ئۆلچەملىك تاختا",R.drawable.keyboard_std_gray,R.drawable.keyboard_std_blue,6,false);

    public KeyBoardLayoutBean stdLayout = new KeyBoardLayoutBean("全键盘",R.drawable.keyboard_std_gray,R.drawable.keyboard_std_blue,4,false);
    public KeyBoardLayoutBean nineGridLayout = new KeyBoardLayoutBean("九宫格",R.drawable.keyboard_nine_gray,R.drawable.keyboard_nine_blue,5,false);
    public KeyBoardLayoutBean nineGridAltLayout = new KeyBoardLayoutBean("手写",R.drawable.keyboard_nine_gray,R.drawable.keyboard_nine_blue,8,false);

    public Context context;


    public ChooseKeyboardView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        this.layouts = new ArrayList<>();
    }

    /**
     * A saved mode of 1 marks the 26-key bean current, and any other value marks the 32-key one.
     * Both are appended without clearing, so the caller must empty the list first, as
     * selectLanguage does. gridView must already be set by onFinishInflate.
     */
    public void populateUgLayouts() {
        int layoutMode = PrefUtils.getUyghurKeyboardType(PreferenceManager.getDefaultSharedPreferences(getContext()), getResources());
        gridView.setNumColumns(2);

        if (layoutMode == 1) {
            this.layout26.setIsCurrent(true);
            this.layout32.setIsCurrent(false);
        } else {
            this.layout26.setIsCurrent(false);
            this.layout32.setIsCurrent(true);
        }
            this.layouts.add(layout26);
            this.layouts.add(layout32);
    }

    /**
     * Mode 1 selects the standard layout and mode 3 the nine-grid. Every other value, such as 2,
     * falls through to nineGridAltLayout. All three beans are appended in a fixed order, so a
     * card's grid position is the same whatever is current.
     */
    public void populateChineseLayouts(){
        int layoutMode = PrefUtils.getChineseKeyboardType(PreferenceManager.getDefaultSharedPreferences(getContext()), getResources());
        gridView.setNumColumns(3);
        if (layoutMode == 1) {
            this.stdLayout.setIsCurrent(true);
            this.nineGridLayout.setIsCurrent(false);
            this.nineGridAltLayout.setIsCurrent(false);
        } else if (layoutMode == 3) {
            this.stdLayout.setIsCurrent(false);
            this.nineGridLayout.setIsCurrent(true);
            this.nineGridAltLayout.setIsCurrent(false);
        } else {
            this.stdLayout.setIsCurrent(false);
            this.nineGridLayout.setIsCurrent(false);
            this.nineGridAltLayout.setIsCurrent(true);
        }

        this.layouts.add(stdLayout);
        this.layouts.add(nineGridLayout);
        this.layouts.add(nineGridAltLayout);
    }

    /**
     * "ug" gives the two Uyghur layouts and "en" the single English one. Any other string,
     * including "zh", gives the Chinese set. A null mode throws on equals, and adapter must
     * already exist from onFinishInflate.
     */
    public void selectLanguage(String mode) {
        if(this.layouts.size() > 0){
            this.layouts.clear();
        }
        if(mode.equals("ug")){
            populateUgLayouts();
        }else if(mode.equals("en")) {
            this.layouts.add(englishLayout);
        }else{
            populateChineseLayouts();
        }
        // The list was changed in place, so the grid redraws only after this notification.
        adapter.notifyDataSetChanged();

    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        if (ready) {
        }
        gridView = (ChooseKeyboardGridView) this.findViewById(R.id.choose_keyboard_grid_uy);
        adapter = new ChooseKeyboardAdapter(context, layouts);
        gridView.setAdapter(adapter);

        gridView.setNumColumns(2);

        // Position i indexes layouts directly, because the adapter shows that list in order. The
        // flags are reset before the redraw so exactly one card is highlighted. imeService must
        // already be set through setKeyboardActionListener, or the SwitchKeyboard call throws.
        gridView.setOnItemClickListener((adapterView, view, i, l) -> {
            KeyBoardLayoutBean data = layouts.get(i);

            for (int j =0; j<layouts.size();j++){
                adapterView.getChildAt(j);
                if(i == j){
                    layouts.get(j).setIsCurrent(true);
                }else {
                    layouts.get(j).setIsCurrent(false);
                }
            }
            adapter.notifyDataSetChanged();

            imeService.SwitchKeyboard(data.getKeyBoardPressKeyCode());

        });
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // This runs on every measure pass, so it replaces the column count set by the populate
        // methods: 5 in landscape and 3 in portrait.
        gridView.setNumColumns(Configs.Ori_Land ? 5 : 3);

        float hScale = Configs.Ori_Land ? Configs.LAND_H_Scale : Configs.H_Scale;
        float vScale = Configs.Ori_Land ? Configs.LAND_V_Scale : Configs.V_Scale;

        int width = ((int) (Configs.IME_WIDTH * hScale));
        int height = ((int) (Configs.IME_KEYBOARD_H * vScale));
        setMeasuredDimension(width, height);
    }

    /**
     * Must be called before any card is tapped, because the click listener uses this field without
     * a null check.
     */
    public void setKeyboardActionListener(LatinIME latinIME) {
        this.imeService = latinIME;
    }
}
