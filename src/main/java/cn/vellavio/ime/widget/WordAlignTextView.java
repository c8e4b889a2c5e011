/*
 * Draws space-separated text as justified lines of its own instead of using TextView's layout.
 * Before every frame the pre-draw listener calls updateLayout. It reads size and position from the
 * view, splits the text into words, lets splitLines wrap them into Line records with their
 * leftover width, and resizes the view to fit the line count. onDraw then walks those lines,
 * spreading each line's spare width over its gaps and moving drawY down one lineHeight per line.
 * The lines list, spaceWidth and drawY are shared between these steps, so updateLayout must run
 * before onDraw.
 */
package cn.vellavio.ime.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import androidx.appcompat.widget.AppCompatTextView;

import java.util.ArrayList;
import java.util.List;

import unnamed.DimenUtils;

public class WordAlignTextView extends AppCompatTextView {

    public static final String TAG = WordAlignTextView.class.getSimpleName();

    public int maxLines;
    public List<Line> lines = new ArrayList<>();// 存放所有行数据的集合
    public int lineCount;// 总行数
    /**
     * Holds getRight(), the right edge in the parent's coordinates, which splitLines uses as the
     * width bound.
     */
    public int right;// 画布宽度
    public int startX;// 绘制初始的X位置

    public float textSize;
    public float lineHeight;// 每行高度
    /**
     * Reset to getTop() by updateLayout and advanced by lineHeight for each drawn line, so it must
     * be reset before each draw pass.
     */
    public int drawY;// 绘制Y的基本坐标

    public float spaceWidth = 0;// 一个空格宽度

    // 存放 用空格隔开的字符串
    public String[] words;

    public WordAlignTextView(Context context) {
        this(context, null);
    }

