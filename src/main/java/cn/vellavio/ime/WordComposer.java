package cn.vellavio.ime;

/** The word being typed: its letters, shown in the editor as composing text until committed. */
public final class WordComposer {
    private final StringBuilder typedWord = new StringBuilder();

    public boolean isComposingWord() {
        return typedWord.length() > 0;
    }

    public String getTypedWord() {
        return typedWord.toString();
    }

    public void add(int codePoint) {
        typedWord.appendCodePoint(codePoint);
    }

    /** Removes the last letter typed. */
    public void deleteLast() {
        if (typedWord.length() > 0) {
            int end = typedWord.length();
            typedWord.delete(typedWord.offsetByCodePoints(end, -1), end);
        }
    }

    public void reset() {
        typedWord.setLength(0);
    }
}
