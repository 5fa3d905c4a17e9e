/*
 * Defines the contract between the order search screen and its presenter. It mirrors the order
 * management contract, but paging is driven by a single search key instead of bill type, time and
 * order id. Its View has no in-conformity, scan-search or tracking-company callbacks. Its
 * Presenter has no payment-method support, express lookup or scan-code detail. Refusal takes an
 * order id, and refund creation takes only the refund DTO.
 */
package com.talromex.newmerchant.module.main.ordermanage.searchorderbill;

import com.talromex.newmerchant.base.BasePresenter;
import com.talromex.newmerchant.base.BaseView;
import com.talromex.newmerchant.model.OfflineOrderParam;
import com.talromex.newmerchant.model.PayMethodType;
import com.talromex.newmerchant.model.swagger.InsertRefundDTO;
import com.talromex.newmerchant.model.swagger.LoginUser;
import com.talromex.newmerchant.model.swagger.OrderDeliveryDTO;
import com.talromex.newmerchant.model.swagger.OrderListDTO;
import com.talromex.newmerchant.model.swagger.PassRefundDTO;
import com.talromex.newmerchant.model.swagger.RefundDTO;
import com.talromex.newmerchant.model.swagger.RejectRefundDTO;
import com.talromex.newmerchant.model.swagger.UserDTO;

import java.util.List;

public interface SearchOrderBillContract {

    interface View extends BaseView<Presenter> {
        void hideProgressDialog();

        void showProgressDialog();


        void refresh();

        void showErrorMessage(String msg);

        void reflashComplete(List<OrderListDTO> items);

        /**
         * noMore marks that no further search page is expected, and items holds the page just
         * loaded.
         */
        void loadMoreComplete(boolean noMore, List<OrderListDTO> items);

        /**
         * Unlike the order management contract, this Presenter has no supportPayMethod;
         * initiatePay is the only method here that takes this PayMethodType and OfflineOrderParam
         * pair.
         */
        void selectPayMethodSuccess(PayMethodType payMethodType, OfflineOrderParam param);

        void showMessage(String msg);

        void toOrderStatusQuery(OfflineOrderParam param);

        void notifyAdapter();

        void showRefundDetail(RefundDTO refundDTO);

        /**
         * The orderId comes back together with the candidate users, so it can be passed on to
         * claimGuide with the chosen guide.
         */
        void showDesignateGuidesDialogView(String orderId, List<UserDTO> userList);

        void showOrderDeliveryList(List<OrderDeliveryDTO> datas);
    }

    /**
     * Every action returns void, so results reach the screen only through the View callbacks
     * above, apart from what getData, getUser and getUserList return.
     */
    interface Presenter extends BasePresenter {

        void prepareInitData();

        /**
         * When isLoadMore is false the search starts again from the first page for key, otherwise
         * the next page is added.
         */
        void queryOrtderBill(boolean isLoadMore,String key);

        List<OrderListDTO> getData();

        void getStoreById(OrderListDTO orderListDTO);

        /**
         * Adds an authCode string to the payment method and order parameters.
         */
        void initiatePay(OfflineOrderParam param, PayMethodType payMethodType, String authCode);

        void orderConfirm(String orderId);

        void orderStock(String orderId);

        void merchantDistribution(String orderId);

        void getNormalOrderDetail(OrderListDTO orderListDTO);

        void getMealOrderDetail(OrderListDTO orderListDTO);

        void merchantDelivery(String orderId);

        /**
         * Refuses by order id. doOption comes from SearchOrderBillPresenter, not
         * OrderManagePresenter, so the two screens do not share the value type.
         */
        void getOrderRefused(String orderId,boolean isShowDialog, boolean isHideDialog, SearchOrderBillPresenter.DoOptionEnum doOption, String refuseReason);

        void getOrderDelivery(String orderId);

        LoginUser getUser();

        /**
         * Assigns the given guide to the order named by orderId.
         */
        void claimGuide(String guideId, String guideName, String orderId);

        void assignOrder(String orderId);

        void queryUser(String orderId);

        void pushThirdAgain(String orderId);

        List<UserDTO> getUserList();

        /**
         * Takes only the refund DTO, whereas the order management version also receives the
         * OrderListDTO.
         */
        void createRefused(InsertRefundDTO insertRefundDTO);

        /**
         * isShowDialog decides whether this call opens the progress dialog.
         */
        void passRefused(PassRefundDTO passRefundDTO, boolean isShowDialog);

        void rejectRefused(RejectRefundDTO rejectRefundDTO, boolean isShowDialog);

        void getOrderTrackingNumAndCom(OrderListDTO orderListDTO);

        /**
         * The company and number are both plain strings, named here with an order prefix, in the
         * same order as in the order management contract.
         */
        void completeOrderTracking(String orderId, String orderTrackingCompany, String orderTrackingNumber);
    }

}
