/*
 * Pairs the member-ranking presenter and view: the presenter fills and exposes a list of
 * MemberRank entries and the logged-in user, while the view shows dialogs, toasts and ranking
 * content.
 */
package com.talromex.newmerchant.module.newmemberrank;

import com.talromex.newmerchant.base.BasePresenter;
import com.talromex.newmerchant.base.BaseView;
import com.talromex.newmerchant.model.MemberRank;
import com.talromex.newmerchant.model.swagger.LoginUser;

import java.util.List;

public interface NewMemberRankContract {

    interface Presenter extends BasePresenter {

        void prepareInData();

        List<MemberRank> getMemberRankList();

        void queryMemberRank();

        LoginUser getUser();

    }

    interface View extends BaseView<Presenter> {

        void showProgressDialog();

        void hideProgressDialog();

        void showMessage(String msg);

        void showErrorMessage(String msg);

        void showProductContent();

    }

}
