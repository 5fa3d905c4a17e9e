package com.talromex.newmerchant.module.cashierscan;

import com.talromex.newmerchant.base.BasePresenter;
import com.talromex.newmerchant.base.BaseView;
import com.talromex.newmerchant.model.OfflineOrderParam;
import com.talromex.newmerchant.model.PayMethodType;
import com.talromex.newmerchant.model.swagger.StoreProductDTO;

import java.math.BigDecimal;
import java.util.List;

/**
 * Couples the cashier scan screen with its presenter.
 */
public interface CashierScanContract {

    /**
     * Screen side: navigation, messages, progress and cart display, driven by the presenter.
     */
    interface View extends BaseView<Presenter> {

        /**
         * restart preview and decode
         */
        void restartPreviewAndDecode();

        /**
         * search product
         *
         * @param key key
         */
        void searchProduct(String key);

        /**
         * refresh shopping data
         */
        void refreshShoppingCarData();

        /**
         * add shopping cart animation
         */
        void addAnimation();

        /**
         * show sub total
         *
         * @param subtotal sub total
         */
        void showSubTotal(BigDecimal subtotal);

        /**
         * to search order activity
         *
         * @param orderId orderId
         */
        void toSearchOrderActivity(String orderId);

        /**
         * to cash pay method activity
         *
         * @param param offline order param
         */
        void toCashPayMethodActivity(OfflineOrderParam param);

        /**
         * to order status query
         *
         * @param param offline order param
         */
        void toOrderStatusQuery(OfflineOrderParam param);

        /**
         * show message
         *
         * @param msg message
         */
        void showMessage(String msg);

        /**
         * show error message
         *
         * @param msg message
         */
        void showErrorMessage(String msg);

        /**
         * show progress dialog
         */
        void showProgressDialog();

        /**
         * hide progress dialog
         */
        void hideProgressDialog();

        /**
         * get input amount
         *
         * @return input amount
         */
        BigDecimal getInputAmount();

        /**
         * show product all num
         */
        void showProductAllNum(BigDecimal num);

    }

    /**
     * Presenter side: product lookup, cart totals and order creation.
     */
    interface Presenter extends BasePresenter {

        /**
         * prepare init data
         */
        void prepareInitData();

        /**
         * query product by key
         *
         * @param key key
         */
        void queryProduct(String key);

        /**
         * is have product
         *
         * @param key key
         * @return boolean
         */
        boolean isHaveProduct(String key);

        /**
         * sub total
         */
        void subTotal();

        /**
         * sub product all num
         */
        void subProductAllNum();

        /**
         * get product list
         *
         * @return product list
         */
        List<StoreProductDTO> getProductList();

        /**
         * create order
         *
         * @param payMethodType pay method type
         * @param code          scan code
         */
        void createOrder(PayMethodType payMethodType, String code);


        /**
         * get code type by scan code
         *
         * @param code scan code
         */
        void getCodeTypeByScanCode(String code);

    }

}
