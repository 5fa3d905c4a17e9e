/*
 * Defines the two-way contract for the coupon center screen. The presenter loads coupon
 * activities, tracks shares and creates share scenes. The view receives callbacks to show
 * progress, messages and content, and receives the page and scene once a scene has been created,
 * which starts the mini-program code share.
 */
package com.talromex.newmerchant.module.main.saleactivity.couponcenter;

import com.talromex.newmerchant.base.BasePresenter;
import com.talromex.newmerchant.base.BaseView;
import com.talromex.newmerchant.model.swagger.CouponActivityDTO;
import com.talromex.newmerchant.model.swagger.LoginUser;

import java.util.List;

public interface CouponCenterContract {

    interface View extends BaseView<Presenter> {
        void showProgressDialog();

        void hideProgressDialog();

        void showMessage(String message);

        void showErrorMessage(String message);

        void showContent();

        /**
         * Callback for sceneCreate; the page and scene it carries are what the view uses to fetch
         * the share code.
         */
        void sceneCreateSuccess(String page, String scene);
    }

    interface Presenter extends BasePresenter {
        void getDlyCouponActivities();

        void totalEveryShare();

        void prepareInitData();

        LoginUser getUser();

        void queryCouponList();

        /**
         * Returns the list the view's adapter displays, so the presenter and adapter share one
         * list object.
         */
        List<CouponActivityDTO> getData();

        void sceneCreate();
    }
}
