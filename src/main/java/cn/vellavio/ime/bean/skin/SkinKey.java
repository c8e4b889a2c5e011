/*
 * Describes one key of a skin keyboard: geometry, text, colors, image ids, and popup and
 * swipe-menu settings, plus touch state (pressed, shifted, scrollPos, pressedIndex). The predicate
 * methods derive the key's behavior from type and functionCode. shifted changes the code and text
 * a key emits. Vertical positions inside the key map to rows of height textSize + lineSpace,
 * offset by scrollPos; getScrollKeyCode, getSelectedPinyin and setPressedIndex share that mapping.
 */
package cn.vellavio.ime.bean.skin;

import android.graphics.Rect;

import java.util.List;

import unnamed.uk;

public class SkinKey {

    /**
     * 0 means no markAs* call has run. Each markAs* call stores one of LEFT, TOP, RIGHT or BOTTOM,
     * so a later call replaces an earlier one.
     */
    public int edge = 0;

    public int functionCode;
    /**
     * 高度
     */
    public int height;
    public int iconWidth;
    public int iconHeight;
    /**
     * 图标距离顶部偏移量
     */
    public int iconYOffset;

    /**
     * 按键ID
     */
    public int id;

    /**
     * 次要文本
     */
    public String minorText;

    /**
     * 键码
     */
    public int keyCode;

    public int minorTextAlign = 1;
    /**
     * 次要文本颜色
     */
    public int[] minorTextColor = new int[2];

    /**
     * 次要文本大小
     */
    public int minorTextSize;

    /**
     * 距离顶部偏移量
     */
    public int minorTextYOffset;

    /**
     * 主要文本
     */
    public String text;

    /**
     * 文本颜色
     */
    public int[] textColor = new int[2];

    /**
     * 选中后的文本颜色
     */
    public int[] selectedTextColor = new int[2];

    /**
     * 按键背景色
     */
    public int[] bgColor = new int[2];

    /**
     * 按下背景色
     */
    public int[] pressedBgColor = new int[2];

    /**
     * 图标颜色
     */
    public int[] iconColor = new int[2];

    /**
     * 选中后的图标颜色
     */
    public int[] selectedIconColor = new int[2];

    /**
     * 图标
     */
    public int[] iconResId = new int[2];

    /**
     * 选中后的图标
     */
    public int[] selectedIconResId = new int[2];

    /**
     * 背景图
     */
    public int[] bgResId = new int[2];

    /**
     * 按下背景图
     */
    public int[] pressedBgResId = new int[2];

    /**
     * 点击响应区域宽度
     */
    public int hitWidth;

    /**
     * 点击响应区域高度
     */
    public int hitHeight;

    /**
     * 点击响应区域X坐标
     */
    public int hitX;

    /**
     * 点击响应区域Y坐标
     */
    public int hitY;

    /**
     * 气泡字体大小
     */
    public int zoomTextSize;

    /**
     * 气泡文字坐标偏移量
     */
    public int zoomTextYOffset;

    /**
     * 上下滑动可选的子键
     */
    public String[] subkeys;

    /**
     * 滑动的编号
     */
    public int pressedIndex = 0;

    /**
     * 气泡文字
     */
    public String zoomText;

    /**
     * 气泡对齐方式
     */
    public int zoomXAlign;

    /**
     * 气泡Y轴偏移量
     */
    public int zoomYOffset;

    /**
     * 气泡宽度
     */
    public int zoomWidth;

    /**
     * 气泡高度
     */
    public int zoomHeight;

    /**
     * 气泡背景图
     */
    public int[] zoomBgResId = new int[2];

    /**
     * 气泡文字颜色
     */
    public int[] zoomTextColor = new int[2];

    /**
     * 滑动菜单背景图
     */
    public int[] swipeBgResId = new int[2];

    /**
     * 滑动菜单选中项背景图
     */
    public int[] swipeSelectedItemBgResId = new int[2];

    /**
     * 滑动菜单文字颜色
     */
    public int[] swipeTextColor = new int[2];

    /**
     * 滑动菜单选中项文字颜色
     */
    public int[] swipeSelectedTextColor = new int[2];

    /**
     * 滚动量
     */
    public float scrollPos = 0;

    /**
     * 滑动菜单文字
     */
    public String swipeText;

    /**
     * 滑动菜单宽度
     */
    public int swipeWidth;

    /**
     * 滑动菜单高度
     */
    public int swipeHeight;

    /**
     * 滑动菜单对齐方式
     */
    public int swipeXAlign;

    /**
     * 滑动菜单Y轴偏移量
     */
    public int swipeYOffset;

    /**
     * 滑动菜单文字大小
     */
    public int swipeTextSize;

    /**
     * 滑动菜单子项宽度
     */
    public int swipeItemWidth;

    /**
     * 滑动菜单子项高度
     */
    public int swipeItemHeight;

    /**
     * 滑动菜单子项间隔
     */
    public int swipePadding;

    /**
     * 滑动菜单背景图宽度拉伸量
     */
    public int swipeBgXStretch;

    /**
     * 滑动菜单背景图高度拉伸量
     */
    public int swipeBgYStretch;

