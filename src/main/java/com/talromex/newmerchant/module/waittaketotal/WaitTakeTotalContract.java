/*
 * Pairs the view and the presenter of the pending-pickup product list. The view handles progress,
 * messages and list results. The presenter loads pages for a date range and supplies both the
 * current user and the list the view starts from.
 */
package com.talromex.newmerchant.module.waittaketotal;

import com.talromex.newmerchant.base.BasePresenter;
import com.talromex.newmerchant.base.BaseView;
import com.talromex.newmerchant.model.SelectTime;
import com.talromex.newmerchant.model.swagger.LoginUser;
import com.talromex.newmerchant.model.swagger.PendingProductsDTO;

import java.util.List;

public interface WaitTakeTotalContract {

    interface View extends BaseView<Presenter> {

        /**
         * 显示加载进度条
         */
        void showProgressDialog();

        /**
         * 隐藏加载进度条
         */
        void hideProgressDialog();

        /**
         * 显示信息
         *
         * @param message 消息内容
         */
        void showMessage(String message);

        /**
         * 显示错误信息
         *
         * @param responseCode 错误信息
         */
        void showErrorMessage(String responseCode);

        void reflashComplete(List<PendingProductsDTO> list);

        /**
         * When loadMoreEnd is true, the view should request no further page; list holds only the
         * newly fetched page.
         */
        void loadMoreComplete(boolean loadMoreEnd, List<PendingProductsDTO> list);

    }

    interface Presenter extends BasePresenter {
        /***
         * 准备数据
         */
        void prepareInData();

        /**
         * 查询待取货商品
         */
        void queryProduct(boolean isLoadMore, SelectTime selectTime);

        List<PendingProductsDTO> getWaitTakeTotal();

        /**
         * 获取当前用户
         */
        LoginUser getUser();

    }


}
