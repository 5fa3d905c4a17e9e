/*
 * Defines the two sides of the clerk list screen: the view shows dialogs, messages and page
 * results, and the presenter fetches pages on request and exposes the logged-in user and the list
 * the adapter starts from.
 */
package com.talromex.newmerchant.module.personmanage.personmanagelist;

import com.talromex.newmerchant.base.BasePresenter;
import com.talromex.newmerchant.base.BaseView;
import com.talromex.newmerchant.model.swagger.LoginUser;
import com.talromex.newmerchant.model.swagger.UserDTO;

import java.util.List;

public interface PersonManageListContract {

    interface View extends BaseView<Presenter> {
        void showProgressDialog();

        void hideProgressDialog();

        void showMessage(String msg);

        void showErrorMessage(String msg);

        /**
         * Receives a complete first page that replaces what is shown; an empty list comes both
         * from a store with no clerks and from a failed load.
         */
        void reflashComplete(List<UserDTO> records);

        /**
         * loadMoreEnd is true when no further pages exist, so the load-more footer should stop.
         */
        void loadMoreComplete(boolean loadMoreEnd, List<UserDTO> records);
    }

    interface Presenter extends BasePresenter {
        /**
         * False reloads from page one; true fetches the page after the last one requested.
         */
        void queryCouponList(boolean loadMore);

        void prepareInitData();

        List<UserDTO> getData();
        LoginUser getUser();
    }
}
