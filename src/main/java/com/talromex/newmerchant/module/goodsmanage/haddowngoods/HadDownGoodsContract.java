package com.talromex.newmerchant.module.goodsmanage.haddowngoods;

import com.talromex.newmerchant.base.BasePresenter;
import com.talromex.newmerchant.base.BaseView;
import com.talromex.newmerchant.model.swagger.LoginUser;
import com.talromex.newmerchant.model.swagger.StoreProductDTO;
import com.talromex.newmerchant.model.swagger.UpdateStoreProductDTO;

import java.util.List;

/**
 * 已下架界面的分页查询
 */

public interface HadDownGoodsContract {
    interface View extends BaseView<Presenter> {
        void showProgressDialog();

        void hideProgressDialog();

        void showMessage(String msg);

        void showErrorMessage(String msg);

        void reflashComplete(List<StoreProductDTO> storeProductDTOList);

        /**
         * loadMoreEnd true means the last page was reached, so the list should stop asking for more.
         */
        void loadMoreComplete(boolean loadMoreEnd, List<StoreProductDTO> storeProductDTOList);
    }

    interface Presenter extends BasePresenter {

        void prepareInData();

        /**
         * The first flag is load-more (next page) versus refresh from page 1, and isFirst
         * shows the progress dialog; keywordLikes filters by name.
         */
        void queryProduct(boolean isLoadMore, boolean isFirst,  String keywordLikes);

        List<StoreProductDTO> getStoreProductData();

        LoginUser getUser();

        /**
         * keywordLikes is passed through to the refresh that follows a successful update.
         */
        void updateStoreProduct(UpdateStoreProductDTO updateStoreProductDTO,  String keywordLikes);

        void upGood(String id,String productId,  String keywordLikes);

    }

}
