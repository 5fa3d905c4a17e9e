/*
 * Defines the two sides of the product-share screen. The presenter loads menu products and creates
 * share scenes. The view shows loading, content, failure and toast states, and receives each
 * created scene.
 */
package com.talromex.newmerchant.module.main.saleactivity.shareincome2;

import com.talromex.newmerchant.base.BasePresenter;
import com.talromex.newmerchant.base.BaseView;
import com.talromex.newmerchant.model.swagger.LoginUser;
import com.talromex.newmerchant.model.swagger.MenuProductDTO;

import java.util.List;

/**
 * ShareInComeContract2 : 契约（MVP）.
 */

public interface ShareInComeContract2 {

    interface View extends BaseView<Presenter> {

        void showProgressDialog();

        void hideProgressDialog();

        void showMessage(String msg, int msgId);

        void showErrorMessage(String msg, int msgId);

        void showContent();

        void showFail();

        /**
         * Receives the image URL, page and scene that sceneCreate produced, so the view can go on
         * to build the share image.
         */
        void sceneCreateSuccess(String imageUrl, String page, String scene);
    }

    interface Presenter extends BasePresenter {

        // 初始化数据
        void prepareInitData();

        // 获取商品列表
        void queryMenuProduct();

        //二维码场景创建
        void sceneCreate(String imageUrl, String productId);

        List<MenuProductDTO> getMenuProductData();

        LoginUser getUser();
    }

}
