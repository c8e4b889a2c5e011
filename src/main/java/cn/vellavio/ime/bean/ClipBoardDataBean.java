package cn.vellavio.ime.bean;

/** One row of the clipboard panel: a kept text, and whether it is picked for deleting. */
public class ClipBoardDataBean {
    private final String content;
    private boolean select;

    public ClipBoardDataBean(String content, boolean select) {
        this.content = content;
        this.select = select;
    }

    public String getContent() {
        return content;
    }

    public boolean getSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
