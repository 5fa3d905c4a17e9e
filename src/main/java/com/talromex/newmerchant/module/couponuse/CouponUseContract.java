/*
 * Pairs the coupon screen's view with its presenter. The presenter runs coupon lookup and
 * redemption and calls the view to show progress, messages and the result.
 */
package com.talromex.newmerchant.module.couponuse;

import com.talromex.newmerchant.base.BasePresenter;
import com.talromex.newmerchant.base.BaseView;
import com.talromex.newmerchant.model.swagger.CouponDTO;

public interface CouponUseContract {

    interface View extends BaseView<Presenter> {

        void showProgressDialog();

        void hideProgressDialog();

        void showMessage(String message);

        void showErrorMessage(String errorMessage);

        void showCouponView(CouponDTO couponDTO);

        /**
         * Counterpart of showCouponView, used when no coupon comes back or a lookup fails.
         */
        void hiddenCouponView();

        void useSuccess();
    }

    interface Presenter extends BasePresenter {

        void getCouponById(String couponId);

        void couponUse(String couponId);


    }
}
