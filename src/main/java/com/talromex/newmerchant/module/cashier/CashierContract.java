/*
 * Contract between the cashier screen and its presenter. The View side shows the subtotal, item
 * count, dialogs and messages and refreshes the list. The Presenter side looks up products by
 * code, recomputes totals, supplies the list the adapter displays, and handles member codes,
 * initial data and order printing.
 */
package com.talromex.newmerchant.module.cashier;

import com.talromex.newmerchant.base.BasePresenter;
import com.talromex.newmerchant.base.BaseView;
import com.talromex.newmerchant.model.swagger.StoreProductDTO;

import java.math.BigDecimal;
import java.util.List;

public interface CashierContract {
    interface View extends BaseView<Presenter> {
        void showSubTotal(BigDecimal subTotal);
        void showProductAllNum(BigDecimal allNum);
        void notifyDataSetChanged();
        void showProgressDialog();
        void hideProgressDialog();
        void showWaitPayDialog();
        void hideWaitPayDialog();
        void showMessage(String msg);
        void showErrorMessage(String msg);
    }

    interface Presenter extends BasePresenter {
        /**
         * 查询商品信息
         *
         * @param skuBarCode
         */
        void queryProduct(String skuBarCode);
        void subTotal();
        void subProductAllNum();
        List<StoreProductDTO> getProductList();
        /**
         * 扫描会员二维码成功
         */
        void scanMemberCodeSuccess(String memberMobile);
        /**
         * 准备初始化数据
         */
        void prepareInitData();
        /**
         * 打印订单
         */
        void printOrder();
    }


}
