/*
 * Pairs the login screen's view and presenter. The presenter reads the launch intent, logs in,
 * loads the user and exposes saved credentials, while the view shows progress, messages and the
 * two outcomes.
 */
package com.talromex.newmerchant.module.login;

import android.content.Intent;

import com.talromex.newmerchant.base.BasePresenter;
import com.talromex.newmerchant.base.BaseView;
import com.talromex.newmerchant.model.swagger.LoginRequest;

/***
 * 登录入口
 */
public interface LoginContract {

    interface Presenter extends BasePresenter {

        void praseIntent(Intent intent);

        boolean isOutLogin();

        /**
         * The second argument is the company code, which can be empty outside the saas project.
         */
        void login(LoginRequest loginRequest,String code);

        void getLoginUser();

        String getCompanyCode();

        String getUserName();

        String getUserPassword();
    }

    interface View extends BaseView<Presenter> {

        void showProgressDialog();

        void hideProgressDialog();

        void showMessage(String text);

        void showErrorMessage(String text);

        void showLoginSuccess();

        //登录成功，没有绑定手机号，就去绑定手机号
        void goToBandMember();
    }

}
