package cn.vellavio.ime.update;

import android.os.Bundle;
import android.preference.PreferenceManager;

import androidx.appcompat.app.AppCompatActivity;

import unnamed.PrefUtils;

/**
 * The update check as a screen of its own (see-through): asks the server for a newer version and,
 * when there is one, offers it in UpdateManager's popup, in the language given ("language", else
 * the app's).
 */
public class AppUpdateActivity extends AppCompatActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String language = getIntent().getStringExtra("language");
        new UpdateManager(this).checkUpdateInfo(language != null ? language
                : PrefUtils.getLanguage(PreferenceManager.getDefaultSharedPreferences(this)));
    }
}
