package unnamed;

import java.util.List;

/** What the Chinese handwriting pad reports: the candidates, the text to preview, and the commit of the top one. */
public interface HandWriteListener {
    void onRecognized(List<String> candidates);

    void onPreviewText(String text);

    void onCommitCandidate();
}