    /**
     * 是否显示九宫格拼音
     */
    public boolean showNinePinyin = false;

    public int[] selectedItemColor = new int[2];

    public int[] selectedItemBgColor = new int[2];

    public boolean pressed; /*是否被按下*/
    public boolean shifted;
    public int soundId;
    public int animId;
    /**
     * The predicates below test this field. Types 1 and 3 allow swipe more-keys, 2 marks action
     * keys whose functionCode refines their behavior, 7 is what isShift tests, and 6 is what
     * Skin.getHandwriteKey looks for.
     */
    public int type;
    public int width;
    /**
     * x, y, width and height give the box that getHitBox, isOnKey and squaredDistanceToEdge use;
     * those methods do not read the hit* fields.
     */
    public int x;
    public int y;

    /**
     * 文本Y轴偏移量
     */
    public int textYOffset;

    /**
     * 文本大小
     */
    public int textSize;

    /**
     * 笔画区域颜色
     */
    public int[] strokeColor = new int[2];

    /**
     * 英文联想
     */
    public boolean englishSuggest = false;

    /**
     * 行间距
     */
    public int lineSpace;

    public uk[] mMoreKeys;
    public int[] selectedBgResId = new int[2];
    public int[] pressedIconResId = new int[2];
    public int[] searchIconResId = new int[2];
    public int[] returnIconResId = new int[2];
    public int[] sendIconResId = new int[2];
    public int[] nextIconResId = new int[2];
    public int[] previousIconResId = new int[2];
    public int[] doneIconResId = new int[2];
    public int[] goIconResId = new int[2];
    public int[] searchPressedIconResId = new int[2];
    public int[] returnPressedIconResId = new int[2];
    public int[] sendPressedIconResId = new int[2];
    public int[] nextPressedIconResId = new int[2];
    public int[] previousPressedIconResId = new int[2];
    public int[] donePressedIconResId = new int[2];
    public int[] goPressedIconResId = new int[2];
    /**
     * setNinePinyins fills this array, and getSelectedPinyin reads it using the same row index as
     * the scroll list.
     */
    public String[] ninePinyins;

    /**
     * 左边
     */
    public static final int LEFT = 1;

    /**
     * 上方
     */
    public static final int TOP = 2;

    /**
     * 右边
     */
    public static final int RIGHT = 3;

    /**
     * 下边
     */
    public static final int BOTTOM = 4;

    /**
     * 返回当前编码，shift 状态下小写字母转为大写
     */
    public int getCode() {
        int keyCode = this.keyCode;
        // Shift upper-cases only ASCII a to z, by subtracting 32; for example, 'q' (113) becomes
        // 'Q' (81). Digits, symbols and negative codes pass through unchanged.
        if (this.shifted && keyCode >= 'a' && keyCode <= 'z') {
            keyCode -= 32;
        }
        return keyCode;
    }

    /**
     * 获取替代键码
     */
    public int getAltCode() {
        // Needs minorText to be non-null and non-empty; only its first char is returned, as an int
        // code.
        return this.minorText.charAt(0);
    }

    /**
     * 获取当前按键输出的文字
     */
    public String getOutputText() {
        String ret = this.text;
        // The whole text is case-converted on each call, so 'Ab' yields 'AB' when shifted and 'ab'
        // otherwise; text must be non-null.
        if (shifted) {
            ret = ret.toUpperCase();
        } else {
            ret = ret.toLowerCase();
        }
        return ret;
    }

    /**
     * 获取当前的标签
     */
    public String getLabel() {
        return this.text;
    }

    /**
     * 获取预览标签
     */
    public final String getPreviewLabel() {
        // When unshifted, zoomText comes back as stored rather than lowercased, unlike
        // getOutputText.
        return this.shifted ? this.zoomText.toUpperCase() : this.zoomText;
    }

    /**
     * 返回标签内容
     */
    public String getHintLabel() {
        return this.minorText;
    }

    /**
     * 返回hit框
     */
    public Rect getHitBox() {
        // Builds a new Rect from the draw box; for example, x 10, y 20, width 50 and height 60
        // give (10, 20, 60, 80).
        return new Rect(x, y, x + width, y + height);
    }

    public int getScrollKeyCode(int x, int y) {
        // The cast applies to the float sum, and then integer division picks the row. For example,
        // scrollPos 30, y 150, this.y 100, textSize 40 and lineSpace 10 give 80 / 50 = 1.
        int index = (int) (scrollPos + y - this.y) / (this.textSize + this.lineSpace);
        if (index >= subkeys.length) {
            index = 0;
        }
        // The index is checked against subkeys but used on text. The two agree when subkeys holds
        // one entry per char of text, as setSubKeys builds it.
        return text.codePointAt(index);
    }

    public String getSelectedPinyin(float y) {
        int index = (int) (scrollPos + y - this.y) / (this.textSize + this.lineSpace);
        // Rows past the end wrap to index 0; for example, row 5 of a 4-entry list returns the
        // first pinyin.
        if (index >= ninePinyins.length) {
            index = 0;
        }
        return ninePinyins[index];
    }

