/*
 * Drives the clerk create-or-edit screen by reading its mode and target id from the launching
 * Intent. Each server call runs through the same RxJava 1 chain: response mapping, error mapping,
 * work on the io scheduler and delivery on the main thread. Results are cached in fields (the
 * loaded user, the two role lists, the uploaded avatar URL), the view is told to redraw, and it
 * then reads them through the getters. Writes that change a clerk post EventRefreshClerkList on
 * the default EventBus and close the screen. Every Rx request is held in one
 * CompositeSubscription, so unsubscribe can cancel whatever is still pending.
 */
package com.talromex.newmerchant.module.personmanage.newperson;

import android.content.Intent;
import android.text.TextUtils;

import com.talromex.newmerchant.data.DataRepository;
import com.talromex.newmerchant.data.remote.bean.WrapperResponseEntity;
import com.talromex.newmerchant.data.remote.retrofit.HttpResponseFunc;
import com.talromex.newmerchant.data.remote.retrofit.RxSubscriber;
import com.talromex.newmerchant.data.remote.retrofit.ServerResponseFunc;
import com.talromex.newmerchant.exception.ApiException;
import com.talromex.newmerchant.model.event.EventRefreshClerkList;
import com.talromex.newmerchant.model.swagger.CreateStoreClerkDTO;
import com.talromex.newmerchant.model.swagger.LoginUser;
import com.talromex.newmerchant.model.swagger.OssDTO;
import com.talromex.newmerchant.model.swagger.RoleDTO;
import com.talromex.newmerchant.model.swagger.SendSmsRequest;
import com.talromex.newmerchant.model.swagger.UpdateStoreClerkDTO;
import com.talromex.newmerchant.model.swagger.UserDTO;
import com.talromex.newmerchant.utils.TextUtil;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import okhttp3.MultipartBody;

