/*
 * Loads the store's low-stock products page by page and sends stock, price and off-sale changes,
 * all through DataRepository as RxJava calls run on the io scheduler and delivered on the main
 * thread. Each request's Subscription goes into one CompositeSubscription, and queryProduct clears
 * it first, cancelling every earlier request still pending. The page counter is shared state: a
 * refresh resets it to 1, a load-more advances it and a failed load-more steps it back. After an
 * update or off-sale call succeeds, the presenter reloads page 1 without reopening the progress
 * dialog that the change already showed.
 */
package com.talromex.newmerchant.module.storageunenough;

import android.text.TextUtils;

import com.talromex.newmerchant.data.DataRepository;
import com.talromex.newmerchant.data.remote.retrofit.HttpResponseFunc;
import com.talromex.newmerchant.data.remote.retrofit.RxSubscriber;
import com.talromex.newmerchant.data.remote.retrofit.ServerResponseFunc;
import com.talromex.newmerchant.exception.ApiException;
import com.talromex.newmerchant.model.swagger.Business;
import com.talromex.newmerchant.model.swagger.LoginUser;
import com.talromex.newmerchant.model.swagger.PageResultStoreProductDTO;
import com.talromex.newmerchant.model.swagger.StoreProductDTO;
import com.talromex.newmerchant.model.swagger.UpdateStoreProductDTO;
import com.talromex.newmerchant.utils.TextUtil;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public class StorageUnenoughPresenter implements StorageUnenoughContract.Presenter {

    private DataRepository mDataRepository;
    private final StorageUnenoughContract.View mView;
    private CompositeSubscription mSubscriptions;
    /**
     * Starts empty and is only handed out by getStoreProductData as the adapter's initial list.
     */
    private List<StoreProductDTO> storeProductDTOList = new ArrayList<>();
    /**
     * 1-based page number of the most recent list request.
     */
    private int page = 1;
    private int pageSize  =0;


    /**
     * Registers itself with the view here, so the view has its presenter as soon as the
     * constructor returns.
     */
    StorageUnenoughPresenter(DataRepository mDataRepository, StorageUnenoughContract.View mView) {
        this.mDataRepository = mDataRepository;
        this.mView = mView;
        this.mSubscriptions = new CompositeSubscription();
        this.mView.setPresenter(this);
    }

    @Override
    public void subscribe() {
    }

    @Override
    public void unsubscribe() {
        // clear unsubscribes every request still in flight, so their results and errors never
        // reach the view, while the CompositeSubscription stays usable for new requests.
        mSubscriptions.clear();
    }

    @Override
    public void prepareInData() {
        // 无需数据准备
    }

    @Override
    public void queryProduct(final boolean isLoadMore,final boolean isFirst) {
        // Example: two load-mores after a refresh ask for pages 2 and 3; a refresh goes back to 1.
        if(isLoadMore){
            page += 1;
        }else {
            page=1;
        }
        // Cancels every earlier request, including a pending update or off-sale, before this one
        // starts.
        unsubscribe();
        String storeId = null;
        if (getUser() != null && getUser().getWorkingOrg() != null
                && TextUtil.isValid(getUser().getWorkingOrg().getId())) {
            storeId = getUser().getWorkingOrg().getId();
        }

        // Without a store id no request is sent and no view callback fires.
        if (!TextUtils.isEmpty(storeId)) {
            if (isFirst) {
                mView.showProgressDialog();
            }
            String statusEquals = "ON";
            boolean containChildren = true;
            Integer updateHasProduct = 0;
            Boolean updateIsEntity = true;
            String categoryTreeId = null;
            Subscription subscription = mDataRepository.getStoreProduct(new Integer(page), new Integer(pageSize), statusEquals,
                    storeId, new Boolean(containChildren), updateHasProduct, updateIsEntity, categoryTreeId, null, null,
                    true)
                    .map(new ServerResponseFunc<PageResultStoreProductDTO>())
                    .onErrorResumeNext(new HttpResponseFunc<PageResultStoreProductDTO>())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new RxSubscriber<PageResultStoreProductDTO>() {
                        @Override
                        public void onNext(PageResultStoreProductDTO pageResultStoreProductDTO) {
                            super.onNext(pageResultStoreProductDTO);
                            // Distribution products are removed before the view sees the page, so
                            // a page can show fewer rows than the server returned.
                            if(pageResultStoreProductDTO != null && pageResultStoreProductDTO.getRecords() != null) {
                                clearDistribution (pageResultStoreProductDTO.getRecords());
                                if (isLoadMore) {
                                    // Example: page 2 of 3 keeps load-more open, while page 3 of 3
                                    // tells the view that the list is finished.
                                    if (pageResultStoreProductDTO.getPage().intValue() < pageResultStoreProductDTO.getPageCount().intValue()) {
                                        mView.loadMoreComplete(false, pageResultStoreProductDTO.getRecords());
                                    } else {
                                        mView.loadMoreComplete(true, pageResultStoreProductDTO.getRecords());
                                    }
                                } else {
                                    mView.reflashComplete(pageResultStoreProductDTO.getRecords());
                                }
                            }
                            // Runs even when the response carries no records, so the dialog still
                            // closes.
                            mView.hideProgressDialog();
                        }

                        @Override
                        protected void onError(ApiException ex) {
                            super.onError(ex);
                            List<StoreProductDTO> storeProductDTOs=new ArrayList<>();
                            // A failed load-more steps the page back, so the next load-more asks
                            // for the same page again, and gives the view an empty page; a failed
                            // refresh clears the list.
                            if (isLoadMore) {
                                page--;
                                mView.loadMoreComplete(false, storeProductDTOs);
                            } else {
                                mView.reflashComplete(storeProductDTOs);
                            }
                            mView.hideProgressDialog();
                            mView.showErrorMessage(ex.message);
                        }
                    });
            mSubscriptions.add(subscription);
        }
    }

    /**
     * Removes distribution-business products in place through the iterator, which avoids the
     * ConcurrentModificationException that removing from the list inside a for-each loop over it
     * would raise.
     */
    private void clearDistribution(List<StoreProductDTO> storeProductDTOs) {
        if(storeProductDTOs != null) {
            Iterator it = storeProductDTOs.iterator();
            while (it.hasNext()) {
                StoreProductDTO storeProductDTO = (StoreProductDTO) it.next();
                if (storeProductDTO.getBusiness() != null && storeProductDTO.getBusiness().equals(Business.DISTRIBUTION)) {
                    it.remove();
                }
            }
        }
    }

    @Override
    public List<StoreProductDTO> getStoreProductData() {
        return storeProductDTOList;
    }


    @Override
    public LoginUser getUser() {
        return mDataRepository.getUser();
    }

    @Override
    public void updateStoreProduct(UpdateStoreProductDTO updateStoreProductDTO) {
        // The dialog opens here; on success the follow-up queryProduct closes it, and on failure
        // onError closes it.
        mView.showProgressDialog();
        Subscription subscription = mDataRepository.updateStoreProduct(updateStoreProductDTO).map(new ServerResponseFunc<String>())
                .onErrorResumeNext(new HttpResponseFunc<String>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxSubscriber<String>() {
                    @Override
                    public void onNext(String s) {
                        super.onNext(s);
                        // Reloads page 1 with isFirst false, so the dialog that is already open is
                        // reused rather than opened again.
                        queryProduct(false, false);

                    }

                    @Override
                    protected void onError(ApiException ex) {
                        super.onError(ex);
                        mView.hideProgressDialog();
                        // Errors with code 20 close the dialog without a message; any other code
                        // is shown to the user.
                        if (ex.code != 20) {
                            mView.showErrorMessage(ex.message);
                        }
                    }
                });
        mSubscriptions.add(subscription);
    }

    @Override
    public void downGood(String storeId, String productId) {
        // Same flow as updateStoreProduct, using the offline-product call: the dialog opens now,
        // page 1 reloads on success, and on failure the dialog closes with a message unless the
        // code is 20.
        mView.showProgressDialog();
        Subscription subscription = mDataRepository.offlineProduct(storeId, productId).map(new ServerResponseFunc<String>())
                .onErrorResumeNext(new HttpResponseFunc<String>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxSubscriber<String>() {
                    @Override
                    public void onNext(String s) {
                        super.onNext(s);
                        queryProduct(false, false);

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
