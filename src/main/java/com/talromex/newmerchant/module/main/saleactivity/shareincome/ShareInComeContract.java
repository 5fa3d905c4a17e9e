package com.talromex.newmerchant.module.main.saleactivity.shareincome;

import com.talromex.newmerchant.base.BasePresenter;
import com.talromex.newmerchant.base.BaseView;
import com.talromex.newmerchant.model.swagger.LoginUser;
import com.talromex.newmerchant.model.swagger.ProductCategoryDTO;
import com.talromex.newmerchant.model.swagger.StoreProductDTO;

import java.util.ArrayList;
import java.util.List;

/**
 * Contract between the share-income screen and its presenter.
 */
public interface ShareInComeContract {

    interface View extends BaseView<ShareInComeContract.Presenter> {

        void showProgressDialog();

        void hideProgressDialog();

        void showMessage(String msg, int msgId);

        void showErrorMessage(String msg, int msgId);

        /**
         * Receives the position of the category to show.
         */
        void showContent(int position);

        void showFail();

        /**
         * Called once a share scene exists, with the image URL, page and scene used to fetch the
         * code image.
         */
        void sceneCreateSuccess(String imageUrl, String page, String scene);

        void showNoContent();
    }

    interface Presenter extends BasePresenter {

        LoginUser getUser();

        void getMenuProduct();

        void queryCategory();

        List<ProductCategoryDTO> getCategoryData();

        ArrayList<StoreProductDTO> getGoodData();

        /**
         * Both the image URL and the product id are passed as strings.
         */
        void sceneCreate(String imageUrl, String productId);

        void prepareInitData();
    }
}
