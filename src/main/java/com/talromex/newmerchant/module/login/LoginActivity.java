/*
 * Hosts the login screen: it makes the status bar transparent with content laid out beneath it,
 * then places a single LoginFragment into activity_login.
 */
package com.talromex.newmerchant.module.login;

import android.graphics.Color;
import android.os.Build;
import android.view.View;

import com.talromex.newmerchant.R;
import com.talromex.newmerchant.base.BaseActivity;

public class LoginActivity extends BaseActivity {

    private LoginFragment loginFragment;

    @Override
    protected void initalizeViewData() {
        super.initalizeViewData();
    }

    @Override
    protected void initalizeViews() {
        //全透状态栏
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // These flags and the transparent color below let the layout draw behind the status
            // bar; they apply only on API 21 and later.
            getWindow().getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                            | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            getWindow().setStatusBarColor(Color.TRANSPARENT);
        }
        // The null check stops a second fragment from being added if initalizeViews runs again on
        // this instance.
        if (loginFragment == null) {
            loginFragment = LoginFragment.getInstance();
            replaceFragment(loginFragment, false, "login_view");
        }

    }

    @Override
    protected int getLayoutView() {
        return R.layout.activity_login;
    }

    @Override
    protected void initializeDependencyInjector() {

    }
}
