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

        void showMessage(String message, int message_level);

        void showErrorMessage(String message, int message_level);

        /**
         * Receives the page number of the data just loaded.
         */
        void showContent(int pageNum);

        void showFail();

        /**
         * Called once a share scene exists, with the link to share and its scene id and category
         * list.
         */
        void sceneCreateSuccess(String shareLinkUrl, String sceneId, String sceneCategoryList);

        void showNoContent();
    }

    interface Presenter extends BasePresenter {

        LoginUser getUser();

        void getMenuProduct();

        void queryCategory();

        List<ProductCategoryDTO> getCategoryData();

        ArrayList<StoreProductDTO> getGoodData();

        /**
         * Both the product id and the quantity are passed as strings.
         */
        void sceneCreate(String productId, String quantity);

        void prepareInitData();
    }
}
