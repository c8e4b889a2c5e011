/*
 * Each call builds a new, empty DictionaryFacilitator; the testing flag changes nothing.
 */
package cn.vellavio.ime;

/** Makes the keyboard's dictionary facilitator. */
public final class DictionaryFacilitatorProvider {
    private DictionaryFacilitatorProvider() {
    }

    public static DictionaryFacilitator getDictionaryFacilitator(boolean isNeededForTesting) {
        return new DictionaryFacilitator();
    }
}
