/*
 * Shows activity_guide with no dependencies and no view setup. The whole behaviour is the
 * btn_enter handler, which the view binder calls through a debouncing listener.
 */
package com.talromex.newmerchant.module.system;

import android.view.View;

import butterknife.OnClick;

import com.talromex.newmerchant.NewMerchantApplication;
import com.talromex.newmerchant.R;
import com.talromex.newmerchant.base.BaseActivity;
import com.talromex.newmerchant.base.IntentStart;

/**
 * 描述:引导页。首次使用时展示应用介绍, 点击进入后记下已看过引导(之后 isFirst 为 false)并打开登录页。
 */
public class GuideActivity extends BaseActivity {

    @Override
    protected void initializeDependencyInjector() {
    }

    @Override
    protected int getLayoutView() {
        return R.layout.activity_guide;
    }

    @Override
    protected void initalizeViews() {
    }

    @OnClick({R.id.btn_enter})
    void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_enter:
                // The seen flag is saved before the login screen starts. finish then removes the
                // guide from the back stack, so pressing back does not return to it.
                NewMerchantApplication.getInstance().getRepositoryComponent().getDataRepository().intoGuide();
                IntentStart.getInstance().startLoginActivity();
                finish();
                break;
        }
    }
}
