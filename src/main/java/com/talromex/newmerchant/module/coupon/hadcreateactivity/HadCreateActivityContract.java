/*
 * Defines how the created-coupon list screen and its presenter talk. The view receives its
 * presenter and shows progress, messages and list-state changes. The presenter prepares the list
 * data, exposes it, and returns the logged-in user.
 */
package com.talromex.newmerchant.module.coupon.hadcreateactivity;

import com.talromex.newmerchant.base.BasePresenter;
import com.talromex.newmerchant.base.BaseView;
import com.talromex.newmerchant.model.HadActivity;
import com.talromex.newmerchant.model.swagger.LoginUser;

import java.util.List;

public interface HadCreateActivityContract {
    interface View extends BaseView<Presenter> {
        /**
         * The fragment resolves id with getString, so it must be a string resource id.
         */
        void showProgressDialog(int id);
        void hideProgressDialog();
        void showMessage(String message);
        void showMessage(int message);

        void showLoadMoreCompleted();
        void showRefreshCompleted();
        void showContent();
    }

    interface Presenter extends BasePresenter {
        void prepareInitData();
        List<HadActivity> getData();
        LoginUser getUser();
    }
}
