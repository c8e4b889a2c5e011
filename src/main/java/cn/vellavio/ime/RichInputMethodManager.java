/*
 * Keeps a process-wide singleton that builds one keyboard subtype per entry of LANGUAGES in code
 * and tracks which of them is current. init must run before the other calls: it stores the
 * application context and the system InputMethodManager and fills the subtype list, and until then
 * getCurrentSubtype returns null and the system-facing methods have no manager. Language changes
 * go through setCurrentSubtype, switchToNextInputMethod or setInputMethodAndSubtype, which all end
 * by replacing current. The last also tells the system when a window token is given.
 */
package cn.vellavio.ime;

import android.content.Context;
import android.os.IBinder;
import android.view.inputmethod.InputMethodInfo;
import android.view.inputmethod.InputMethodManager;
import android.view.inputmethod.InputMethodSubtype;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import cn.vellavio.ime.utils.SubtypeLocaleUtils;

/**
 * The keyboard's languages (subtypes ug, en and zh, as res/xml/method.xml declares them) and the
 * current one, over the system's input-method manager.
 */
public final class RichInputMethodManager {
    /** The languages of the keyboard, in the order the swipe goes through them. */
    public static final String[] LANGUAGES = {"ug", "en", "zh"};

    /**
     * Created eagerly, so getInstance never returns null, but its fields stay empty until init.
     */
    private static final RichInputMethodManager INSTANCE = new RichInputMethodManager();

    private Context context;
    private InputMethodManager imm;
    /**
     * getSubtypes hands this list out directly, and its order is the cycle order of
     * switchToNextInputMethod.
     */
    private final List<InputMethodSubtype> subtypes = new ArrayList<>();
    /**
     * Null until the first refresh, then never null again, because every later setter replaces it
     * only with a subtype that was found.
     */
    private RichInputMethodSubtype current;

    /** A subtype with its locale. */
    public static final class RichInputMethodSubtype {
        private final InputMethodSubtype subtype;

        RichInputMethodSubtype(InputMethodSubtype subtype) {
            this.subtype = subtype;
        }

        public Locale getLocale() {
            return SubtypeLocaleUtils.getSubtypeLocale(subtype);
        }

        public InputMethodSubtype getRawSubtype() {
            return subtype;
        }
    }

    public static void init(Context context) {
        // Storing the application context keeps the singleton from holding the caller's
        // shorter-lived context.
        INSTANCE.context = context.getApplicationContext();
        INSTANCE.imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        INSTANCE.refreshSubtypeCaches();
    }

    public static RichInputMethodManager getInstance() {
        return INSTANCE;
    }

    public InputMethodManager getInputMethodManager() {
        return imm;
    }

    public void refreshSubtypeCaches() {
        subtypes.clear();
        for (String language : LANGUAGES) {
            // Each language code serves as locale and tag, and its String hashCode is the subtype
            // id, so a language gets the same id on every rebuild.
            subtypes.add(new InputMethodSubtype.InputMethodSubtypeBuilder()
                    .setSubtypeLocale(language)
                    .setLanguageTag(language)
                    .setSubtypeMode("keyboard")
                    .setSubtypeNameResId(0)
                    .setSubtypeId(language.hashCode())
                    .build());
        }
        // Only the first refresh picks a default, the first language "ug"; later refreshes leave
        // the choice alone.
        if (current == null) {
            current = new RichInputMethodSubtype(subtypes.get(0));
        }
    }

    public List<InputMethodSubtype> getSubtypes() {
        return subtypes;
    }

    public List<InputMethodSubtype> getMyEnabledInputMethodSubtypeList(boolean allowsImplicitlySelectedSubtypes) {
        // Returns a copy, so callers can change it without touching the cached list; the flag is
        // not used.
        return new ArrayList<>(subtypes);
    }

    public RichInputMethodSubtype getCurrentSubtype() {
        return current;
    }

    public Locale getCurrentSubtypeLocale() {
        return current.getLocale();
    }

    public String getCombiningRulesExtraValueOfCurrentSubtype() {
        return SubtypeLocaleUtils.getCombiningRulesExtraValue(current.getRawSubtype());
    }

    /** Makes the subtype of the language ("ug", "en" or "zh") current. */
    public void setCurrentSubtype(String language) {
        // Only the language part is compared, so an unknown code such as "fr" finds nothing and
        // current stays as it was.
        InputMethodSubtype subtype = findSubtypeByLocale(new Locale(language));
        if (subtype != null) {
            current = new RichInputMethodSubtype(subtype);
        }
    }

    public InputMethodSubtype findSubtypeByLocale(Locale locale) {
        for (InputMethodSubtype subtype : subtypes) {
            // A locale with a country, such as zh_CN, still matches the "zh" subtype because only
            // getLanguage is compared.
            if (SubtypeLocaleUtils.getSubtypeLocale(subtype).getLanguage().equals(locale.getLanguage())) {
                return subtype;
            }
        }
        return null;
    }

    public boolean checkIfSubtypeBelongsToThisImeAndEnabled(InputMethodSubtype subtype) {
        return subtype != null && subtypes.contains(subtype);
    }

    public void onSubtypeChanged(InputMethodSubtype subtype) {
        if (checkIfSubtypeBelongsToThisImeAndEnabled(subtype)) {
            current = new RichInputMethodSubtype(subtype);
        }
    }

    public String getInputMethodIdOfThisIme() {
        // Returns the id of the listed input method whose package is this app's; if there is none,
        // it builds an id of the package plus "/.LatinIME".
        for (InputMethodInfo info : imm.getInputMethodList()) {
            if (info.getPackageName().equals(context.getPackageName())) {
                return info.getId();
            }
        }
        return context.getPackageName() + "/.LatinIME";
    }

    public boolean hasMultipleEnabledIMEsOrSubtypes(boolean shouldIncludeAuxiliarySubtypes) {
        // True whenever the three subtypes are cached, whatever the system list holds; the flag is
        // not used.
        return imm.getEnabledInputMethodList().size() > 1 || subtypes.size() > 1;
    }

    /** Whether the keyboard offers switching on to another input method (the system's list). */
    public boolean shouldOfferSwitchingToNextInputMethod(IBinder token, boolean defaultValue) {
        // Without a window token the system cannot be asked, so the caller's default decides.
        return token == null ? defaultValue : imm.shouldOfferSwitchingToNextInputMethod(token);
    }

    /** Goes to the next language of this keyboard, or (not onlyCurrentIme) to the next input method. */
    public boolean switchToNextInputMethod(IBinder token, boolean onlyCurrentIme) {
        // A null token also keeps the switch inside this keyboard, because the system call needs a
        // token.
        if (onlyCurrentIme || token == null) {
            // Cycles through LANGUAGES: from "zh" at index 2, (2 + 1) % 3 gives 0, back to "ug".
            int next = (subtypes.indexOf(current.getRawSubtype()) + 1) % subtypes.size();
            setInputMethodAndSubtype(token, subtypes.get(next));
            return true;
        }
        return imm.switchToNextInputMethod(token, false);
    }

    /** Makes the subtype current here and tells the system. */
    public void setInputMethodAndSubtype(IBinder token, InputMethodSubtype subtype) {
        // The local current subtype changes first, so the keyboard uses the new language even when
        // there is no token to tell the system.
        onSubtypeChanged(subtype);
        if (token != null) {
            imm.setInputMethodAndSubtype(token, getInputMethodIdOfThisIme(), subtype);
        }
    }
}
