/*
 * Defines the presenter and view pair for the new-activity coupon list. The presenter builds and
 * holds the list data and exposes the logged-in user. The view receives progress, message and
 * completion callbacks.
 */
package com.talromex.newmerchant.module.coupon.newactivity;

import com.talromex.newmerchant.base.BasePresenter;
import com.talromex.newmerchant.base.BaseView;
import com.talromex.newmerchant.model.NewActivity;
import com.talromex.newmerchant.model.swagger.LoginUser;

import java.util.List;

public interface NewActivityContract {
    interface Presenter extends BasePresenter {
        List<NewActivity> getData();

        void prepareInitData();

        LoginUser getUser();

    }

    interface View extends BaseView<Presenter> {


        void showMessage(String message);

        void showMessage(int resId);

        void showLoadMoreCompleted();

        void showRefreshCompleted();

        void hideProgressDialog();

        void showProgressDialog(int resId);

        void showContent();
    }
}
