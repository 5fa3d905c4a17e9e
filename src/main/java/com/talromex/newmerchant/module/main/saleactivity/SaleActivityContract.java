/*
 * Pairs the marketing screen's view with its presenter. The view's updateServerMarketingTypes
 * rebuilds its tabs from the presenter's getMarketingTypes list, so that list must already be
 * filled when it is called. The report reaches the screen through showShareOrderReport.
 */
package com.talromex.newmerchant.module.main.saleactivity;

import com.talromex.newmerchant.base.BasePresenter;
import com.talromex.newmerchant.base.BaseView;
import com.talromex.newmerchant.model.swagger.LoginUser;
import com.talromex.newmerchant.model.swagger.MarketingTypeEnum;
import com.talromex.newmerchant.model.swagger.ShareOrderReportDTO;

import java.util.List;

/**
 * @desp 营销活动的契约类
 */

public interface SaleActivityContract {

    interface View extends BaseView<Presenter> {
        //显示进度条
        void showProgressDialog();
        //隐藏进度条
        void hideProgressDialog();
        //显示信息
        void showMessage(String message);
        //显示错误信息
        void showErrorMessage(String message);

        //获取服务器营销类型列表接口（更新本地营销类型）
        void updateServerMarketingTypes();
        //界面显示分享单统计
        void showShareOrderReport(ShareOrderReportDTO shareOrderReport);


    }

    /**
     * queryMarketingTypes and getShareOrderReport return nothing, so their results can reach the
     * screen only through View callbacks such as updateServerMarketingTypes and
     * showShareOrderReport.
     */
    interface Presenter extends BasePresenter {
        //查询商家登陆信息
        LoginUser getUser();
        //准备各个模块所需要的数据
        void prepareInitData();
        //查询服务器营销类型
        void queryMarketingTypes();
        //得到储存在本地的营销类型
        List<MarketingTypeEnum> getMarketingTypes();
        //获取分享统计信息
        void getShareOrderReport();


    }
}
