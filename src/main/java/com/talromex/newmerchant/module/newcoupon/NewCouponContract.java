/*
 * Pairs the coupon screen's presenter and view: the presenter reads the launching Intent and
 * exposes the logged-in user and the NewActivity being created, while the view offers loading
 * dialogs and toast messages back to it.
 */
package com.talromex.newmerchant.module.newcoupon;

import android.content.Intent;

import com.talromex.newmerchant.base.BasePresenter;
import com.talromex.newmerchant.base.BaseView;
import com.talromex.newmerchant.model.NewActivity;
import com.talromex.newmerchant.model.swagger.LoginUser;

public interface NewCouponContract {

    interface Presenter extends BasePresenter {

        void praseIntent(Intent intent);

        void prepareInData();

        LoginUser getUser();

        NewActivity getNewActivity();

    }

    interface View extends BaseView<Presenter> {

        void showProgressDialog();

        void hideProgressDialog();

        void showMessage(String msg);

        void showErrorMessage(String msg);

    }

}
