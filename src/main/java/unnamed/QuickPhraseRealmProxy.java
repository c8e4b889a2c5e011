package unnamed;

import java.util.Date;

/** The persisted fields of {@link cn.vellavio.ime.bean.QuickPhraseBean}, read and written only through these pairs. */
public interface QuickPhraseRealmProxy {
    Date realmGet$createTime();
    String realmGet$phraseContent();
    String realmGet$phraseId();
    void realmSet$createTime(Date createTime);
    void realmSet$phraseContent(String phraseContent);
    void realmSet$phraseId(String phraseId);
}
