package unnamed;

/** A key's preview style in a skin's layout: size, label and the image per night mode. */
public class KeyStyle {
    public int width, height, textSize, textBaseline;
    public int[] imageIds = new int[2];
    public int[] textColors = new int[2];
    public String text = "";

    public String getText() {
        return text;
    }
}
