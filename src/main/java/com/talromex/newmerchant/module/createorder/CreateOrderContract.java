/*
 * Pairs the order-creation screen with its presenter. View lists the callbacks a presenter uses to
 * update the screen and navigate. Presenter lists the actions the screen forwards from taps,
 * checkbox changes, scans and EventBus events.
 */
package com.talromex.newmerchant.module.createorder;

import com.talromex.newmerchant.base.BasePresenter;
import com.talromex.newmerchant.base.BaseView;
import com.talromex.newmerchant.model.OfflineOrderParam;
import com.talromex.newmerchant.model.PayMethodType;
import com.talromex.newmerchant.model.swagger.CalcUsableCouponsDTO;
import com.talromex.newmerchant.model.swagger.LoginUser;
import com.talromex.newmerchant.model.swagger.MemberDTO;
import com.talromex.newmerchant.model.swagger.ScoreRuleDTO;
import com.talromex.newmerchant.model.swagger.UsableCouponDTO;

import java.math.BigDecimal;

public interface CreateOrderContract {

    interface View extends BaseView<Presenter> {
        void showProgressDialog();

        void hideProgressDialog();

        void toOrderStatusQuery(OfflineOrderParam offlineOrderParam);

        void selectPayMethodSuccess(PayMethodType payMethodType, OfflineOrderParam offlineOrderParam);
        //显示消息
        void showMessage(String message);
        //显示错误信息
        void showErrorMessage(String errorMessage);

        /**
         * Updates only the payable amount, while showDiscounts also sets both discount rows.
         */
        void isUsedScoreUpdateView(BigDecimal shouldAmount);
        //显示折扣
        void showDiscounts(BigDecimal cashDiscount, BigDecimal couponDiscount, BigDecimal shouldAmount);

        void showPayMethod(OfflineOrderParam offlineOrderParam);

        void showMember(MemberDTO member);

        void showScoreDeduction(ScoreRuleDTO scoreRule);

        void gotoSelectCouponActivity(CalcUsableCouponsDTO request);
    }

    interface Presenter extends BasePresenter {
        //获取当前登录用户
        LoginUser getUser();

        void isUsedScore(boolean isUsedScore);

        void supportPayMethod(PayMethodType payMethodType, OfflineOrderParam offlineOrderParam);
        //点击下一步
        void createOrder();
        //初始化数据
        void prepareInitData();

        /**
         * CreateOrderActivity calls this with the scanned code when the scan is a member scan.
         */
        void scanMemberCodeSuccess(String code);

        void clearMember();

        void setMember(MemberDTO memberDTO);

        void calcPromotions(UsableCouponDTO coupon);

        /**
         * CreateOrderActivity calls this with the pay method chosen earlier in the popup and the
         * scanned payment code, from either the EventBus event or the NewLand receiver.
         */
        void initiatePay(PayMethodType payMethodType, String code);
        //点击优惠
        void getCalcUsableCouponsRequest();
    }
}
