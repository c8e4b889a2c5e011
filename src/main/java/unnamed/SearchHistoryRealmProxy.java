package unnamed;

import java.util.Date;

/** The persisted fields of {@link cn.vellavio.ime.bean.SearchHistoryBean}, read and written only through these pairs. */
public interface SearchHistoryRealmProxy {
    Date realmGet$searchDate();
    String realmGet$searchTitle();
    void realmSet$searchDate(Date searchDate);
    void realmSet$searchTitle(String searchTitle);
}
