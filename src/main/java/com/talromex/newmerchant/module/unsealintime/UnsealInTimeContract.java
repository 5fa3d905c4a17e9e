/*
 * Pairs a paged product list screen with its presenter: the presenter loads pages of
 * ReportUnsaleProductListDTO and changes a product's down or up state, then reports back through
 * the View callbacks, which show progress, messages and the resulting list.
 */
package com.talromex.newmerchant.module.unsealintime;

import com.talromex.newmerchant.base.BasePresenter;
import com.talromex.newmerchant.base.BaseView;
import com.talromex.newmerchant.model.swagger.LoginUser;
import com.talromex.newmerchant.model.swagger.ReportUnsaleProductListDTO;

import java.util.List;

public interface UnsealInTimeContract {
    interface View extends BaseView<Presenter>{
        void showProgressDialog(); // 显示进度框
        void hideProgressDialog(); // 隐藏进度框
        void showMessage(String msg); // 提示消息
        void showErrorMessage(String msg); // 提示错误消息
        /**
         * Replaces the shown list with a first page of results.
         */
        void reflashComplete(List<ReportUnsaleProductListDTO> list);
        /**
         * Appends a further page; isOver tells the view that no later page should be requested.
         */
        void loadMoreComplete(boolean isOver,List<ReportUnsaleProductListDTO> list);
        List<ReportUnsaleProductListDTO> getStoreProductData();
        void refreshContent();
    }

    interface Presenter extends BasePresenter {
        void prepareInData();
        void queryUnsaleProduct(boolean isLoadMore,boolean isShowProgress);//查询商品列表
        List<ReportUnsaleProductListDTO> getStoreProductData();
        LoginUser getUser();
        /**
         * Both take the working organisation id and the id of the product to act on.
         */
        void downGood(String organizationId,String productId);
        void upGood(String organizationId,String productId);
    }
}
