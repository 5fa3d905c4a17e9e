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

/**
 * Contract between the order management screen and its presenter. The View only renders and
 * reports, and the Presenter owns the data and all repository calls.
 */
public interface OrderManageContract {

    interface View extends BaseView<Presenter> {
        void hideProgressDialog();

        void showProgressDialog();

        void showOrderInConformity();

        void refresh();

        void showErrorMessage(String msg);

        /**
         * Called after a refresh with the first page, which replaces what the list shows.
         */
        void reflashComplete(List<OrderListDTO> items);

        /**
         * Called after a page load. noMore tells the list to stop asking for further pages.
         */
        void loadMoreComplete(boolean noMore, List<OrderListDTO> items);

        /**
         * Called once the payment method is known to be supported for this order, so payment can
         * go ahead with the same param.
         */
        void selectPayMethodSuccess(PayMethodType payMethodType, OfflineOrderParam param);

        void showMessage(String msg);

        void toOrderStatusQuery(OfflineOrderParam param);

        void notifyAdapter();

        void showRefundDetail(RefundDTO refundDTO);

        void showDesignateGuidesDialogView(String deliveryInfoId, List<UserDTO> users);

        void showOrderDeliveryList(List<OrderDeliveryDTO> datas);

        void startSearchOrderBillActivity(String payType);

        void showTrackingCompany(TrackingCompanyEnum companyEnum);
    }

    interface Presenter extends BasePresenter {

        void prepareInitData();

        /**
         * When isRefresh is true the list restarts from the first page, otherwise the next page is
         * added. billType, selectTime and key narrow the query.
         */
        void queryOrtderBill(boolean isRefresh, Constant.BillType billType, SelectTime selectTime,String key);

        /**
         * Returns the list the presenter keeps, which the view's adapter shows.
         */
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
         * The refusal is sent either for one order or as a batch. optionEnum picks the follow-up
         * step and reason is the merchant's text.
         */
        void getOrderRefused(OrderListDTO orderDTO, boolean callRider, boolean isBatchRefund, OrderManagePresenter.DoOptionEnum optionEnum, String reason);

        void getOrderDelivery(String orderId);

        LoginUser getUser();

        /**
         * Assigns the given guide to the delivery named by deliveryInfoId.
         */
        void claimGuide(String guideId, String guideName, String deliveryInfoId);

        void assignOrder(String deliveryInfoId);

        void queryUser(String name);

        void pushThirdAgain(String orderId);

        List<UserDTO> getUserList();

        void createRefused(OrderListDTO orderListDTO, InsertRefundDTO insertRefundDTO);

        void passRefused(PassRefundDTO passRefundDTO, boolean isRefundGoods);

        void rejectRefused(RejectRefundDTO rejectRefundDTO, boolean isRefundGoods);

        void supportPayMethod(PayMethodType payMethodType, OfflineOrderParam param);

        void getOrderTrackingNumAndCom(OrderListDTO orderListDTO);

        void completeOrderTracking(String orderId, String trackingNumber, String trackingCompanyId);

        void getExpressCompanyByNum(String num);

        void getOrderDetailByScanCode(String num);
    }

}