    public WordAlignTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WordAlignTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Runs before each frame is drawn, so line data and height are recomputed from the current
        // text every time; returning true lets the draw go ahead.
        getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                updateLayout();
                return true;
            }
        });
    }

    /**
     * 计算行元素
     */
    public final void splitLines() {
        // 每次重新计算前清空旧的行数据
        lines.clear();

        // Usable width is the right edge minus the start and a 10dp margin: with right 1080,
        // startX 0 and 10dp = 30px, this gives 1050.
        int drawTotalWidth = right - startX - DimenUtils.dpToPx(getContext(), 10.0F);
        String testStr = "drawTotalWidth=" + drawTotalWidth;

        // 行数据集合。
        List<Float> tempList = new ArrayList<>();

        TextPaint paint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        paint.density = getResources().getDisplayMetrics().density;
        paint.setTextSize(textSize);// 设置字体大小

        spaceWidth = paint.measureText(" ");// 获取 一个空格宽度

        Line line;
        float f_strWidthSum = 0;// 文字总长度。
        float strWidth = 0;// 每个文字宽度
        String lineStr = "";// 每行文本
        for (int i = 0; i < words.length; i++) {
            line = new Line();

            strWidth = paint.measureText(words[i] + " ");// 获取 每个文字的 宽度
            tempList = new ArrayList<>();
            tempList.add(strWidth);// 存放 每个词的宽度
            line.wordWidths = tempList;
            f_strWidthSum += strWidth;// 累计，


            // Each width includes the word's trailing space. With drawTotalWidth 300 and words
            // 120, 120 and 100 wide, the third word pushes the sum to 340. The first two then form
            // a line with extraSpace 60, and the new line starts at 100. Word i is not in lineStr
            // yet, which is why its width is subtracted.
            if (f_strWidthSum >= drawTotalWidth) {


                line.extraSpace = drawTotalWidth - (f_strWidthSum - strWidth);// 总宽度 - 当前行宽度= 当前空缺宽度

                lineStr = lineStr.trim();
                line.words = lineStr.split(" ");
                // Re-measured from the split words so the indexes match line.words, which onDraw
                // relies on.
                line.wordWidths = measureWords(line.words, paint);
                lines.add(line);// 存放到 行 集合中去

                lineStr = words[i] + " ";// 重新赋值新的
                f_strWidthSum = strWidth;
                continue;
            }

            lineStr += words[i] + " ";// 格式化成 被空格隔开的每个词

        }
        // The last line is never closed by the wrap branch, so it gets whatever width is left,
        // e.g. 300 - 100 = 200 in the example above.
        if (!lineStr.isEmpty()) {
            line = new Line();
            line.extraSpace = drawTotalWidth - f_strWidthSum;
            line.words = lineStr.trim().split(" ");
            line.wordWidths = measureWords(line.words, paint);
            lines.add(line);
        }
    }

    private static List<Float> measureWords(String[] lineWords, TextPaint paint) {
        List<Float> widths = new ArrayList<>();
        for (String w : lineWords) {
            widths.add(paint.measureText(w + " "));
        }
        return widths;
    }

    /**
     * 可在任意有需要的地方调用该方法进行更新UI显示
     */
    public void updateLayout() {
        textSize = getTextSize();
        lineHeight = getLineHeight();
        startX = 0;
        right = getRight();
        drawY = getTop();
        String text = getText().toString();
        String testStr = "text: " + text;
        // text 不能为空
        if (!TextUtils.isEmpty(text)) {
            words = text.split(" ");// 切割为 词

            splitLines();// 计算行

            lineCount = lines.size();// 获取行数

            ViewGroup.MarginLayoutParams p = (ViewGroup.MarginLayoutParams) getLayoutParams();
            // Height covers every line plus two extra line heights, the padding and the vertical
            // margins; the cast needs margin-type layout params from the parent.
            this.setHeight((int) (lineHeight * lineCount + lineHeight * 2 + getPaddingBottom() + getPaddingTop() + p.bottomMargin + p.topMargin));//重新设置控件高度
        }
    }

    @Override
    public void onDraw(Canvas canvas) {
        int bottom = getBottom();

        // 如果限定了最大行数，则进行判断
        int showMaxLineCount = lines.size();
        if (maxLines != 0 && showMaxLineCount > maxLines) {
            showMaxLineCount = maxLines;
        }
        for (int i = 0; i < showMaxLineCount; i++) {
            try {
                Line line = lines.get(i);

                float extraWidth;
                float extraSpaceTemp = line.extraSpace;// 多余的空间

                float everySpaceWidth = 0;// 空格宽度

                // Word widths already include one space each, so the n space widths are added back
                // to the leftover before dividing by the n-1 gaps. Example: 3 words, spaceWidth 10
                // and extraSpace 60 give 90 / 2 = 45 per gap.
                extraWidth = spaceWidth * line.words.length + extraSpaceTemp;// 整行空间

                every_space_word:
                {
                    // 每个空格的宽度
                    everySpaceWidth = extraWidth / (line.words.length - 1);
                }

                float x = startX;// 第i行的起点
                // Goes from the last word to the first while x moves right, so the last word lands
                // at startX and the first word at the right end.
                for (int j = line.words.length - 1; j >= 0; j--) {// 每个词
                    String cnmd = "----" + line.words[j];
                    // 必须先画出该词，再计算下一个词的起点。
                    canvas.drawText(line.words[j], x, drawY, getPaint());// 画出该文字
                    x += line.wordWidths.get(j) + everySpaceWidth;// 每个词进行累加，该词宽度+ 空格宽度=下一个词的起点
                }
                // Advances the shared baseline; it only returns to the top when updateLayout runs
                // again.
                this.drawY += lineHeight;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 设置文本展示最大的展示行数，超过maxLines不予展示, 为0时不限制。
     */
    @Override
    public void setMaxLines(int maxLines) {
        // Only stored for onDraw; super is not called, so TextView's own line limit stays
        // unchanged.
        this.maxLines = maxLines;
    }

    public void setLineSpacingExtra(int add) {
    }

    // struct of line
    public class Line {
        public float extraSpace;// 多余空间
        public String[] words;// 一行用空格切割为 词
        /**
         * Each width is measured as the word plus one trailing space.
         */
        public List<Float> wordWidths;// 每个字的宽度
    }


}
