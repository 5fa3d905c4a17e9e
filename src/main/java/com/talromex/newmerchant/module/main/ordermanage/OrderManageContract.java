/*
 * Defines the contract between the order management screen and its presenter. The Presenter takes
 * the merchant's actions on orders: paged queries, payment, confirmation, stocking, delivery,
 * refusal and refunds, guide assignment, tracking and scan-code lookup. The View exposes the
 * callbacks through which lists, messages, progress state and dialog data come back. Every
 * Presenter action returns void, so results can only reach the screen through View calls, apart
 * from the values that getData, getUser and getUserList return.
 */
package com.talromex.newmerchant.module.main.ordermanage;

import com.talromex.newmerchant.base.BasePresenter;
import com.talromex.newmerchant.base.BaseView;
import com.talromex.newmerchant.base.Constant;
import com.talromex.newmerchant.model.OfflineOrderParam;
import com.talromex.newmerchant.model.PayMethodType;
import com.talromex.newmerchant.model.SelectTime;
import com.talromex.newmerchant.model.swagger.InsertRefundDTO;
import com.talromex.newmerchant.model.swagger.LoginUser;
import com.talromex.newmerchant.model.swagger.OrderDeliveryDTO;
import com.talromex.newmerchant.model.swagger.OrderListDTO;
import com.talromex.newmerchant.model.swagger.PassRefundDTO;
import com.talromex.newmerchant.model.swagger.RefundDTO;
import com.talromex.newmerchant.model.swagger.RejectRefundDTO;
import com.talromex.newmerchant.model.swagger.TrackingCompanyEnum;
import com.talromex.newmerchant.model.swagger.UserDTO;

import java.util.List;

public interface OrderManageContract {

    /**
     * Typed on Presenter through BaseView, so the screen and the presenter refer to each other
     * only through this pair of interfaces.
     */
    interface View extends BaseView<Presenter> {
        void hideProgressDialog();

        void showProgressDialog();

        void showOrderInConformity();

        void refresh();

        void showErrorMessage(String msg);

        void reflashComplete(List<OrderListDTO> items);

        /**
         * noMore marks that no further page is expected, and items holds the page just loaded.
         */
        void loadMoreComplete(boolean noMore, List<OrderListDTO> items);

        /**
         * Takes the same PayMethodType and OfflineOrderParam pair that supportPayMethod receives.
         */
        void selectPayMethodSuccess(PayMethodType payMethodType, OfflineOrderParam param);

        void showMessage(String msg);

        void toOrderStatusQuery(OfflineOrderParam param);

        void notifyAdapter();

        void showRefundDetail(RefundDTO refundDTO);

        /**
         * The orderId comes back together with the candidate users, so it can be passed on to
         * claimGuide, which needs it alongside the chosen guide's id and name.
         */
        void showDesignateGuidesDialogView(String orderId, List<UserDTO> userList);

        void showOrderDeliveryList(List<OrderDeliveryDTO> datas);

        void startSearchOrderBillActivity(String scanCode);

        void showTrackingCompany(TrackingCompanyEnum companyEnum);
    }

    interface Presenter extends BasePresenter {

        void prepareInitData();

        /**
         * When isLoadMore is false the list restarts from the first page, otherwise the next page is
         * added. billType, selectTime and orderId narrow the query.
         */
        void queryOrtderBill(boolean isLoadMore, Constant.BillType billType, SelectTime selectTime,String orderId);

        List<OrderListDTO> getData();

        void getStoreById(OrderListDTO orderListDTO);

        void initiatePay(OfflineOrderParam param, PayMethodType payMethodType, String authCode);

        void orderConfirm(String orderId);

        void orderStock(String orderId);

        void merchantDistribution(String orderId);

        void getNormalOrderDetail(OrderListDTO orderListDTO);

        void getMealOrderDetail(OrderListDTO orderListDTO);

        void merchantDelivery(String orderId);

        /**
         * dialogShow opens and dialogClose closes the progress dialog. doOptionEnum picks the
         * follow-up step and rejectReason is the merchant's text.
         */
        void getOrderRefused(OrderListDTO orderListDTO, boolean dialogShow, boolean dialogClose, OrderManagePresenter.DoOptionEnum doOptionEnum, String rejectReason);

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

        void createRefused(OrderListDTO orderListDTO, InsertRefundDTO insertRefundDTO);

        /**
         * dialogShow decides whether this call opens the progress dialog, in the same way as in
         * getOrderRefused.
         */
        void passRefused(PassRefundDTO passRefundDTO, boolean dialogShow);

        void rejectRefused(RejectRefundDTO rejectRefundDTO, boolean dialogShow);

        void supportPayMethod(PayMethodType payMethodType, OfflineOrderParam param);

        void getOrderTrackingNumAndCom(OrderListDTO orderListDTO);

        /**
         * The tracking company arrives here as a plain string, whereas showTrackingCompany gives
         * the view a TrackingCompanyEnum.
         */
        void completeOrderTracking(String orderId, String trackingCompany, String trackingNumber);

        /**
         * Takes only a tracking number; because the method returns void, any company found can
         * reach the screen only through a View callback.
         */
        void getExpressCompanyByNum(String num);

        void getOrderDetailByScanCode(String scanCode);
    }

}
