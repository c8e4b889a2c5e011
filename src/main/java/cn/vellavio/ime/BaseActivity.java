package cn.vellavio.ime;

import androidx.appcompat.app.AppCompatActivity;

/** Base of the app's plain screens. */
public class BaseActivity extends AppCompatActivity {
}
