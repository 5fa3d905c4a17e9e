/*
 * Drives a two-step login. The login request is sent, and on success the user name, password and
 * response are saved before the logged-in user is requested. When that user arrives it is saved
 * and the push alias is set to its id. The view then goes to the main screen, or to mobile binding
 * if the user has no mobile number. The progress dialog opened before the first request stays up
 * until the second request ends or either one fails. Each new request first clears the composite,
 * so at most one tracked request runs at a time.
 */
package com.talromex.newmerchant.module.login;

import android.content.Intent;

import com.talromex.gomorelibrary.utils.StringUtils;
import com.talromex.newmerchant.NewMerchantApplication;
import com.talromex.newmerchant.base.Constant;
import com.talromex.newmerchant.data.DataRepository;
import com.talromex.newmerchant.data.remote.retrofit.HttpResponseFunc;
import com.talromex.newmerchant.data.remote.retrofit.RxSubscriber;
import com.talromex.newmerchant.data.remote.retrofit.ServerResponseFunc;
import com.talromex.newmerchant.exception.ApiException;
import com.talromex.newmerchant.model.swagger.LoginRequest;
import com.talromex.newmerchant.model.swagger.LoginResponse;
import com.talromex.newmerchant.model.swagger.LoginUser;
import com.talromex.newmerchant.utils.JPushUtils;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public class LoginPresenter implements LoginContract.Presenter {

    private DataRepository mDataRepository;
    private final LoginContract.View mView;
    private CompositeSubscription mSubscriptions;
    /**
     * False unless the launching intent carried isOutLogin=true; the fragment reads it to skip
     * auto-login.
     */
    private boolean isOutLogin;

    LoginPresenter(DataRepository dataRepository, LoginContract.View view) {
        mDataRepository = dataRepository;
        mView = view;
        mSubscriptions = new CompositeSubscription();
        mView.setPresenter(this);
    }

    @Override
    public void subscribe() {

    }

    @Override
    public void unsubscribe() {
        mSubscriptions.clear();
    }

    @Override
    public void praseIntent(Intent intent) {
        if (intent != null) {
            isOutLogin = intent.getBooleanExtra("isOutLogin", false);
        }
    }

    @Override
    public boolean isOutLogin() {
        return isOutLogin;
    }

    @Override
    public void login(final LoginRequest loginRequest, final String companyCode) {

        // The company code is saved and made global before the request, so it stays set even when
        // login fails. An empty code leaves the previous one in place.
        if (StringUtils.isNotEmpty(companyCode)) {
            mDataRepository.saveCompanyCode(companyCode);
            Constant.COMPANY_CODE = companyCode;
        }

        // Cancels an earlier login or user request, so two taps don't leave two requests running.
        unsubscribe();
        mView.showProgressDialog();
        Subscription subscription = mDataRepository.login(loginRequest)
                .map(new ServerResponseFunc<LoginResponse>())
                .onErrorResumeNext(new HttpResponseFunc<LoginResponse>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxSubscriber<LoginResponse>() {
                    @Override
                    public void onNext(LoginResponse loginResponse) {
                        super.onNext(loginResponse);
                        // Credentials are stored only after the server accepts them, which is what
                        // lets the next launch log in automatically.
                        mDataRepository.saveUserName(loginRequest.getUsername());
                        mDataRepository.savePassWord(loginRequest.getPassword());
                        mDataRepository.saveLoginResponse(loginResponse);
                        getLoginUser();
                    }

                    @Override
                    protected void onError(ApiException ex) {
                        super.onError(ex);
                        mView.hideProgressDialog();
                        // Error code 20 only hides the dialog and shows no message; every other
                        // code shows the server's message.
                        if (ex.code == 20) {

                        } else {
                            mView.showErrorMessage(ex.message);
                        }
                    }
                });

        mSubscriptions.add(subscription);
    }

    @Override
    public void getLoginUser() {
        // Drops the login subscription, which calls this from its onNext, so only this request
        // stays tracked.
        unsubscribe();
        Subscription subscription = mDataRepository.getLoginUser()
                .map(new ServerResponseFunc<LoginUser>())
                .onErrorResumeNext(new HttpResponseFunc<LoginUser>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxSubscriber<LoginUser>() {
                    @Override
                    public void onNext(LoginUser loginUser) {
                        super.onNext(loginUser);
                        mView.hideProgressDialog();
                        mDataRepository.saveUser(loginUser);
                        JPushUtils jPushUtils = JPushUtils.getInstance(NewMerchantApplication.getInstance());
                        jPushUtils.setJPushAliasAndTags(loginUser.getId(), null);
                        // A non-empty mobile number sends the user to the main screen; otherwise
                        // the user is sent to bind one.
                        if (loginUser != null){
                            if (StringUtils.isNotEmpty(loginUser.getMobile())){
                                mView.showLoginSuccess();
                            } else {
                                mView.goToBandMember();
                            }
                        }


                    }

                    @Override
                    protected void onError(ApiException ex) {
                        super.onError(ex);
                        mView.hideProgressDialog();
                        if (ex.code == 20) {

                        } else {
                            mView.showErrorMessage(ex.message);
                        }
                    }
                });

        mSubscriptions.add(subscription);
    }

    @Override
    public String getCompanyCode() {
        return mDataRepository.getCompanyCode();
    }


    @Override
    public String getUserName() {
        return mDataRepository.getUserName();
    }

    @Override
    public String getUserPassword() {
        // Returns the password exactly as saved after the last successful login.
        return mDataRepository.getPassWord();
    }
}
