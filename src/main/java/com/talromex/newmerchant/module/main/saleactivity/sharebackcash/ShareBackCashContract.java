/*
 * Pairs a view and a presenter for the share-back-cash product screens. The view gets loading
 * state, product lists, empty and failure states, and share-scene results. The presenter runs
 * product queries, keeps the product list that the view's adapter shows, creates share scenes and
 * exposes the logged-in user.
 */
package com.talromex.newmerchant.module.main.saleactivity.sharebackcash;

import com.talromex.newmerchant.base.BasePresenter;
import com.talromex.newmerchant.base.BaseView;
import com.talromex.newmerchant.base.Constant;
import com.talromex.newmerchant.model.swagger.LoginUser;
import com.talromex.newmerchant.model.swagger.StoreProductDTO;

import java.util.List;

/**
 * 分享返现的契约类(Contract)，此类定义了Presenter和View接口
 */
public interface ShareBackCashContract {
    interface View extends BaseView<ShareBackCashContract.Presenter> {
        void showProgressDialog();

        void hideProgressDialog();

        void refreshComplete(List<StoreProductDTO> list);

        void loadMoreComplete(boolean loadMoreEnd, List<StoreProductDTO> list);

        void showMessage(String msg, int msgId);

        void showErrorMessage(String msg, int msgId);

        void showNoContent();

        void showFail();

        /**
         * The search fragment leaves this empty and uses only refreshComplete and
         * loadMoreComplete.
         */
        void showProductList(List<StoreProductDTO> promotionalProductList, List<StoreProductDTO> normalProductList);

        void sceneCreateSuccess(String imageUrl, String page, String scene);

        void scenePromotionCreateSuccess(Constant.ShareType shareType, String imageUrl, String page, String scene);
    }

    interface Presenter extends BasePresenter {

        /**
         * The search fragment passes false for search, refresh and retry, and true only when its
         * list asks for more.
         */
        void querySearchBackCashProduct(boolean loadMore,String keyword);

        void prepareInitData();

        void queryData();

        /**
         * The search fragment builds its adapter on this list and checks its size before a menu
         * event may start a query.
         */
        List<StoreProductDTO> getStoreProductData();

        List<StoreProductDTO> getPromotionalProductList();
        /**
         * Success comes back through sceneCreateSuccess with the imageUrl, page and scene used to
         * fetch the code image.
         */
        void sceneCreate(String selectImageUrl, String selectProductId);

        void scenePromotionCreate(Constant.ShareType shareType, String imageUrl, String goodsId, String grabActivityId);

        /**
         * The search fragment puts this user's id into the shared mini program page as shareId.
         */
        LoginUser getUser();
    }
}
