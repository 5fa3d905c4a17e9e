/*
 * Contract between the parcel record screen and its presenter. The presenter drives the view's
 * loading dialog, messages and list updates. The view asks the presenter to query by status,
 * either from the first page or for the next page.
 */
package com.talromex.newmerchant.module.packagerecord;

import com.talromex.newmerchant.base.BasePresenter;
import com.talromex.newmerchant.base.BaseView;
import com.talromex.newmerchant.model.swagger.EnumParcelStatus;
import com.talromex.newmerchant.model.swagger.LoginUser;
import com.talromex.newmerchant.model.swagger.MemberParcelDTO;

import java.util.List;

public interface PackageRecordContract {
    interface View extends BaseView<PackageRecordContract.Presenter> {

        void showProgressDialog();

        void hideProgressDialog();

        void showMessage(String msg);

        void showErrorMessage(String errorMessage);

        /**
         * Replaces all shown rows with the given first page.
         */
        void refreshComplete(List<MemberParcelDTO> records);

        /**
         * isEnd means that no more pages are left.
         */
        void loadMoreComplete(boolean isEnd,List<MemberParcelDTO> records);
    }

    interface Presenter extends BasePresenter {

        /**
         * When isLoadMore is true, the next page is requested; when false, the first page is
         * reloaded. Results come back through refreshComplete or loadMoreComplete.
         */
        void queryRecord(boolean isLoadMore,EnumParcelStatus status);

        LoginUser getUser();

        List<MemberParcelDTO> getListData();
    }
}
