/*
 * Loads products in pages of 15 from DataRepository for the logged-in user's working organisation,
 * and sends products down or up. Each request runs on an io thread and delivers its result on the
 * main thread to the View. page is shared state: a refresh resets it to 1, load-more advances it,
 * and a failed load-more rolls it back. All requests join one CompositeSubscription, and each list
 * query clears it first, so only the latest request keeps running. A successful down or up
 * silently reloads page 1.
 */
package com.talromex.newmerchant.module.unsealintime;

import android.text.TextUtils;

import com.talromex.newmerchant.data.DataRepository;
import com.talromex.newmerchant.data.remote.retrofit.HttpResponseFunc;
import com.talromex.newmerchant.data.remote.retrofit.RxSubscriber;
import com.talromex.newmerchant.data.remote.retrofit.ServerResponseFunc;
import com.talromex.newmerchant.exception.ApiException;
import com.talromex.newmerchant.model.swagger.LoginUser;
import com.talromex.newmerchant.model.swagger.PageResultReportUnsaleProductListDTO;
import com.talromex.newmerchant.model.swagger.ReportUnsaleProductListDTO;
import com.talromex.newmerchant.utils.TextUtil;

import java.util.ArrayList;
import java.util.List;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public class UnsealInTimePresenter implements UnsealInTimeContract.Presenter {
    private DataRepository mDataRepository;
    private final UnsealInTimeContract.View mView;
    private CompositeSubscription mSubscriptions;
    /**
     * Returned by getStoreProductData as the adapter's starting data.
     */
    private List<ReportUnsaleProductListDTO> storeProductDTOList = new ArrayList<>();
    /**
     * 1-based number of the last page requested.
     */
    private int page = 1;
    /**
     * Records per request, and also the threshold used to detect the last page.
     */
    private int pageSize = 15;
    UnsealInTimePresenter(DataRepository dataRepository,
                       UnsealInTimeContract.View View) {
        mDataRepository = dataRepository;
        mView = View;
        mSubscriptions = new CompositeSubscription();
        // Attaching here means the view has its presenter as soon as construction returns.
        mView.setPresenter(this);
    }
    @Override
    public void subscribe() {

    }

    @Override
    public void unsubscribe() {
        // clear cancels every request still running, but the container stays usable for later
        // adds.
        mSubscriptions.clear();
    }

    @Override
    public void prepareInData() {

    }

    @Override
    public void queryUnsaleProduct(final boolean isLoadMore,boolean isShowProgress) {
        // For example, two load-mores after a refresh request pages 2 and then 3; any refresh goes
        // back to page 1.
        if (isLoadMore){
            page +=1;
        }else {
            page = 1;
        }
        // Cancels any earlier query, or down or up request, still running, so a stale page cannot
        // arrive after this one.
        unsubscribe();
        String organizationId = null;
        if (getUser() != null
                && getUser().getWorkingOrg() != null
                && TextUtil.isValid(getUser().getWorkingOrg().getId()))
            organizationId = getUser().getWorkingOrg().getId();
        // Without an organisation id nothing is requested, and page keeps its new value.
        if (!TextUtils.isEmpty(organizationId)){
            if (isShowProgress) {
                mView.showProgressDialog();
            }
            // Work runs on an io thread and the callbacks on the main thread, so the view is only
            // touched from the main thread.
            Subscription subscription = mDataRepository.getUnsaleProduct(new Integer(page),new Integer(pageSize),organizationId,new Boolean(true))
                    .map(new ServerResponseFunc<PageResultReportUnsaleProductListDTO>())
                    .onErrorResumeNext(new HttpResponseFunc())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new RxSubscriber<PageResultReportUnsaleProductListDTO>() {
                        @Override
                        public void onNext(PageResultReportUnsaleProductListDTO pageResultStoreProductDTO) {
                            super.onNext(pageResultStoreProductDTO);

                            // A null result or null records leave the list untouched; only the
                            // progress dialog is hidden.
                            if (pageResultStoreProductDTO != null && pageResultStoreProductDTO.getRecords() != null){
                                if (isLoadMore){
                                    // A short page marks the end: with pageSize 15, a page of 15
                                    // records leaves load-more open and a page of 9 closes it.
                                    if (pageResultStoreProductDTO.getRecords().size() < pageSize){
                                        mView.loadMoreComplete(true,pageResultStoreProductDTO.getRecords());
                                    }else {
                                        mView.loadMoreComplete(false,pageResultStoreProductDTO.getRecords());
                                    }
                                }else {
                                    mView.reflashComplete(pageResultStoreProductDTO.getRecords());
                                }
                            }
                            mView.hideProgressDialog();
                        }

                        @Override
                        protected void onError(ApiException ex) {
                            super.onError(ex);
                            // A refresh failure empties the shown list. A load-more failure
                            // appends nothing, steps page back (for example from 3 to 2) so the
                            // next attempt asks for the same page, and leaves load-more open.
                            List<ReportUnsaleProductListDTO> storeProductDTOList = new ArrayList<>();
                            if (isLoadMore){
                                page -=1;
                                mView.loadMoreComplete(false,storeProductDTOList);
                            }else {
                                mView.reflashComplete(storeProductDTOList);
                            }
                            mView.hideProgressDialog();
                            mView.showErrorMessage(ex.message);
                        }

                    });
            mSubscriptions.add(subscription);
        }
    }

    @Override
    public List<ReportUnsaleProductListDTO> getStoreProductData() {
        return storeProductDTOList;
    }

    @Override
    public LoginUser getUser() {
        return mDataRepository.getUser();
    }

    @Override
    public void downGood(String organizationId, String productId) {
        mView.showProgressDialog();
        Subscription subscription = mDataRepository.offlineProduct(organizationId,productId)
                .map(new ServerResponseFunc<String>())
                .onErrorResumeNext(new HttpResponseFunc())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxSubscriber<String>() {
                    @Override
                    public void onNext(String response) {
                        super.onNext(response);
                        // Reloads page 1 without a second progress dialog; the dialog shown above
                        // is hidden by that query's onNext or onError.
                        queryUnsaleProduct(false,false);
                    }

                    @Override
                    protected void onError(ApiException ex) {
                        super.onError(ex);
                        mView.hideProgressDialog();
                        // Error code 20 only hides progress; any other code also shows its
                        // message.
                        if (ex.code != 20) {
                            mView.showErrorMessage(ex.message);
                        }
                    }

                });
        mSubscriptions.add(subscription);
    }

    @Override
    public void upGood(String organizationId, String productId) {
        // Works like downGood but calls onlineProduct, and on success reloads page 1 the same way.
        mView.showProgressDialog();
        Subscription subscription = mDataRepository.onlineProduct(organizationId,productId)
                .map(new ServerResponseFunc<String>())
                .onErrorResumeNext(new HttpResponseFunc())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxSubscriber<String>() {
                    @Override
                    public void onNext(String response) {
                        super.onNext(response);
                        queryUnsaleProduct(false,false);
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
}
