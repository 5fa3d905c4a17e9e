/*
 * Pairs the cashier record screen's view and presenter. The view asks for records through
 * queryRecord and takes results through refreshComplete, loadMoreComplete and showTotalAmount, and
 * getListData supplies the list the view's adapter is built on.
 */
package com.talromex.newmerchant.module.cashierrecord;

import com.talromex.newmerchant.base.BasePresenter;
import com.talromex.newmerchant.base.BaseView;
import com.talromex.newmerchant.model.DealMethodType;
import com.talromex.newmerchant.model.swagger.LoginUser;
import com.talromex.newmerchant.model.swagger.UnifiedPayHistoryDTO;

import java.math.BigDecimal;
import java.util.List;

public interface CashierRecordContract {
    interface View extends BaseView<Presenter> {
        void showProgressDialog();

        void hideProgressDialog();

        void showMessage(String message);

        void showErrorMessage(String message);

        void refreshComplete(List<UnifiedPayHistoryDTO> resultItem);

        void loadMoreComplete(boolean loadMoreEnd, List<UnifiedPayHistoryDTO> resultItem);

        void showTotalAmount(BigDecimal amount);
    }

    interface Presenter extends BasePresenter {
        /**
         * bLoadMore false asks for a fresh first page and true for the next page; month is
         * one-based as the activity passes it.
         */
        void queryRecord(boolean bLoadMore, int year, int month, DealMethodType dealMethodType);

        List<UnifiedPayHistoryDTO> getListData();

        LoginUser getUser();
    }
}
