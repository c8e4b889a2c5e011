/*
 * Holds a text-recognition result: words_result lists each recognized text line with its bounding
 * box, and paragraphs_result groups those lines by listing their indexes into words_result. The
 * two _num fields are counts carried beside the lists and are never checked against the list sizes
 * here. Any list may be null when it was never set.
 */
package cn.vellavio.ime.bean;

import java.util.List;

public class ImageRecBean {

    /**
     * log_id is kept as a String and no method here reads it.
     */
    public String log_id;
    /**
     * Carried as received, independent of paragraphs_result.size().
     */
    public int paragraphs_result_num;
    public int words_result_num;
    public List<ParagraphsResultBean> paragraphs_result;
    public List<WordsResultBean> words_result;

    public String getLog_id() {
        return log_id;
    }

    public List<ParagraphsResultBean> getParagraphs_result() {
        return paragraphs_result;
    }

    public int getParagraphs_result_num() {
        return paragraphs_result_num;
    }

    public List<WordsResultBean> getWords_result() {
        return words_result;
    }

    public int getWords_result_num() {
        return words_result_num;
    }

    public void setLog_id(String log_id) {
        this.log_id = log_id;
    }

    public void setParagraphs_result(List<ParagraphsResultBean> paragraphs_result) {
        this.paragraphs_result = paragraphs_result;
    }

    public void setParagraphs_result_num(int paragraphs_result_num) {
        this.paragraphs_result_num = paragraphs_result_num;
    }

    public void setWords_result(List<WordsResultBean> words_result) {
        this.words_result = words_result;
    }

    public void setWords_result_num(int words_result_num) {
        this.words_result_num = words_result_num;
    }

    public static class ParagraphsResultBean {


        /**
         * Indexes into the outer words_result list: [0, 2] means lines words_result.get(0) and
         * get(2) form this paragraph, and an index past that list's size throws
         * IndexOutOfBoundsException on get.
         */
        public List<Integer> words_result_idx;

        public List<Integer> getWords_result_idx() {
            return words_result_idx;
        }

        public void setWords_result_idx(List<Integer> words_result_idx) {
            this.words_result_idx = words_result_idx;
        }

    }

    public static class WordsResultBean {

        public LocationBean location;
        public String words;

        public LocationBean getLocation() {
            return location;
        }

        public String getWords() {
            return words;
        }

        public void setLocation(LocationBean location) {
            this.location = location;
        }

        public void setWords(String words) {
            this.words = words;
        }

        /**
         * Box of one text line: left and top give its top-left corner and width and height its
         * extent, so left 10 with width 50 puts the right edge at 60.
         */
        public static class LocationBean {

            public int height;
            public int left;
            public int top;
            public int width;

            public int getHeight() {
                return height;
            }

            public int getLeft() {
                return left;
            }

            public int getTop() {
                return top;
            }

            public int getWidth() {
                return width;
            }

            public void setHeight(int height) {
                this.height = height;
            }

            public void setLeft(int left) {
                this.left = left;
            }

            public void setTop(int top) {
                this.top = top;
            }

            public void setWidth(int width) {
                this.width = width;
            }
        }
    }
}
