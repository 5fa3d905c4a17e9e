/*
 * Declares the view and presenter pair for a store dashboard that shows store details, a sales
 * report, member flow, a product ranking and per-method cashier payment totals. The presenter
 * loads each block and caches it. It then calls the matching no-argument show callback, and the
 * view reads the data back through the presenter's getters. The product ranking and payment totals
 * are handed to the view directly as arguments.
 */
package com.talromex.newmerchant.module.main.patrolquality;

import com.talromex.newmerchant.base.BasePresenter;
import com.talromex.newmerchant.base.BaseView;
import com.talromex.newmerchant.model.HomeCashierPayAmount;
import com.talromex.newmerchant.model.swagger.LoginUser;
import com.talromex.newmerchant.model.swagger.MemberFolwDTO;
import com.talromex.newmerchant.model.swagger.ProductListDTO;
import com.talromex.newmerchant.model.swagger.StoreDTO;
import com.talromex.newmerchant.model.swagger.StoreSalesDetailsDTO;

import java.util.List;

public interface PatrolQualityContract {

    interface View extends BaseView<Presenter> {
        void showProgressDialog();

        void hideProgressDialog();

        void showMessage(String message);

        void showErrorMessage(String message);

        /**
         * Carries no data; the presenter caches the store before calling this, so
         * getStoreDTOData() already returns the new value.
         */
        void showStore();

        void showStoreSaleRpt();

        void showMemberFlowRpt();

        /**
         * The first list holds only the methods with a total above zero; listDescribe holds one
         * text entry for each of the four methods, zero totals included.
         */
        void showCashierPayAmount(List<HomeCashierPayAmount> list, List<String> listDescribe);

        void refresh();

        void reflashComplete(List<ProductListDTO> records);

        /**
         * isAll is true when the returned page number has reached the page count, so no further
         * page exists.
         */
        void loadMoreComplete(boolean isAll, List<ProductListDTO> records);
    }

    interface Presenter extends BasePresenter {

        void prepareInitData();

        LoginUser getLoginUser();

        LoginUser getUser();

        /**
         * showCurrentDialog governs the progress dialog for this step only; showDialog is passed
         * down the chain to the product query; closeDialog true stops after the store step.
         */
        void getStoreById(boolean isLoadMore, boolean showCurrentDialog, boolean showDialog, boolean closeDialog, String startDate, String endDate, String storeName, boolean isAllStoreGoodRank);

        StoreDTO getStoreDTOData();

        /**
         * With updateSatus true only the first element is read as a status; otherwise every
         * element is read as a shipment type.
         */
        void updateStore(List<String> list, boolean updateSatus);

        void getStoreSaleRpt(boolean isLoadMore, boolean showDialog, String startDate, String endDate, String storeName, boolean isAllStoreGoodRank);

        StoreSalesDetailsDTO getStoreSaleRptData();

        void getMemberFlowRpt(boolean isLoadMore, boolean showDialog, String startDate, String endDate, String storeName, boolean isAllStoreGoodRank);

        MemberFolwDTO getMemberFlowRptData();

        void queryProductList(boolean isLoadMore, boolean showDialog, String searchStartDate, String searchEndDate, String searchKey, boolean isAllStoreGoodRank);

        List<ProductListDTO> getProductData();

        void queryPaymentHistory(String inputDate);
    }
}
