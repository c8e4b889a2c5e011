package cn.vellavio.ime.ucenter;

import android.graphics.Paint;
import android.text.TextPaint;
import android.text.TextUtils;
import android.widget.TextView;

import java.util.ArrayList;

/**
 * Justifies a TextView's text by padding the gaps between words with spaces until each line nears
 * maxWidth.
 */
public class TextJustification {
    // fills the give paragraph(string) with the text justification algo
    public static void justify(TextView tv, float maxWidth){

        String paragraph = tv.getText().toString();
        TextPaint paint = tv.getPaint();
        ArrayList<String> justifiedParagraph = new ArrayList<String>();

        // split the paragraph by \n+
        ArrayList<String> paraBr = paraBreak(paragraph);
        // process each paragraph separately
        String justifedPara = "";
        for(int i=0; i<paraBr.size(); i++){
            String para = paraBr.get(i).trim();

            ArrayList<String> justified = lineBreak(para, paint, maxWidth);

            // Strips the leading space that lineBreak puts before a paragraph's first word. Each
            // paragraph ends with one \n, so runs of blank lines end up as one.
            justifedPara += TextUtils.join(" ", justified).replaceFirst("\\s*","").replaceFirst("\\s*", "") + "\n";
        }
        tv.setText(justifedPara);
    }

    // adjusts the add spaces to each word, so that the line length increases
    // justifies the line
    public static String justifyLine(String line, int addSpace){
        // Splits on single whitespace characters, so adjacent spaces yield empty words that still
        // count as gaps.
        String[] words = line.split("\\s");
        String spaces = " ";

        // a single word has no gaps to widen
        while(words.length > 1 && addSpace >= words.length-1){
            spaces += " ";
            addSpace -= (words.length-1);
        }
        String justifiedLine = "";
        int i=0;
        for(String word: words){
            if(i<addSpace)
                justifiedLine += word + " " +spaces;
            else
                justifiedLine += word+spaces;
            i++;
        }
        return justifiedLine;
    }


    public static ArrayList<String> lineBreak(String paragraph, Paint paint, float maxWidth){
        // divide each para into words and pack as much as you can on a line,
        // the width of each candidate line is measured with the paint
        String[] words = paragraph.split("\\s");

        ArrayList<String> justifiedPara = new ArrayList<String>();

        int extra;
        int i = 0;
        String line = "";

        while(i<words.length){
            String word = words[i];
            if(paint.measureText(line+" "+word) <= maxWidth)
                line += " "+word;
            else{
                // now add spaces to line according to alignement algo
                extra = (int) ((maxWidth - paint.measureText(line))/paint.measureText(" "));
                justifiedPara.add(justifyLine(line, extra));

                line = word;
            }
            i++;
        }
        // The last line of a paragraph is added without justification.
        justifiedPara.add(line);
        return justifiedPara;
    }

    // paragraph breaks set the location of \n, and divides the entire text
    // into related paragraphs,
    // returns a string array of paragraphs in the document
    public static ArrayList<String> paraBreak(String doc){

        ArrayList<String> paragraphs = new ArrayList<String>();
        // Splitting on \n+ drops empty lines between paragraphs. Trailing newlines give no extra
        // paragraph.
        String[] para = doc.split("\\n+");
        for(String p: para)
            paragraphs.add(p);
        return paragraphs;
    }
}
