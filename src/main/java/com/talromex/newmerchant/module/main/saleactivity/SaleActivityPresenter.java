/*
 * Fetches two things through DataRepository for a sale-activity screen: a configured list of
 * marketing types and the current store's share-order report. Each request runs on an IO thread
 * and is observed on the main thread. Each request shows the view's progress dialog first and
 * hides it in both its success and error callbacks. Every request subscription goes into one
 * CompositeSubscription, so unsubscribe cancels all pending requests together. The parsed
 * marketing types live in a list that the view reads back through getMarketingTypes after
 * updateServerMarketingTypes is called.
 */
package com.talromex.newmerchant.module.main.saleactivity;

import android.text.TextUtils;

import com.talromex.newmerchant.data.DataRepository;
import com.talromex.newmerchant.data.remote.retrofit.HttpResponseFunc;
import com.talromex.newmerchant.data.remote.retrofit.RxSubscriber;
import com.talromex.newmerchant.data.remote.retrofit.ServerResponseFunc;
import com.talromex.newmerchant.exception.ApiException;
import com.talromex.newmerchant.model.swagger.LoginUser;
import com.talromex.newmerchant.model.swagger.MarketingTypeEnum;
import com.talromex.newmerchant.model.swagger.PageResultShareOrderReportDTO;
import com.talromex.newmerchant.model.swagger.ShareOrderReportDTO;
import com.talromex.newmerchant.utils.TextUtil;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import org.json.JSONArray;
import org.json.JSONException;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public class SaleActivityPresenter implements SaleActivityContract.Presenter {

    private DataRepository mDataRepository;

    private final SaleActivityContract.View mView;

    /**
     * Holds all request subscriptions; clear() in unsubscribe cancels them but leaves the
     * composite usable, so later requests can still be added.
     */
    private CompositeSubscription mSubscriptions;

    /**
     * The most recent report request, kept so the next getShareOrderReport call can remove it from
     * the composite, which also unsubscribes it.
     */
    private Subscription mShareOrderReportSubscription;

    /**
     * Refilled in place by queryMarketingTypes; getMarketingTypes hands out this same list, so a
     * caller holding it sees later refreshes.
     */
    private List<MarketingTypeEnum> marketingTypes = new ArrayList<>();

    @Inject
    SaleActivityPresenter(DataRepository dataRepository,
                          SaleActivityContract.View sellFragment) {
        mDataRepository = dataRepository;
        mView = sellFragment;
        mSubscriptions = new CompositeSubscription();
        // The presenter registers itself with the view as soon as it is constructed, so the view
        // has its presenter before any request is made.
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
    public void prepareInitData() {

    }

    @Override
    public void queryMarketingTypes() {
        mView.showProgressDialog();
        // The "marketingTypes" config value is read as a JSON array string; failures go through
        // HttpResponseFunc before reaching onError as an ApiException.
        Subscription subscription = mDataRepository.uiConfigGetByKey("marketingTypes").map(new ServerResponseFunc<>()).onErrorResumeNext(new HttpResponseFunc())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new RxSubscriber<String>() {
                    @Override
                    public void onNext(String str) {
                        super.onNext(str);
                        mView.hideProgressDialog();

                        if(str != null) {
                            // The list is cleared only when a non-null value arrives, so a null
                            // result keeps the previous types. If parsing fails partway, entries
                            // added so far stay and the view is not notified.
                            marketingTypes.clear();
                            try {
                                JSONArray array = new JSONArray(str);
                                for(int i = 0; i < array.length(); i++) {
                                    marketingTypes.add(MarketingTypeEnum.getMarketingTypeEnumByString(array.getString(i)));
                                }
                                mView.updateServerMarketingTypes();
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    }

                    @Override
                    protected void onError(ApiException ex) {
                        super.onError(ex);
                        mView.hideProgressDialog();
                    }
                });
        mSubscriptions.add(subscription);
    }


    @Override
    public List<MarketingTypeEnum> getMarketingTypes() {
        return marketingTypes;
    }

    @Override
    public void getShareOrderReport() {
        String storeId = null;
        // The store id comes from the logged-in user's working org; each getUser() call here asks
        // the repository again.
        if (getUser() != null && getUser().getWorkingOrg() != null && TextUtil.isValid(getUser().getWorkingOrg().getId())) {
            storeId = getUser().getWorkingOrg().getId();
        }
        // Without a store id nothing is requested and no progress dialog appears.
        if (!TextUtils.isEmpty(storeId)) {
            // Cancels a previous report load still in flight, so only this report load remains.
            if (mShareOrderReportSubscription != null) {
                mSubscriptions.remove(mShareOrderReportSubscription);
            }
            mView.showProgressDialog();
            Subscription subscription = mDataRepository.getShareOrderReport(1, 0, true, storeId).map(new ServerResponseFunc<>()).onErrorResumeNext(new HttpResponseFunc())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread()).subscribe(new RxSubscriber<PageResultShareOrderReportDTO>() {
                        @Override
                        public void onNext(PageResultShareOrderReportDTO data) {
                            super.onNext(data);
                            ShareOrderReportDTO report = null;
                            // Only the first record of the returned page is used; a missing or
                            // empty record list still reaches the view as
                            // showShareOrderReport(null).
                            if (data != null && data.getRecords() != null && data.getRecords().size() > 0) {
                                report = data.getRecords().get(0);
                            }
                            mView.showShareOrderReport(report);
                            mView.hideProgressDialog();
                        }

                        @Override
                        protected void onError(ApiException ex) {
                            super.onError(ex);
                            mView.hideProgressDialog();
                            // An error with code 20 only closes the dialog; any other code also
                            // shows the error message.
                            if (ex.code != 20) {
                                mView.showErrorMessage(ex.message);
                            }
                        }
                    });
            // Stored so the next call can cancel this request before starting its own.
            mShareOrderReportSubscription = subscription;
            mSubscriptions.add(subscription);
        }
    }

    @Override
    public LoginUser getUser() {
        return mDataRepository.getUser();
    }
}
