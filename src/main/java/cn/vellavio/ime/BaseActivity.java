package cn.vellavio.ime;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import cn.vellavio.base.ViewManager;

/** Base of the app's plain screens: while one lives, it is among the screens the app's dialogs open over. */
public class BaseActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ViewManager.getInstance().addActivity(this);
    }

    @Override
    protected void onDestroy() {
        ViewManager.getInstance().removeActivity(this);
        super.onDestroy();
    }
}
