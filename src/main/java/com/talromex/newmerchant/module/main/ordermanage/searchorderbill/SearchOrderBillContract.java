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

/**
 * Contract for searching orders. It mirrors the order management contract, but the query takes
 * only a key, and refusal and refund creation take an order id or DTO without the list item.
 */
public interface SearchOrderBillContract {

    interface View extends BaseView<Presenter> {
        void hideProgressDialog();

        void showProgressDialog();


        void refresh();

        void showErrorMessage(String msg);

        void reflashComplete(List<OrderListDTO> items);

        /**
         * Called after a page load. noMore stops further paging.
         */
        void loadMoreComplete(boolean noMore, List<OrderListDTO> items);

        void selectPayMethodSuccess(PayMethodType payMethodType, OfflineOrderParam param);

        void showMessage(String msg);

        void toOrderStatusQuery(OfflineOrderParam param);

        void notifyAdapter();

        void showRefundDetail(RefundDTO refundDTO);

        void showDesignateGuidesDialogView(String deliveryInfoId, List<UserDTO> users);

        void showOrderDeliveryList(List<OrderDeliveryDTO> datas);
    }

    interface Presenter extends BasePresenter {

        void prepareInitData();

        /**
         * When isRefresh is true the search starts again from the first page for key, otherwise
         * the next page is added.
         */
        void queryOrtderBill(boolean isRefresh,String key);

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
         * Refuses by order id. optionEnum comes from SearchOrderBillPresenter, not
         * OrderManagePresenter, so the two screens do not share the value type.
         */
        void getOrderRefused(String orderId,boolean callRider, boolean isBatchRefund, SearchOrderBillPresenter.DoOptionEnum optionEnum, String reason);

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

        /**
         * Unlike the management screen, this starts a refund from the DTO alone, with no list
         * item.
         */
        void createRefused(InsertRefundDTO insertRefundDTO);

        void passRefused(PassRefundDTO passRefundDTO, boolean isRefundGoods);

        void rejectRefused(RejectRefundDTO rejectRefundDTO, boolean isRefundGoods);

        void getOrderTrackingNumAndCom(OrderListDTO orderListDTO);

        void completeOrderTracking(String orderId, String trackingNumber, String trackingCompanyId);
    }

}
