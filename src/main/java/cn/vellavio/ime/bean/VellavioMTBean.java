/*
 * Holds a conversion result with a success flag, the src and dest strings, a ug string and a list
 * of ZhBean entries.
 */
package cn.vellavio.ime.bean;

import java.util.List;

public class VellavioMTBean {

    /**
     * Defaults to false, so a bean that was never filled reads as failed.
     */
    public boolean success;
    public String ug;
    public String src;
    public String dest;
    public List<ZhBean> zh;

    public String getDest() {
        return dest;
    }

    public String getSrc() {
        return src;
    }

    public String getUg() {
        return ug;
    }

    public List<ZhBean> getZh() {
        return zh;
    }

    public boolean isSuccess() {
        return success;
    }

    public void setDest(String dest) {
        this.dest = dest;
    }

    public void setSrc(String src) {
        this.src = src;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public void setUg(String ug) {
        this.ug = ug;
    }

    public void setZh(List<ZhBean> zh) {
        this.zh = zh;
    }

    public static class ZhBean {

        /**
         * word and pinyin are separate lists, and nothing here keeps their lengths or order in
         * step, so check both sizes before pairing them by index.
         */
        public List<String> word;
        public List<String> pinyin;

        public List<String> getPinyin() {
            return pinyin;
        }

        public List<String> getWord() {
            return word;
        }

        public void setPinyin(List<String> pinyin) {
            this.pinyin = pinyin;
        }

        public void setWord(List<String> word) {
            this.word = word;
        }
    }
}
