/*
 * Pairs a clerk create-or-edit screen with its presenter: the View side only reacts to progress,
 * messages, loaded data and closing, while the Presenter holds the state and does the network
 * work. The presenter reads its mode from the launching Intent and loads the edited user and both
 * role lists. After each show callback the view reads the results back through the presenter's
 * getters.
 */
package com.talromex.newmerchant.module.personmanage.newperson;

import android.content.Intent;

import com.talromex.newmerchant.base.BasePresenter;
import com.talromex.newmerchant.base.BaseView;
import com.talromex.newmerchant.model.swagger.CreateStoreClerkDTO;
import com.talromex.newmerchant.model.swagger.LoginUser;
import com.talromex.newmerchant.model.swagger.RoleDTO;
import com.talromex.newmerchant.model.swagger.UpdateStoreClerkDTO;
import com.talromex.newmerchant.model.swagger.UserDTO;

import java.util.List;

import okhttp3.MultipartBody;

public interface NewPersonContract {

    interface View extends BaseView<Presenter> {

        void showUserDTO();

        void showMessage(String message);

        void getMessageSuccess();

        void showUserRolesListView();

        void showLoginUserRolesListView();

        void showProgressDialog();

        void hideProgressDialog();

        void showErrorMessage(String message);

        void finishActivity();

    }


    interface Presenter extends BasePresenter {

        void addNewClerk(CreateStoreClerkDTO createStoreClerk);

        void updateClerk(UpdateStoreClerkDTO updateClerkDTO);

        boolean isCreatePerson();

        void getUserById();

        UserDTO getUserDTO();

        List<RoleDTO> getLoginUserRoleData();

        List<RoleDTO> getUserRoleData();

        List<String> getRoleIds();

        /**
         * isLoginUser picks which role list the result replaces and which show callback the view
         * receives.
         */
        void getRoles(String id, boolean isLoginUser);

        void uploadIcon(MultipartBody.Part avatarFile);

        String getUploadSuccessUrl();

        void setUploadSuccessUrl(String uploadSuccessUrl);

        void getMessagePassword(String number);

        void resetPassword();

        void enable();

        void disable();

        boolean isforbiden();

        boolean isEdit();

        LoginUser getLoginUser();

        /**
         * Must run before isCreatePerson, isEdit or getUserById are relied on, since it sets the
         * state they read.
         */
        void praseIntent(Intent  intent);

        void prepareInitData();
    }
}
