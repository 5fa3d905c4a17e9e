/*
 * Declares the contract between the gift card activity screen and its presenter: the presenter
 * loads gift card activities, exposes them as a list, creates share scenes and supplies the user,
 * while the view shows progress, messages and the activities and receives each created scene.
 */
package com.talromex.newmerchant.module.main.saleactivity.giftcard;

import com.talromex.newmerchant.base.BasePresenter;
import com.talromex.newmerchant.base.BaseView;
import com.talromex.newmerchant.base.Constant;
import com.talromex.newmerchant.model.swagger.GiftCardActivityRDTO;
import com.talromex.newmerchant.model.swagger.LoginUser;

import java.util.List;

public interface GiftCardActivityContract {

    interface Presenter extends BasePresenter {

        void prepareInitData();

        void queryGiftCardActivity();

        List<GiftCardActivityRDTO> getDataList();

        void sceneCreate(Constant.ShareType shareType, String pagePath, String param);

        LoginUser getUser();
    }

    interface View extends BaseView<Presenter> {

        void showProgressDialog();

        void hideProgressDialog();

        void showMessage(String msg);

        void showErrorMessage(String msg);

        void showGiftCardActivity(List<GiftCardActivityRDTO> activities);

        void sceneCreateSuccess(Constant.ShareType shareType, String pagePath, String param, String s);
    }
}
