/*
 * Pairs the package-entry screen with its presenter. The View side shows progress, messages and a
 * detected courier, and closes the screen. The Presenter reads the launching intent, prepares
 * data, looks up a courier from a tracking number and submits the entry.
 */
package com.talromex.newmerchant.module.inputpackagemessage;

import android.content.Intent;

import com.talromex.newmerchant.base.BasePresenter;
import com.talromex.newmerchant.base.BaseView;
import com.talromex.newmerchant.model.NewActivity;
import com.talromex.newmerchant.model.swagger.LoginUser;
import com.talromex.newmerchant.model.swagger.TrackingCompanyEnum;

public interface InputPackageMessageContract {

     interface View extends BaseView<Presenter> {

        void showProgressDialog();

        void hideProgressDialog();

        void showMessage(String msg);

        void showErrorMessage(String errorMsg);

        void showTrackingCompany(TrackingCompanyEnum trackingCompanyEnum);

        void finishActivity();

    }

    interface Presenter extends BasePresenter {
        void praseIntent(Intent intent);

        NewActivity getNewActivity();

        void prepareInData();

        LoginUser getUser();

        void getExpressCompanyByNum(String trackingNumber);

        /**
         * The fragment passes the typed tracking number first and the displayed pickup code as the
         * last argument.
         */
        void inputPackageMessage(String orderNumber, TrackingCompanyEnum trackingCompany, String mobile, String code);
    }
}
