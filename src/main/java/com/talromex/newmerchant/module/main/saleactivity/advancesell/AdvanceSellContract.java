package com.talromex.newmerchant.module.main.saleactivity.advancesell;

import com.talromex.newmerchant.base.BasePresenter;
import com.talromex.newmerchant.base.BaseView;
import com.talromex.newmerchant.model.swagger.AdvanceSellActivityDTO;
import com.talromex.newmerchant.model.swagger.LoginUser;

import java.util.List;

/**
 * Links the advance-sell list screen with its presenter.
 */
public interface AdvanceSellContract {
    interface View extends BaseView<Presenter> {

        void showProgressDialog();

        void hideProgressDialog();

        void refreshComplete(List<AdvanceSellActivityDTO> result);

        /**
         * loadMoreEnd tells the view that no more pages follow after this result.
         */
        void loadMoreComplete(boolean loadMoreEnd, List<AdvanceSellActivityDTO> list);

        void showNoContent();

        void showMessage(String message);

        void showErrorMessage(String message);

        void sceneCreateSuccess(String imageUrl, String page, String scene);

    }

    interface Presenter extends BasePresenter {
        /**
         * loadMore marks whether the query asks for the next page rather than page 1.
         */
        void queryAdvanceSellList(boolean loadMore);

        List<AdvanceSellActivityDTO> getData();

        void prepareInitData();

        LoginUser getUser();

        /**
         * Asks to create a share scene for one activity; on success the view receives the image
         * URL, page and scene through sceneCreateSuccess.
         */
        void sceneCreate(String imageUrl, AdvanceSellActivityDTO sellActivity);
    }
}