import retrofit2.Call;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public class NewPersonPresenter implements NewPersonContract.Presenter {

    /**
     * Every Rx callback below is delivered on the main thread through observeOn, so touching the
     * view from onNext or onError is allowed.
     */
    private final NewPersonContract.View mView;

    private DataRepository mDataRepository;
    /**
     * Collects each in-flight Rx request so unsubscribe can cancel all of them in one call.
     */
    private CompositeSubscription mSubscriptions;

    /**
     * Id of the clerk being edited, as read from the Intent; a value TextUtil.isValid rejects puts
     * the screen in create mode.
     */
    private String personId;
    private boolean isCreatePerson;
    private boolean isforbiden;
    private boolean isEdit;
    /**
     * Set only by a successful getUserById; resetPassword, enable and disable send nothing while
     * it or its id is null.
     */
    private UserDTO mUserDTO;

    /**
     * Roles of the logged-in user, with select flags set where they match the edited user's roles.
     */
    private List<RoleDTO> loginUserRoleList = new ArrayList<>();
    /**
     * Roles of the edited user, replaced as a whole on each successful getRoles call with
     * isLoginUser false.
     */
    private List<RoleDTO> userRoleList = new ArrayList<>();
    private List<String> roleIds = new ArrayList<>();

    /**
     * Stays null until uploadIcon gets a code 0 response with data, or the view sets it directly.
     */
    private String uploadSuccessUrl = null;

    NewPersonPresenter(DataRepository dataRepository, NewPersonContract.View view) {
        mDataRepository = dataRepository;
        mView = view;
        mSubscriptions = new CompositeSubscription();
        // Hands itself to the view during construction, so the view has its presenter as soon as
        // this object exists.
        mView.setPresenter(this);
    }

    @Override
    public void praseIntent(Intent  intent){
        // With a null intent, personId stays null and all three flags keep their false defaults,
        // so isCreatePerson also reads false.
        if (intent == null) return;
        personId =  intent.getStringExtra("person_id");
        isforbiden = intent.getBooleanExtra("is_forbiden",false);
        isEdit = intent.getBooleanExtra("isEdit",false);
        // A valid id means edit mode; any id that TextUtil.isValid rejects switches to create
        // mode.
        if (TextUtil.isValid(personId)){
            isCreatePerson  = false;
        }else {
            isCreatePerson = true;
        }
    }

    @Override
    public boolean isCreatePerson(){
        return isCreatePerson;
    }

    @Override
    public void subscribe() {
    }
    @Override
    public void getUserById(){

        // Does nothing when no id was read. The id must parse as a long, or new Long throws
        // NumberFormatException before any request starts.
        if (personId != null){
            mView.showProgressDialog();

            // The map step yields the UserDTO payload that onNext receives, and failures arrive in
            // onError as an ApiException; the same chain shape repeats in every Rx method below.
            Subscription rxSubscription = mDataRepository.getUserById(new Long(personId))
                    .map(new ServerResponseFunc<UserDTO>())
                    .onErrorResumeNext(new HttpResponseFunc<UserDTO>())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe((new RxSubscriber<UserDTO>() {
                        @Override
                        public void onNext(UserDTO userDTO) {
                            super.onNext(userDTO);
                            mView.hideProgressDialog();
                            // Caches the user before showUserDTO so the view can read it through
                            // getUserDTO inside that callback.
                            NewPersonPresenter.this.mUserDTO = userDTO;
                            mView.showUserDTO();
                        }

                        @Override
                        protected void onError(ApiException ex) {
                            super.onError(ex);
                            mView.hideProgressDialog();
                            // Errors with code 20 are passed over silently here and in every other
                            // handler; all other codes reach the view's error message.
                            if (ex.code != 20)
                                mView.showErrorMessage(ex.message);
                            // The screen closes on any load failure, whatever the code, so no
                            // empty edit form is left open.
                            mView.finishActivity();
                        }
                    }));

            mSubscriptions.add(rxSubscription);
        }
    }
    @Override
    public UserDTO  getUserDTO(){
        return mUserDTO;
    }

    @Override
    public boolean isforbiden(){
        return isforbiden;
    }
    @Override
    public boolean isEdit(){
        return isEdit;
    }
    @Override
    public void prepareInitData() {
    }
    @Override
    public void getRoles(String id, boolean isLoginUser) {
        // A null or empty id skips the request, and neither list changes.
        if (!TextUtils.isEmpty(id)) {
            mView.showProgressDialog();

            Subscription rxSubscription = mDataRepository.getRoles(id)
                    .map(new ServerResponseFunc<Set<RoleDTO>>())
                    .onErrorResumeNext(new HttpResponseFunc<Set<RoleDTO>>())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe((new RxSubscriber<Set<RoleDTO>>() {
                        @Override
                        public void onNext(Set<RoleDTO> roleDTOs) {
                            super.onNext(roleDTOs);
                            mView.hideProgressDialog();
                            // isLoginUser is captured from the call, so two overlapping calls with
                            // different flags each fill their own list.
                            if (isLoginUser) {
                                loginUserRoleList.clear();
                                loginUserRoleList.addAll(roleDTOs);

                                // Matches only against user roles that are already loaded, so the
                                // user's list must arrive before this one for any role to be
                                // selected.
                                setSelectRoleDTO();

                                mView.showLoginUserRolesListView();
                            } else {
                                userRoleList.clear();
                                userRoleList.addAll(roleDTOs);
                                mView.showUserRolesListView();
                            }
                        }

                        @Override
                        protected void onError(ApiException ex) {
                            super.onError(ex);
                            mView.hideProgressDialog();
                            if (ex.code != 20)
                                mView.showErrorMessage(ex.message);
                        }
                    }));

            mSubscriptions.add(rxSubscription);
        }
    }

    /**
     * Marks every login-user role whose non-null id equals the id of some edited-user role. For
     * example, user roles 1 and 3 checked against login roles 1, 2 and 3 select 1 and 3 and leave
     * 2 as it was. Flags are only ever set here, never cleared.
     */
    private void setSelectRoleDTO() {
        for (RoleDTO userRoleDTO : userRoleList) {
            for (RoleDTO loginUserRoleDTO : loginUserRoleList) {
                if (userRoleDTO.getId() != null && loginUserRoleDTO.getId() != null
                        && userRoleDTO.getId().equals(loginUserRoleDTO.getId())) {
                    loginUserRoleDTO.setSelect(true);
                }
            }
        }
    }

    @Override
    public void addNewClerk(CreateStoreClerkDTO createStoreClerk){

        // Success posts EventRefreshClerkList so subscribers can reload the clerk list, then
        // closes the screen; on failure the screen stays open with the error shown.
        Subscription rxSubscription = mDataRepository.addNewClerk( createStoreClerk)
                .map(new ServerResponseFunc<String>())
                .onErrorResumeNext(new HttpResponseFunc<String>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe((new RxSubscriber<String>() {
                    @Override
                    public void onNext(String s) {
                        super.onNext(s);

                        mView.hideProgressDialog();

                        EventRefreshClerkList eventRefreshClerkList = new EventRefreshClerkList();
                        EventBus.getDefault().post(eventRefreshClerkList);
                        mView.finishActivity();
                    }

                    @Override
                    protected void onError(ApiException ex) {
                        super.onError(ex);
                        mView.hideProgressDialog();
                        if (ex.code != 20)
                            mView.showErrorMessage(ex.message);
                    }
                }));

        mSubscriptions.add(rxSubscription);
    }

    @Override
    public void updateClerk(UpdateStoreClerkDTO updateStoreClerkDTO){
        // Same success and failure handling as addNewClerk, but sends the update DTO.
        Subscription rxSubscription = mDataRepository.updateClerk(updateStoreClerkDTO)
                .map(new ServerResponseFunc<String>())
                .onErrorResumeNext(new HttpResponseFunc<String>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe((new RxSubscriber<String>() {
                    @Override
                    public void onNext(String s) {
                        super.onNext(s);

                        mView.hideProgressDialog();

                        EventRefreshClerkList eventRefreshClerkList = new EventRefreshClerkList();
                        EventBus.getDefault().post(eventRefreshClerkList);
                        mView.finishActivity();
                    }

                    @Override
                    protected void onError(ApiException ex) {
                        super.onError(ex);
                        mView.hideProgressDialog();
                        if (ex.code != 20)
                            mView.showErrorMessage(ex.message);
                    }
                }));

        mSubscriptions.add(rxSubscription);
    }

    @Override
    public void uploadIcon(MultipartBody.Part avatarFile) {

        // Runs synchronously with call.execute and blocks the calling thread, unlike the Rx
        // methods, which move their work to the io scheduler.
        final Call<WrapperResponseEntity<OssDTO>> call = mDataRepository.uploadAttachment(avatarFile);
        WrapperResponseEntity<OssDTO> responseEntity = null;
        try {
            // Network or parse exceptions are only printed, which leaves responseEntity null so
            // the method returns without changing the URL.
            responseEntity = call.execute().body();
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (responseEntity == null) return;
        // Only a non-null code equal to 0 with non-null data counts as success; any other outcome
        // keeps the previous uploadSuccessUrl.
        if (responseEntity.getCode() == null || responseEntity.getCode() != 0) return;
        if (responseEntity.getData() == null) return;

        setUploadSuccessUrl(responseEntity.getData().getUrl());
    }

    @Override
    public String getUploadSuccessUrl() {
        return uploadSuccessUrl;
    }

    @Override
    public void setUploadSuccessUrl(String uploadSuccessUrl) {
        this.uploadSuccessUrl = uploadSuccessUrl;
    }

    @Override
    public void getMessagePassword(String  number){
        // Clears every pending request first, so callbacks from earlier calls, such as a role
        // load, no longer reach the view.
        unsubscribe();
        mView.showProgressDialog();
        // number is wrapped in a SendSmsRequest; getMessageSuccess fires only after the server
        // call succeeds.
        Subscription rxSubscription = mDataRepository.sendSms(new SendSmsRequest(number))
                .map(new ServerResponseFunc<String>())
                .onErrorResumeNext(new HttpResponseFunc<String>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe((new RxSubscriber<String>() {
                    @Override
                    public void onNext(String  string) {
                        super.onNext(string);
                        mView.hideProgressDialog();
                        mView.getMessageSuccess();
                    }

                    @Override
                    protected void onError(ApiException ex) {
                        super.onError(ex);
                        mView.hideProgressDialog();
                        if (ex.code != 20)
                            mView.showErrorMessage(ex.message);
                    }
                }));

        mSubscriptions.add(rxSubscription);
    }
    @Override
    public void  resetPassword(){
        unsubscribe();

        // Needs a loaded user with an id. Without one it returns with no dialog shown, but the
        // pending requests have already been cleared.
        if (getUserDTO() == null || getUserDTO().getId() == null) {
            return;
        }
        mView.showProgressDialog();
        Subscription rxSubscription = mDataRepository.resetPassword(new Long(getUserDTO().getId()))
                .map(new ServerResponseFunc<String>())
                .onErrorResumeNext(new HttpResponseFunc<String>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe((new RxSubscriber<String>() {
                    @Override
                    public void onNext(String  string) {
                        super.onNext(string);
                        mView.hideProgressDialog();
                        // Shows a fixed success text rather than anything the server returned.
                        mView.showMessage("重置密码成功");
                    }

                    @Override
                    protected void onError(ApiException ex) {
                        super.onError(ex);
                        mView.hideProgressDialog();
                        if (ex.code != 20)
                            mView.showErrorMessage(ex.message);
                        // On failure the view can get two messages: the server error unless the
                        // code is 20, then a fixed retry prompt.
                        mView.showMessage("重置密码失败,请重试");
                    }
                }));

        mSubscriptions.add(rxSubscription);
    }
    @Override
    public void enable(){
        unsubscribe();

        // Same guard as resetPassword: without a loaded user id, nothing is sent.
        if (getUserDTO() == null || getUserDTO().getId() == null) {
            return;
        }
        mView.showProgressDialog();
        Subscription rxSubscription = mDataRepository.enableUser(new Long(getUserDTO().getId()))
                .map(new ServerResponseFunc<String>())
                .onErrorResumeNext(new HttpResponseFunc<String>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe((new RxSubscriber<String>() {
                    @Override
                    public void onNext(String  string) {
                        super.onNext(string);
                        mView.hideProgressDialog();
                        // As with a successful add or update, a status change refreshes the clerk
                        // list and closes the screen.
                        EventRefreshClerkList eventRefreshClerkList = new EventRefreshClerkList();
                        EventBus.getDefault().post(eventRefreshClerkList);
                        mView.finishActivity();
                    }

                    @Override
                    protected void onError(ApiException ex) {
                        super.onError(ex);
                        mView.hideProgressDialog();
                        if (ex.code != 20)
                            mView.showErrorMessage(ex.message);
                    }
                }));

        mSubscriptions.add(rxSubscription);
    }
    @Override
    public void  disable(){
        unsubscribe();

        if (getUserDTO() == null || getUserDTO().getId() == null) {
            return;
        }
        mView.showProgressDialog();
        // Mirrors enable, calling disableUser on the repository with the same guard, id and
        // callbacks.
        Subscription rxSubscription = mDataRepository.disableUser(new Long(getUserDTO().getId()))
                .map(new ServerResponseFunc<String>())
                .onErrorResumeNext(new HttpResponseFunc<String>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe((new RxSubscriber<String>() {
                    @Override
                    public void onNext(String  string) {
                        super.onNext(string);
                        mView.hideProgressDialog();
                        EventRefreshClerkList eventRefreshClerkList = new EventRefreshClerkList();
                        EventBus.getDefault().post(eventRefreshClerkList);
                        mView.finishActivity();
                    }

                    @Override
                    protected void onError(ApiException ex) {
                        super.onError(ex);
                        mView.hideProgressDialog();
                        if (ex.code != 20)
                            mView.showErrorMessage(ex.message);
                    }
                }));

        mSubscriptions.add(rxSubscription);
    }

    @Override
    public List<RoleDTO> getLoginUserRoleData() {
        // Returns the live list rather than a copy; getRoles clears and refills it in place, so
        // holders of the list see the new data after the show callback.
        return loginUserRoleList;
    }

    @Override
    public List<RoleDTO> getUserRoleData() {
        return userRoleList;
    }

    @Override
    public List<String> getRoleIds() {
        return roleIds;
    }

    @Override
    public LoginUser getLoginUser() {
        // Reads the logged-in user from the repository on each call instead of caching it here.
        return mDataRepository.getUser();
    }

    @Override
    public void unsubscribe() {
        // Uses clear rather than unsubscribe on the composite: it cancels the held requests but
        // keeps mSubscriptions usable, so later calls can still add new ones.
        mSubscriptions.clear();
    }
}
