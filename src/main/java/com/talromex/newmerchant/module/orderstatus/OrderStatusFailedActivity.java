package com.talromex.newmerchant.module.orderstatus;

import android.view.View;

import butterknife.OnClick;

import com.talromex.newmerchant.R;
import com.talromex.newmerchant.base.BaseActivity;
import com.talromex.newmerchant.utils.AnimationUtils;

/**
 * Screen shown when an offline order's payment failed; the cart is kept, so after going back the
 * clerk can take the payment again.
 */
public class OrderStatusFailedActivity extends BaseActivity {

    /**
     * Nothing to inject or set up. The screen only needs its back button.
     */
    @Override
    protected void initializeDependencyInjector() {

    }

    @Override
    protected int getLayoutView() {
        return R.layout.activity_order_status_failed;
    }

    @Override
    protected void initalizeViews() {

    }

    @OnClick({R.id.btn_back})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_back:
                finish();
                AnimationUtils.showActivityExitAnim(this);
                break;
        }
    }
}