    private void setSubKeys() {
        subkeys = new String[text.length()];
        for (int i = 0; i < text.length(); i++) {
            subkeys[i] = text.charAt(i) + "";
        }
    }

    /**
     * 此键是否在输入时使用替代键码
     */
    public final boolean altCodeWhileTyping() {
        return type == 3;
    }

    /**
     * 是否为动作键
     */
    public final boolean isActionKey() {
        return type == 2;
    }

    /**
     * 是否为英文联想键
     */
    public final boolean isEnSuggest() {
        return this.keyCode == -41;
    }

    public final boolean isLongPressKey() {
        // Types 1, 3 and 8 count as long-press keys; among action keys (type 2), only functionCode
        // 2 does.
        return type == 1 || type == 3 || type == 8 || (type == 2 && functionCode == 2);
    }

    /**
     * 是否为修饰键
     */
    public final boolean isModifier() {
        // Every shift key (type 7) counts as a modifier, as do action keys with functionCode 6 or
        // 7.
        return type == 7 || (type == 2 && (functionCode == 6 || functionCode == 7));
    }

    /**
     * 此键是否没有气泡预览
     */
    public final boolean noKeyPreview() {
        // Only type 1 keys get a preview; every other type returns true.
        if (type == 1) {
            return false;
        }
        return true;
    }

    /**
     * 是否为可重复触发的键
     */
    public final boolean isRepeatable() {
        return type == 2 && functionCode == 4;
    }

    public final boolean isShift() {
        return type == 7;
    }

    /**
     * 此键在按下的时候是否有气泡展示
     */
    public final boolean hasPopupHint() {
        // Always returns false, whatever the key's type.
        return false;
    }

    /**
     * 此键如果被按上划是否有气泡展示
     */
    public final boolean hasNoPanelAutoMoreKey() {
        return false;
    }

    /**
     * 按下按键
     */
    public void onPressed() {
        this.pressed = true;
    }

    /**
     * 松开此键
     */
    public void onReleased() {
        this.pressed = false;
    }

    /**
     * 此键是否被触摸到了
     */
    public boolean isOnKey(int x, int y) {
        final int left = this.x;
        final int top = this.y;
        final int width = this.width;
        final int height = this.height;
        // A key with zero or negative size never registers a touch, even at its own x and y.
        if (width <= 0 || height <= 0) {
            return false;
        }
        // Left and top edges are inside, and right and bottom edges are outside. For x 100 and
        // width 50, a touch at x 149 hits and one at 150 misses.
        return x >= left && x < left + width && y >= top && y < top + height;
    }

    /**
     * 触摸点到此键边缘距离的平方
     */
    public int squaredDistanceToEdge(int x, int y) {
        final int left = this.x;
        final int right = left + this.width;
        final int top = this.y;
        final int bottom = top + this.height;
        // Clamps the touch point onto the box, so points inside give 0. For example, with the box
        // spanning x 100 to 150 and y 0 to 60, the touch (160, 30) clamps to (150, 30), giving 10
        // * 10 = 100.
        final int edgeX = x < left ? left : (x > right ? right : x);
        final int edgeY = y < top ? top : (y > bottom ? bottom : y);
        final int dx = x - edgeX, dy = y - edgeY;
        return dx * dx + dy * dy;
    }

    public void markAsLeftEdge() {
        this.edge = LEFT;
    }

    public void markAsRightEdge() {
        this.edge = RIGHT;
    }

    public void markAsTopEdge() {
        this.edge = TOP;
    }

    public void markAsBottomEdge() {
        this.edge = BOTTOM;
    }

    public void scrolled(float spinDistanceX) {
        scrollPos += spinDistanceX;
        if (scrollPos < 0) {
            scrollPos = 0;
        }
        // The content is subkeys.length rows of textSize + lineSpace each. Five rows of 50 in a
        // 200-high key cap scrollPos at 50. With three rows the cap is -50, and because this check
        // runs after the 0 check, scrollPos ends at -50.
        if (scrollPos > subkeys.length * (textSize + lineSpace) - height) {
            scrollPos = subkeys.length * (textSize + lineSpace) - height;
        }
    }

    public String[] getMoreKeys() {
        // Null or empty swipeText, or any type other than 1 and 3, yields null rather than an
        // empty array.
        if (swipeText == null || swipeText.isEmpty()) {
            return null;
        }
        if (type == 1 || type == 3) {
            // Splits on single spaces, so 'a b c' gives three keys and 'a  b' gives 'a', '' and
            // 'b'.
            return swipeText.split(" ");
        }
        return null;
    }

    public void setNinePinyins(List<String> allChinese) {
        ninePinyins = new String[allChinese.size()];
        for (int i = 0; i < allChinese.size(); i++) {
            ninePinyins[i] = allChinese.get(i);
        }
    }

    public void setPressedIndex(float y) {
        // Uses the same row formula as getScrollKeyCode, but with no bound check, so the stored
        // index can be past the last row.
        pressedIndex = (int) (scrollPos + y - this.y) / (textSize + lineSpace);
    }
}
