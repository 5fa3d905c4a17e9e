/*
 * Pairs a presenter that loads category menu data and keeps the shopping cart's product list,
 * count and subtotal with a view that shows those values, messages, progress and content or
 * failure states.
 */
package com.talromex.newmerchant.module.category;

import com.talromex.newmerchant.base.BasePresenter;
import com.talromex.newmerchant.base.BaseView;
import com.talromex.newmerchant.model.swagger.LoginUser;
import com.talromex.newmerchant.model.swagger.MenuProductDTO;
import com.talromex.newmerchant.model.swagger.StoreProductDTO;

import java.math.BigDecimal;
import java.util.List;

public interface CategoryContract {
    //数据操作
    interface Presenter extends BasePresenter{
        List<MenuProductDTO> getMenuProductData();
        void queryMenuProduct();//查询分类

        void prepareInitData();

        List<StoreProductDTO> getProductList();//获取购物车商品列表

        /**
         * Used after a product is decreased so that the cart count shown through showProductAllNum
         * stays current.
         */
        void subProductAllNum();//减少商品的时候 刷新购物车商品数量

        void subTotal();//计算小计

        LoginUser getUser();
    }
    //UI操作
    interface View extends BaseView<Presenter>{

        /**
         * Counts and subtotals arrive as BigDecimal, matching the BigDecimal quantities and prices
         * that the cart adapter changes.
         */
        void showProductAllNum(BigDecimal productAllNum);

        void showSubTotal(BigDecimal subTotal);

        void showErrorMessage(String message,int resourceId);

        void showMessage(String message,int resourceId);

        void showProgressDialog();

        void hideProgressDialog();

        void showContent();

        void showFail();

        void refreshShoppingCarData();
    }
}
