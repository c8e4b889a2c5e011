/*
 * Describes one chat-bubble style, identified by its url, with a saved file path, title, text
 * color, font and size, and converts single styles or lists of them to and from JSON with Gson.
 * The text getters replace missing or unusable values with fixed defaults. The font getter also
 * opens the asset to confirm it exists, so it needs AppState.getContext() to return a context.
 */
package cn.vellavio.ime.bean;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.io.InputStream;
import java.io.Serializable;
import java.util.List;
import java.util.Objects;

import unnamed.AppState;

public class ChatBubbleDataBean implements Serializable {
    public String url;
    public String filePath;
    public String title;
    public String color;
    public String font;
    public int text_size;
    public boolean isOpen = false;

    /**
     * Gson returns null for empty input and throws JsonSyntaxException on malformed JSON; both
     * reach the caller unchanged.
     */
    public static ChatBubbleDataBean getConfig(String json) {
        Gson gson = new Gson();
        ChatBubbleDataBean data = gson.fromJson(json, new TypeToken<ChatBubbleDataBean>(){}.getType());
        return data;
    }

    public static List<ChatBubbleDataBean> getRecentlyConfig(String json) {
        Gson gson = new Gson();
        List<ChatBubbleDataBean> data = gson.fromJson(json, new TypeToken<List<ChatBubbleDataBean>>(){}.getType());
        return data;
    }

    /**
     * Returns obj as a JSON string; nothing is stored.
     */
    public static String setConfig(ChatBubbleDataBean obj) {
        Gson gson = new Gson();
        return gson.toJson(obj);
    }

    public static String setRecentlyConfig(List<ChatBubbleDataBean> data) {
        Gson gson = new Gson();
        return gson.toJson(data);
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;
        // Equality and hashCode both use only url, so two styles with the same url match in lists
        // and sets even when their other fields differ.
        if (obj == null || ChatBubbleDataBean.class != obj.getClass()) return false;
        ChatBubbleDataBean that = (ChatBubbleDataBean) obj;
        return Objects.equals(this.url, that.url);
    }

    public String getSaveFilePath() {
        return filePath;
    }

    public String getTextColor() {
        if(color == null || color.isEmpty()) return "#FFFFFF";
        // Any value without a leading '#', such as "red", falls back to white; "#FF0000" is
        // returned without further checks.
        if(!color.startsWith("#")) return "#FFFFFF";
        return color;
    }

    public int getTextSize() {
        if(text_size == 0) return 20;
        return text_size;
    }

    public String getTextTypeFace() {
        if(font == null || font.isEmpty()) return "vellavio22doutu.otf";
        String[] strings = font.split("\\.");
        // The name needs a dot with text after it: "Arial" and "abc." fall back to the default,
        // while ".otf" passes on to the asset check.
        if(strings.length < 2) return "vellavio22doutu.otf";
        try {
            // only checks that the font exists in the assets
            InputStream inputStream = AppState.getContext().getAssets().open("fonts/"+font);
            if(inputStream != null) inputStream.close();
        } catch (IOException e) {
            e.printStackTrace();
            return "vellavio22doutu.otf";
        }
        return font;
    }

    public String getTitle() {
        if(title == null || title.isEmpty()) return "ئىزدەش كىرگۈزگۈچ";
        return title;
    }

    public String getUrl() {
        return url;
    }

    @Override
    public int hashCode() {
        return Objects.hash(url);
    }

    public boolean isOpen() {
        return isOpen;
    }

    public void setOpen(boolean open) {
        isOpen = open;
    }

    public void setSaveFilePath(String saveFilePath) {
        this.filePath = saveFilePath;
    }

    public void setTextColor(String color) {
        this.color = color;
    }

    public void setTextTypeFace(String font) {
        this.font = font;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
