package com.talromex.newmerchant.module.directlypay;

import com.talromex.newmerchant.base.BasePresenter;
import com.talromex.newmerchant.base.BaseView;
import com.talromex.newmerchant.model.OfflineOrderParam;
import com.talromex.newmerchant.model.PayMethodType;
import com.talromex.newmerchant.model.swagger.LoginUser;
import com.talromex.newmerchant.model.swagger.MemberDTO;

import java.math.BigDecimal;

/**
 * The view/presenter contract for the direct-pay screen, where the clerk charges a typed amount
 * without picking products. The presenter creates the order against the default product and
 * member (or the scanned member) and starts the payment; the view collects the amount and scans.
 */
public interface DirectlyPayContract {

    interface View extends BaseView<Presenter> {
        void showProgressDialog();

        void hideProgressDialog();

        //显示消息
        void showMessage(String message);

        //显示错误信息
        void showErrorMessage(String errorMessage);

        /**
         * A null member means none is attached and the default member is used.
         */
        void showMember(MemberDTO member);

        /**
         * Cash payments leave the scan flow here, with the param for the order just created.
         */
        void toCashPayMethodActivity(OfflineOrderParam offlineOrderParam);

        /**
         * The query screen reads the order id and the should-pay amount from this param to poll
         * the payment status.
         */
        void toOrderStatusQuery(OfflineOrderParam offlineOrderParam);
    }

    interface Presenter extends BasePresenter {
        //初始化数据
        void prepareInitData();

        /**
         * Receives a scanned member code (an 11-character mobile number).
         */
        void scanMemberCodeSuccess(String memberMobile);

        void setMember(MemberDTO member);

        /**
         * Creates the order for the amount, then pays it with the method: cash goes to the cash
         * screen, the others are paid with the scanned auth code.
         */
        void createOrder(BigDecimal allAmount, PayMethodType payMethod, String authCode);

        /**
         * Drops the scanned member, so the order falls back to the default member.
         */
        void clearMember();

        //对已创建的订单发起扫码支付
        void initiatePay(PayMethodType payMethod, String authCode);

        //获取当前登录用户
        LoginUser getUser();

        /**
         * Decides from the scanned code whether it is an Alipay or WeChat pay code or a member code,
         * and charges the amount accordingly.
         */
        void getCodeTypeByScanCode(BigDecimal allAmount, String code);
    }
}
