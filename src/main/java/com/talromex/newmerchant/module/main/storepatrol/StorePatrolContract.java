package com.talromex.newmerchant.module.main.storepatrol;

import com.talromex.newmerchant.base.BasePresenter;
import com.talromex.newmerchant.base.BaseView;
import com.talromex.newmerchant.model.swagger.LoginUser;
import com.talromex.newmerchant.model.swagger.StoreDTO;
import com.talromex.newmerchant.model.swagger.StoreProductCountDTO;

import java.util.List;

/**
 * The contract between the store patrol screen and its presenter.
 */
public interface StorePatrolContract {

    interface Presenter extends BasePresenter {

        /**
         * 初始化信息
         */
        void prepareInitData();

        /**
         * 获取用户信息
         *
         * @return 登录用户
         */
        LoginUser getUser();

        /**
         * 查询门店信息
         */
        void getStoreById(boolean refresh, boolean showloaddialog);

        /**
         * 查询各状态商品数量
         */
        void getStatusCount();

        /*
         * 获取商品集合
         */
        void queryStoreProduct();

        /*
         * 获取下架商品数量
         */
        void queryUnsaleProduct();

        /**
         * 更新店铺配置
         *
         * @param values        营业状态（取第一个）或配送方式列表
         * @param updatesStatus true 修改营业状态，false 修改配送方式
         */
        void updateStore(List<String> values, boolean updatesStatus);

        /**
         * 获取商品状态数据
         *
         * @return 商品状态数量集合
         */
        List<StoreProductCountDTO> getStatusCountData();

        /**
         * 获取门店信息
         * @return 门店信息
         */
        StoreDTO getStoreDetail();

    }

    interface View extends BaseView<StorePatrolContract.Presenter> {

        /**
         * 显示进度条
         */
        void showProgressDialog();

        /**
         * 隐藏进度框
         */
        void hideProgressDialog();

        /**
         * 展示调货信息
         */
        void showUpDown();

        /**
         * 展示错误信息
         * @param errorMessage 错误信息
         */
        void showErrorMessage(String errorMessage);

        /**
         * 展示店铺配置
         */
        void showStoreSetting();

        /**
         * 展示信息
         * @param message 展示的信息
         */
        void showMessage(String message);

        /**
         * 商品库存不足
         * @param num  库存警示数
         */
        void storageUnenough(int num);

        /**
         * 商品下架
         * @param num  下架商品数量
         */
        void unsaleProduct(int num);
    }
}
