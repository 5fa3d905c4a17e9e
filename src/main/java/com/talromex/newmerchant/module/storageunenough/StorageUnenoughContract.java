/*
 * Defines the two sides of the low-stock product screen: a View that the fragment implements and a
 * Presenter that loads products, edits them and takes them off sale. The presenter reports each
 * loaded page back through reflashComplete for a fresh first page or loadMoreComplete for an
 * appended page. The dialog and message methods wrap each request.
 */
package com.talromex.newmerchant.module.storageunenough;

import com.talromex.newmerchant.base.BasePresenter;
import com.talromex.newmerchant.base.BaseView;
import com.talromex.newmerchant.model.swagger.LoginUser;
import com.talromex.newmerchant.model.swagger.StoreProductDTO;
import com.talromex.newmerchant.model.swagger.UpdateStoreProductDTO;

import java.util.List;

/**
 *库存不足契约类
 */

public interface StorageUnenoughContract {
    interface View extends BaseView<StorageUnenoughContract.Presenter> {
        /**
         * 显示数据加载对话框
         */
        void showProgressDialog();

        /**
         * 隐藏数据加载对话框
         */
        void hideProgressDialog();

        /**
         * 显示信息提示
         *
         * @param msg
         */
        void showMessage(String msg);

        /**
         * 显示错误信息提示
         *
         * @param msg
         */
        void showErrorMessage(String msg);


        /**
         * Replaces the whole list with the given products; an empty list means there is nothing to
         * show.
         */
        void reflashComplete(List<StoreProductDTO> classfyGoodsDTOS);


        /**
         * Appends the given products; finished is true when the returned page is the last page,
         * which ends further load-more requests.
         */
        void loadMoreComplete(boolean finished, List<StoreProductDTO> classfyGoodsDTOS);
    }

    interface Presenter extends BasePresenter {

        /**
         * 准备数据
         */
        void prepareInData();

        /**
         * 库存不足列表
         */
        void queryProduct(boolean isLoadMore, boolean isFirst);


        /**
         * 账号信息
         */
        LoginUser getUser();


        /**
         * Returns the list that the fragment hands to its adapter as initial data.
         */
        List<StoreProductDTO> getStoreProductData();


        /**
         * Sends a stock or price change for one product and reloads the first page on success.
         */
        void updateStoreProduct(UpdateStoreProductDTO updateStoreProductDTO);
        /**
         * 商品下架
         *
         * @param storeId
         * @param productId
         */
        void downGood(String storeId, String productId);
    }
}
