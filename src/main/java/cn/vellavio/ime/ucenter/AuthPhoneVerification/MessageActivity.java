/*
 * An activity that, on creation, restores its state through the superclass and then shows the
 * activity_message layout. It holds public references to a button and a number text field.
 */
package cn.vellavio.ime.ucenter.AuthPhoneVerification;

import android.app.Activity;
import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;

import androidx.annotation.Nullable;

import cn.vellavio.ime.R;

public class MessageActivity extends Activity {

    public Button mAuthButton;
    public EditText mNumberEt;


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_message);


    }

}
