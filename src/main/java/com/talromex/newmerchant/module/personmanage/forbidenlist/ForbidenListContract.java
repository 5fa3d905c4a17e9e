/*
 * Pairs the clerk-list view callbacks with the presenter operations the activity drives. The
 * presenter reports results only through reflashComplete for a first-page load and
 * loadMoreComplete for later pages.
 */
package com.talromex.newmerchant.module.personmanage.forbidenlist;

import com.talromex.newmerchant.base.BasePresenter;
import com.talromex.newmerchant.base.BaseView;
import com.talromex.newmerchant.model.swagger.LoginUser;
import com.talromex.newmerchant.model.swagger.UserDTO;

import java.util.List;

public interface ForbidenListContract {

    interface View extends BaseView<Presenter> {

        void hideProgressDialog();

        void loadMoreComplete(boolean isFinish, List<UserDTO> list);

        void reflashComplete(List<UserDTO> list);

        void showErrorMessage(String msg);

        void showMessage(String msg);

        void showProgressDialog();

    }

    interface Presenter extends BasePresenter {
        List<UserDTO> getData();

        LoginUser getUser();

        void prepareInitData();

        /**
         * isLoadMore true fetches the next page; false restarts at page one.
         */
        void queryCouponList(boolean isLoadMore);

    }
}
