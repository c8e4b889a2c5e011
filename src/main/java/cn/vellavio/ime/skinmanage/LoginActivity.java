/*
 * Routed activity that finishes right after its base class is created, so opening its route shows
 * no screen of its own.
 */
package cn.vellavio.ime.skinmanage;

import android.os.Bundle;

import cn.vellavio.ime.Base2Activity;
import cn.vellavio.ime.R;

import com.alibaba.android.arouter.facade.annotation.Route;

@Route(path = "/app/loginActivity/")
public class LoginActivity extends Base2Activity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(null);
        finish();
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_login;
    }
}
