/*
 * Declares how the group and second-kill sections of the screen talk to each other. The presenter
 * loads each section's data, builds share scenes and records shares. The view is called back to
 * toggle a progress dialog, show messages and redraw each section, then reads the loaded lists
 * back through the presenter's getters.
 */
package com.talromex.newmerchant.module.main.saleactivity.groupsecondkill;

import com.talromex.newmerchant.base.BasePresenter;
import com.talromex.newmerchant.base.BaseView;
import com.talromex.newmerchant.base.Constant;
import com.talromex.newmerchant.model.swagger.GrabActivityDTO;
import com.talromex.newmerchant.model.swagger.GrabActivityProductDTO;
import com.talromex.newmerchant.model.swagger.LoginUser;
import com.talromex.newmerchant.model.swagger.TeamBuyingDTO;

import java.util.Date;
import java.util.List;

public interface GroupAndSecondKillContract {
    interface View extends BaseView<Presenter> {

        void sceneCreateSuccess(Constant.ShareType shareType, String imageUrl, String page, String scene);

        void showProgressDialog();

        void hideProgressDialog();

        void showMessage(String message);

        void showErrorMessage(String message);

        void showGroupContet();

        /**
         * The presenter in this document passes null for both dates on every call.
         */
        void showSecondKillContent(Date startTime, Date endTime);
    }

    interface Presenter extends BasePresenter {
        void sceneCreate(Constant.ShareType shareType, String imageUrl, String groupId, String sencondId);

        LoginUser getUser();

        void prepareInitData();

        void queryGroupProduct();

        List<TeamBuyingDTO> getGroupData();

        void queryGrabActivity(boolean isSecondRefresh);

        /**
         * index is the position in data to fetch next; callers start at 0, which also resets the
         * accumulated product list.
         */
        void queryGrabActivityProduct(List<GrabActivityDTO> data, int index, String orgId);

        List<GrabActivityProductDTO> getSecondKillData();

        void totalEveryShare();
    }
}
