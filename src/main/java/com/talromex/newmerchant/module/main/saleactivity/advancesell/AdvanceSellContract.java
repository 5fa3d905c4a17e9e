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
         * hasMore tells the view whether more pages may follow after this result.
         */
        void loadMoreComplete(boolean hasMore, List<AdvanceSellActivityDTO> result);

        void showNoContent();

        void showMessage(String message);

        void showErrorMessage(String message);

        void sceneCreateSuccess(String data, String sceneUrl, String sceneName);

    }

    interface Presenter extends BasePresenter {
        /**
         * isSwipeRefresh marks whether the query comes from a pull-to-refresh gesture.
         */
        void queryAdvanceSellList(boolean isSwipeRefresh);

        List<AdvanceSellActivityDTO> getData();

        void prepareInitData();

        LoginUser getUser();

        /**
         * Asks to create a share scene for one activity; on success the view receives the data,
         * URL and name through sceneCreateSuccess.
         */
        void sceneCreate(String type, AdvanceSellActivityDTO advanceSellActivityDTO);
    }
}
