/*
 * Presenter for a parcel-entry screen. It keeps the NewActivity passed in the launching intent,
 * looks up a TrackingCompanyEnum for a tracking number, and submits an InsertMemberParcelDTO. That
 * DTO is built from the form values plus the logged-in user's store id. Both requests go through
 * the repository, pass through ServerResponseFunc and HttpResponseFunc, run on the IO scheduler
 * and report back on the main thread. Each request shows the view's progress dialog first and
 * hides it in both its success and error callbacks. Every subscription goes into one
 * CompositeSubscription, so unsubscribe can drop them all at once.
 */
package com.talromex.newmerchant.module.inputpackagemessage;

import android.content.Intent;

import com.talromex.gomorelibrary.utils.StringUtils;
import com.talromex.newmerchant.base.IntentStart;
import com.talromex.newmerchant.data.DataRepository;
import com.talromex.newmerchant.data.remote.retrofit.HttpResponseFunc;
import com.talromex.newmerchant.data.remote.retrofit.RxSubscriber;
import com.talromex.newmerchant.data.remote.retrofit.ServerResponseFunc;
import com.talromex.newmerchant.exception.ApiException;
import com.talromex.newmerchant.model.NewActivity;
import com.talromex.newmerchant.model.swagger.InsertMemberParcelDTO;
import com.talromex.newmerchant.model.swagger.LoginUser;
import com.talromex.newmerchant.model.swagger.TrackingCompanyEnum;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public class InputPackageMessagePresenter implements InputPackageMessageContract.Presenter {

    private DataRepository mDataRepository;
    private final InputPackageMessageContract.View mView;
    private CompositeSubscription mSubscriptions;
    /**
     * Stays null until praseIntent finds the extra, and getNewActivity hands it out as is, so
     * callers must allow for null.
     */
    private NewActivity newActivity;

    InputPackageMessagePresenter(DataRepository dataRepository, InputPackageMessageContract.View view) {
        mDataRepository = dataRepository;
        mView = view;
        mSubscriptions = new CompositeSubscription();
        // The view receives its presenter here, so a view must not use its presenter before
        // constructing this object.
        mView.setPresenter(this);
    }

    @Override
    public void subscribe() {

    }

    @Override
    public void unsubscribe() {
        // clear() unsubscribes every pending request but leaves the composite usable, so requests
        // started later can still be added.
        mSubscriptions.clear();
    }

    @Override
    public void praseIntent(Intent intent) {
        // With a null intent or no extra, newActivity keeps whatever value it had before.
        if (intent != null && intent.getSerializableExtra(IntentStart.NEWACTIVITY) != null){
            newActivity = (NewActivity)intent.getSerializableExtra(IntentStart.NEWACTIVITY);

        }
    }

    @Override
    public void prepareInData() {

    }

    /***
     * 根据快递编号查询快递公司
     * @param trackingNumber
     */
    @Override
    public void getExpressCompanyByNum(String trackingNumber) {

        // An empty number sends nothing and shows neither a dialog nor a message.
        if (StringUtils.isNotEmpty(trackingNumber)) {
            mView.showProgressDialog();
            Subscription subscription = mDataRepository.getExpressCompanyByNum(trackingNumber)
                    .map(new ServerResponseFunc<TrackingCompanyEnum>())
                    .onErrorResumeNext(new HttpResponseFunc<TrackingCompanyEnum>())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new RxSubscriber<TrackingCompanyEnum>() {
                        @Override
                        public void onNext(TrackingCompanyEnum trackingCompanyEnum) {
                            super.onNext(trackingCompanyEnum);
                            mView.hideProgressDialog();
                            mView.showTrackingCompany(trackingCompanyEnum);
                        }

                        @Override
                        protected void onError(ApiException ex) {
                            super.onError(ex);
                            mView.hideProgressDialog();
                            mView.showErrorMessage(ex.message);
                        }
                    });

            // Tracked so that unsubscribe cancels it and its callbacks no longer reach the view.
            mSubscriptions.add(subscription);
        }
    }

    @Override
    public void inputPackageMessage(String orderNumber, TrackingCompanyEnum trackingCompany, String mobile, String code) {
        InsertMemberParcelDTO insertMemberParcelDTO = new InsertMemberParcelDTO();
        insertMemberParcelDTO.setOrderNumber(orderNumber);
        insertMemberParcelDTO.setTrackingCompany(trackingCompany);
        insertMemberParcelDTO.setMobile(mobile);
        insertMemberParcelDTO.setCode(code);
        // The store id comes from the user's working org. Each getUser() call goes back to the
        // repository.
        if (getUser() != null && getUser().getWorkingOrg() != null && getUser().getWorkingOrg().getId() !=null){
            insertMemberParcelDTO.setStoreId(getUser().getWorkingOrg().getId());
        }else{
            // Execution continues after this message, so the request below is still sent with the
            // store id left unset.
            mView.showMessage("获取门店信息失败");
        }

        mView.showProgressDialog();
        Subscription subscription = mDataRepository.inputPackageMessage(insertMemberParcelDTO)
                .map(new ServerResponseFunc<String>())
                .onErrorResumeNext(new HttpResponseFunc<String>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxSubscriber<String>() {
                    @Override
                    public void onNext(String s) {
                        super.onNext(s);
                        mView.hideProgressDialog();
                        // The server's String result is not read; success just closes the screen.
                        mView.finishActivity();
                    }

                    @Override
                    protected void onError(ApiException ex) {
                        super.onError(ex);
                        mView.hideProgressDialog();
                        mView.showErrorMessage(ex.message);
                    }
                });

        mSubscriptions.add(subscription);
    }

    @Override
    public LoginUser getUser() {
        return mDataRepository.getUser();
    }

    @Override
    public NewActivity getNewActivity() {
        return newActivity;
    }
}
