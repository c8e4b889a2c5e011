package cn.vellavio.ime.bean;

/** A message to the user: its title and text. */
public class MessageBean {
    private final String title;
    private final String content;

    public MessageBean(String title, String content) {
        this.title = title;
        this.content = content;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }
}
