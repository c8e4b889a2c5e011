/*
 * Lists the personal dictionary's words, sorted by WORD, in a plain one-line-per-item list built
 * once when the activity is created. Without arguments or a "locale" string every word is shown.
 */
package unnamed;

import android.app.ListFragment;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.UserDictionary;
import android.widget.ArrayAdapter;

import java.util.ArrayList;
import java.util.List;

/** The words of the personal dictionary in one language (the "locale" argument; none: every language). */
public class LocalePickerFragment extends ListFragment {

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        String locale = getArguments() == null ? null : getArguments().getString("locale");
        List<String> words = new ArrayList<>();
        // With no locale, both the selection and its argument are null, so every row comes back.
        // Otherwise the tag is bound to LOCALE=? as an exact match.
        Cursor cursor = getActivity().getContentResolver().query(UserDictionary.Words.CONTENT_URI,
                new String[] {UserDictionary.Words.WORD}, locale == null ? null : UserDictionary.Words.LOCALE + "=?",
                locale == null ? null : new String[] {locale}, UserDictionary.Words.WORD);
        // A null cursor leaves the list empty instead of failing.
        if (cursor != null) {
            try {
                while (cursor.moveToNext()) {
                    words.add(cursor.getString(0));
                }
            } finally {
                cursor.close();
            }
        }
        setListAdapter(new ArrayAdapter<>(getActivity(), android.R.layout.simple_list_item_1, words));
    }
}
