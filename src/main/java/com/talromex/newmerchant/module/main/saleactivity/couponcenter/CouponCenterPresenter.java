/*
 * Presents the coupon center screen: it loads the current store's coupon activities and then the
 * Dly coupon activities into one list the view reads through getData(), records shares, and
 * creates a share scene. Each request goes through the repository, maps the server response, runs
 * on the io scheduler and delivers on the main thread, with errors reaching onError as
 * ApiException. queryCouponList clears the shared list in both callbacks and then calls
 * getDlyCouponActivities, which only appends, so store coupons come before Dly ones. Requests held
 * in mSubscriptions are cancelled together by unsubscribe(), which totalEveryShare and sceneCreate
 * call before starting their own.
 */
package com.talromex.newmerchant.module.main.saleactivity.couponcenter;

import com.talromex.newmerchant.data.DataRepository;
import com.talromex.newmerchant.data.remote.retrofit.HttpResponseFunc;
import com.talromex.newmerchant.data.remote.retrofit.RxSubscriber;
import com.talromex.newmerchant.data.remote.retrofit.ServerResponseFunc;
import com.talromex.newmerchant.exception.ApiException;
import com.talromex.newmerchant.model.swagger.CouponActivityDTO;
import com.talromex.newmerchant.model.swagger.CreateWxaSceneDTO;
import com.talromex.newmerchant.model.swagger.InsertShareDTO;
import com.talromex.newmerchant.model.swagger.LoginUser;
import com.talromex.newmerchant.model.swagger.PageResultCouponActivityDTO;
import com.talromex.newmerchant.utils.TextUtil;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public class CouponCenterPresenter implements CouponCenterContract.Presenter {

    private DataRepository mDataRepository;
    private final CouponCenterContract.View mView;
    private CompositeSubscription mSubscriptions;
    /**
     * Shared result list, cleared in the queryCouponList callbacks, appended by
     * getDlyCouponActivities and handed out by reference from getData().
     */
    private List<CouponActivityDTO> couponList = new ArrayList<>();
    /**
     * Paging values sent to getCouponActivitiesByFilter; nothing in this class changes them, so
     * every query asks for page 1 with pageSize 0.
     */
    private int page = 1;
    private int pageSize = 0;

    @Inject
    CouponCenterPresenter(DataRepository dataRepository, CouponCenterContract.View shareGiftCardView) {
        mDataRepository = dataRepository;
        mView = shareGiftCardView;
        mSubscriptions = new CompositeSubscription();
        mView.setPresenter(this);
    }
    @Override
    public void prepareInitData() {

    }

    @Override
    public void queryCouponList() {
        // storeId stays null unless the user, their working org and a valid org id all exist; with
        // no store, no request is made and no progress dialog is shown.
        String storeId = null;
        if (getUser() != null && getUser().getWorkingOrg() != null && TextUtil.isValid(getUser().getWorkingOrg().getId())) {
            storeId = getUser().getWorkingOrg().getId();
        }
        if (storeId != null) {
            mView.showProgressDialog();
            // The progress dialog shown above is hidden only in the getDlyCouponActivities
            // callbacks, which both the success and the error path below reach.
            Subscription subscription = mDataRepository.getCouponActivitiesByFilter(page, pageSize,storeId)
                    .map(new ServerResponseFunc<>())
                    .onErrorResumeNext(new HttpResponseFunc())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new RxSubscriber<PageResultCouponActivityDTO>() {
                        @Override
                        public void onNext(PageResultCouponActivityDTO pageResultCouponActivityDTO) {
                            super.onNext(pageResultCouponActivityDTO);
                            // Cleared before refilling, on success and on failure; the Dly results
                            // appended below then follow the store coupons.
                            couponList.clear();
                            if (pageResultCouponActivityDTO != null && pageResultCouponActivityDTO.getRecords() != null)
                                couponList.addAll(pageResultCouponActivityDTO.getRecords());

                            getDlyCouponActivities();
                        }

                        @Override
                        protected void onError(ApiException ex) {
                            super.onError(ex);
                            // Errors with code 20 are passed over silently; any other code shows
                            // its message to the user.
                            if (ex.code != 20) {
                                mView.showErrorMessage(ex.message);
                            }
                            // Still loads the Dly activities on failure; the list is cleared first
                            // so it holds only the Dly ones.
                            couponList.clear();
                            getDlyCouponActivities();
                        }
                    });
            mSubscriptions.add(subscription);
        }
    }

    @Override
    public void getDlyCouponActivities() {
        // Appends to couponList rather than replacing it, so a call made without a clear first
        // adds the same records again after whatever the list already holds.
        mDataRepository.getDlyCouponActivities()
                .map(new ServerResponseFunc<>())
                .onErrorResumeNext(new HttpResponseFunc())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxSubscriber<PageResultCouponActivityDTO>() {
                    @Override
                    public void onNext(PageResultCouponActivityDTO result) {
                        super.onNext(result);
                        mView.hideProgressDialog();

                        if (result != null && result.getRecords() != null) {
                            couponList.addAll(result.getRecords());
                        }
                        // showContent runs after the append so the view renders the merged store
                        // and Dly list.
                        mView.showContent();
                    }

                    @Override
                    protected void onError(ApiException ex) {
                        super.onError(ex);
                        mView.hideProgressDialog();
                        if (ex.code != 20) {
                            mView.showErrorMessage(ex.message);
                        }
                    }
                });
    }

    @Override
    public List<CouponActivityDTO> getData() {
        // Returns the live list itself, so the view sees later clears and appends without calling
        // again.
        return couponList;
    }

    @Override
    public void totalEveryShare() {
        // Cancels every request still held in mSubscriptions, including a pending store coupon
        // query, before posting the share.
        unsubscribe();

        String storeId = null;
        String userId = null;
        if (getUser() != null && TextUtil.isValid(getUser().getId())) {
            userId = getUser().getId();
        }
        if (getUser() != null && getUser().getWorkingOrg() != null && TextUtil.isValid(getUser().getWorkingOrg().getId())) {
            storeId = getUser().getWorkingOrg().getId();
        }
        // The share is recorded only when both a valid user id and a valid store id exist;
        // otherwise nothing is sent and the view is not told.
        if (userId != null && storeId != null) {
            InsertShareDTO insertShareDTO = new InsertShareDTO();
            insertShareDTO.setShareId(userId);
            insertShareDTO.setShareType(InsertShareDTO.ShareTypeEnum.COUPON);
            insertShareDTO.setStoreId(storeId);
            Subscription subscription = mDataRepository.totalEveryShare(insertShareDTO)
                    .map(new ServerResponseFunc<>())
                    .onErrorResumeNext(new HttpResponseFunc())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new RxSubscriber<String>() {
                        @Override
                        public void onNext(String string) {
                            super.onNext(string);
                        }

                        @Override
                        protected void onError(ApiException ex) {
                            super.onError(ex);
                            if (ex.code != 20) {
                                mView.showErrorMessage(ex.message);
                            }
                        }
                    });

            mSubscriptions.add(subscription);
        }
    }


    @Override
    public void sceneCreate() {
        mView.showProgressDialog();
        String userId = getUser().getId();
        // For user id "u1" the scene string becomes "shareId=u1".
        String scene = String.format("shareId=%1$s", userId);
        unsubscribe();
        Subscription subscription = mDataRepository.sceneCreate(new CreateWxaSceneDTO(scene))
                .map(new ServerResponseFunc<>())
                .onErrorResumeNext(new HttpResponseFunc())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxSubscriber<String>() {
                    @Override
                    public void onNext(String result) {
                        super.onNext(result);
                        // The server's reply is wrapped as the scene parameter, so a result "abc"
                        // gives "gmparam:abc", which goes to the view with the fixed coupon center
                        // page path.
                        String serviceScene = String.format("gmparam:%1$s", result);
                        mView.sceneCreateSuccess("pages/mallModule/coupon/couponCenter/couponCenter", serviceScene);
                    }

                    @Override
                    protected void onError(ApiException ex) {
                        super.onError(ex);
                        mView.hideProgressDialog();
                        if (ex.code != 20) {
                            mView.showErrorMessage(ex.message);
                        }
                    }
                });
        mSubscriptions.add(subscription);
    }

    @Override
    public LoginUser getUser() {
        // Reads the user from the repository on each call, so the id checks above run against
        // whatever the repository holds at that moment.
        return mDataRepository.getUser();
    }

    @Override
    public void subscribe() {

    }

    @Override
    public void unsubscribe() {
        // clear() unsubscribes every held request but keeps the composite usable, so later calls
        // can add new subscriptions to it.
        mSubscriptions.clear();
    }
}
