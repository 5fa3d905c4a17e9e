/*
 * Validates a coupon code, strips its GM marker and sends a lookup or redemption request on an IO
 * thread, delivering the result to the view on the main thread. Both operations share one
 * CompositeSubscription and clear it before starting, so a new request cancels any outstanding one
 * and only the latest reply reaches the view. Each request shows the progress dialog first and
 * hides it on success or on error. Codes that are empty or lack the GM prefix never reach the
 * repository; the user gets a prompt instead.
 */
package com.talromex.newmerchant.module.couponuse;

import com.talromex.gomorelibrary.utils.StringUtils;
import com.talromex.newmerchant.NewMerchantApplication;
import com.talromex.newmerchant.R;
import com.talromex.newmerchant.data.DataRepository;
import com.talromex.newmerchant.data.remote.retrofit.HttpResponseFunc;
import com.talromex.newmerchant.data.remote.retrofit.RxSubscriber;
import com.talromex.newmerchant.data.remote.retrofit.ServerResponseFunc;
import com.talromex.newmerchant.exception.ApiException;
import com.talromex.newmerchant.model.swagger.CouponDTO;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public class CouponUsePresenter implements CouponUseContract.Presenter {

    /**
     * Holds the request in flight. It is cleared rather than unsubscribed, so it keeps accepting
     * new subscriptions after each clear.
     */
    private CompositeSubscription mSubscriptions;
    private final CouponUseContract.View mView;
    private DataRepository mDataRepository;


    CouponUsePresenter(DataRepository mDataRepository, CouponUseContract.View mView) {
        this.mDataRepository = mDataRepository;
        this.mView = mView;
        this.mSubscriptions = new CompositeSubscription();
        // Registers with the view during construction, so the caller need not keep the returned
        // instance.
        this.mView.setPresenter(this);
    }

    @Override
    public void subscribe() {

    }

    @Override
    public void unsubscribe() {
        // Both request methods call this before starting work, so beginning a redemption also
        // cancels a pending lookup, and the other way round.
        mSubscriptions.clear();
    }

    @Override
    public void getCouponById(String couponId) {
        // There are three outcomes: an empty code shows the not-null prompt, a GM-prefixed code is
        // fetched, and anything else gets the format message.
        if(StringUtils.isEmpty(couponId)){
            mView.showMessage(NewMerchantApplication.getInstance().getString(R.string.coupon_code_not_null));
        }else if(couponId.startsWith("GM")){
            // String.replace removes every GM in the string, not just the prefix; for example,
            // GM123 is sent as 123.
            String code = couponId.replace("GM", "");
            unsubscribe();
            mView.showProgressDialog();
            // Work runs on Schedulers.io() and callbacks run on the Android main thread, which
            // lets them update the view directly.
            Subscription subscription = mDataRepository.getCouponById(code)
                    .map(new ServerResponseFunc<CouponDTO>())
                    .onErrorResumeNext(new HttpResponseFunc())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new RxSubscriber<CouponDTO>() {
                        @Override
                        public void onNext(CouponDTO couponDTO) {
                            super.onNext(couponDTO);
                            mView.hideProgressDialog();
                            // A null coupon is handled like a missing one and shows the no-data
                            // layout.
                            if(couponDTO != null){
                                mView.showCouponView(couponDTO);
                            }else {
                                mView.hiddenCouponView();
                            }
                        }

                        @Override
                        protected void onError(ApiException ex) {
                            super.onError(ex);
                            mView.hideProgressDialog();
                            // A failed lookup also shows the no-data layout. Error code 20 is the
                            // one case that gets no error toast.
                            mView.hiddenCouponView();
                            if (ex.code != 20) {
                                mView.showErrorMessage(ex.message);
                            }
                        }
                    });
            mSubscriptions.add(subscription);
        }else{
            mView.showMessage(NewMerchantApplication.getInstance().getString(R.string.coupon_code_format_incorrect));
        }
    }

    @Override
    public void couponUse(String couponId) {
        if(StringUtils.isEmpty(couponId)){
            mView.showMessage(NewMerchantApplication.getInstance().getString(R.string.coupon_code_not_null));
        }else if(couponId.startsWith("GM")){
            // Uses the same validation and GM stripping as getCouponById, so a given input sends
            // the same code to both requests.
            String code = couponId.replace("GM", "");
            unsubscribe();
            mView.showProgressDialog();
            Subscription subscription = mDataRepository.couponUse(code)
                    .map(new ServerResponseFunc<String>())
                    .onErrorResumeNext(new HttpResponseFunc())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new RxSubscriber<String>() {
                        @Override
                        public void onNext(String result) {
                            super.onNext(result);
                            mView.hideProgressDialog();
                            // Any successful reply counts as redeemed: the result string is not
                            // inspected, and useSuccess closes the screen.
                            mView.useSuccess();
                        }

                        @Override
                        protected void onError(ApiException ex) {
                            super.onError(ex);
                            mView.hideProgressDialog();
                            // Unlike a failed lookup, a failed redemption leaves the shown coupon
                            // in place.
                            if (ex.code != 20) {
                                mView.showErrorMessage(ex.message);
                            }
                        }
                    });
            mSubscriptions.add(subscription);
        }else{
            mView.showMessage(NewMerchantApplication.getInstance().getString(R.string.coupon_code_format_incorrect));
        }
    }
}
