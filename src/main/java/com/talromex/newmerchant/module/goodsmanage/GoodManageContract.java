/*
 * Pairs the view and presenter interfaces of the product management screen. The View, bound to its
 * Presenter through BaseView, shows messages, errors, a progress dialog, and either the product
 * content or a failure state. The Presenter queries, updates and takes down store products, and
 * exposes the loaded list and the user.
 */
package com.talromex.newmerchant.module.goodsmanage;

import com.talromex.newmerchant.base.BasePresenter;
import com.talromex.newmerchant.base.BaseView;
import com.talromex.newmerchant.model.swagger.LoginUser;
import com.talromex.newmerchant.model.swagger.MenuProductDTO;
import com.talromex.newmerchant.model.swagger.UpdateStoreProductDTO;

import java.util.List;

/**
 * @Description 商品管理契约接口
 */
public interface GoodManageContract {

    interface View extends BaseView<Presenter> {
        void showMessage(String msg);

        void showErrorMessage(String message);

        void showProgressDialog();

        void hideProgressDialog();

        void showGoodContent();
        void showFail();
    }

    interface Presenter extends BasePresenter {
        void prepareInData();

        /**
         * isFirst shows the progress dialog; keyWords filters the products by name or bar code.
         */
        void queryMenuProduct(boolean isFirst, String keyWords);

        List<MenuProductDTO> getMenuProductData();

        /**
         * Takes the same keyWords filter string that queryMenuProduct accepts.
         */
        void updateStoreProduct(UpdateStoreProductDTO updateStoreProductDTO, String keyWords);

        void downGood(String storeId, String productId, String keyWords);

        LoginUser getUser();
    }
}
