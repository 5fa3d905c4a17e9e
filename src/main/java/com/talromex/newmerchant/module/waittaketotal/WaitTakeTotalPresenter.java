/*
 * Loads pages of pending-pickup products for the fragment. queryProduct tracks the page number and
 * resolves the user's working organisation. It also widens the chosen dates to whole days and runs
 * the request off the main thread. It then delivers the page to the view either as a refresh or as
 * an appended load-more result. Subscriptions are held together so that unsubscribe can cancel any
 * request still running.
 */
package com.talromex.newmerchant.module.waittaketotal;

import android.text.TextUtils;

import com.talromex.newmerchant.data.DataRepository;
import com.talromex.newmerchant.data.remote.retrofit.HttpResponseFunc;
import com.talromex.newmerchant.data.remote.retrofit.RxSubscriber;
import com.talromex.newmerchant.data.remote.retrofit.ServerResponseFunc;
import com.talromex.newmerchant.exception.ApiException;
import com.talromex.newmerchant.model.SelectTime;
import com.talromex.newmerchant.model.swagger.LoginUser;
import com.talromex.newmerchant.model.swagger.PageResultPendingProductsDTO;
import com.talromex.newmerchant.model.swagger.PendingProductsDTO;
import com.talromex.newmerchant.utils.TextUtil;

import java.util.ArrayList;
import java.util.List;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public class WaitTakeTotalPresenter implements WaitTakeTotalContract.Presenter {
    /**
     * 数据仓库
     */
    private DataRepository mDataRepository;

    /**
     * 待取货总额视图
     */
    private final WaitTakeTotalContract.View mView;

    private CompositeSubscription mSubscriptions;

    private List<PendingProductsDTO> waitTakeTotals = new ArrayList<>();
    /**
     * page is 1-based and goes back to 1 on refresh; pageSize also marks the last page, since a
     * load-more result shorter than 15 ends paging.
     */
    private int page = 1, pageSize = 15;

    WaitTakeTotalPresenter(DataRepository dataRepository, WaitTakeTotalContract.View view) {
        mDataRepository = dataRepository;
        mView = view;
        mSubscriptions = new CompositeSubscription();
        // Registering here is how the fragment gets its presenter reference.
        mView.setPresenter(this);
    }

    @Override
    public void subscribe() {

    }

    @Override
    public void unsubscribe() {
        // clear unsubscribes every held request but keeps the container usable for later queries.
        mSubscriptions.clear();
    }

    @Override
    public void prepareInData() {

    }

    @Override
    public void queryProduct(boolean isLoadMore, SelectTime selectTime) {
        // The page moves before the request is sent and a failed load-more steps it back, so a
        // failed load of page 2 returns it to 1 and the retry asks for page 2 again.
        if (isLoadMore) {
            page++;
        } else {
            page = 1;
        }
        String orgId = null;
        if (getUser() != null
                && getUser().getWorkingOrg() != null) {
            if (TextUtil.isValid(getUser().getWorkingOrg().getId())) {
                orgId = getUser().getWorkingOrg().getId();
            }
        }
        // Without a valid working-organisation id, no request is made and the view gets no
        // callback.
        if (!TextUtils.isEmpty(orgId)) {
            String startDate = null;
            String endDate = null;
            if (selectTime.getBeginTime() != null) {
                // Date-only values become whole-day bounds, so the end date is included; a null
                // date stays null and leaves that side open.
                startDate = selectTime.getBeginTime() + " 00:00:00";
            }
            if (selectTime.getEndTime() != null) {
                endDate = selectTime.getEndTime() + " 23:59:59";
            }
            mView.showProgressDialog();
            // HttpResponseFunc converts errors so that failures arrive at onError as ApiException;
            // the request runs on the io scheduler and the callbacks run on the main thread, where
            // the view can be touched.
            Subscription subscription = mDataRepository.queryPendingProductList(page, pageSize, orgId, startDate,
                    endDate).map(new ServerResponseFunc<PageResultPendingProductsDTO>())
                    .onErrorResumeNext(new HttpResponseFunc<PageResultPendingProductsDTO>())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new RxSubscriber<PageResultPendingProductsDTO>() {
                        @Override
                        public void onNext(PageResultPendingProductsDTO pageResultPendingProductsDTO) {
                            super.onNext(pageResultPendingProductsDTO);
                            // A null result or record list triggers no list callback, only the
                            // hiding of the progress dialog.
                            if (pageResultPendingProductsDTO != null && pageResultPendingProductsDTO.getRecords() != null) {
                                if (isLoadMore) {
                                    // A full page of 15 keeps paging open and 9 records end it; a
                                    // last page of exactly 15 is ended only by the next, shorter
                                    // page.
                                    if (pageResultPendingProductsDTO.getRecords().size() < pageSize) {
                                        mView.loadMoreComplete(true, pageResultPendingProductsDTO.getRecords());
                                    } else {
                                        mView.loadMoreComplete(false, pageResultPendingProductsDTO.getRecords());
                                    }
                                } else {
                                    mView.reflashComplete(pageResultPendingProductsDTO.getRecords());
                                }
                            }
                            mView.hideProgressDialog();
                        }

                        @Override
                        protected void onError(ApiException ex) {
                            super.onError(ex);
                            // An empty list is passed so that a failed refresh clears the rows and
                            // shows the no-data image, while a failed load-more keeps paging
                            // enabled for a retry.
                            List<PendingProductsDTO> noPendingProducts = new ArrayList<>();
                            if (isLoadMore) {
                                page--;
                                mView.loadMoreComplete(false, noPendingProducts);
                            } else {
                                mView.reflashComplete(noPendingProducts);
                            }
                            mView.hideProgressDialog();
                            mView.showErrorMessage(ex.message);

                        }
                    });
            mSubscriptions.add(subscription);
        }

    }


    @Override
    public List<PendingProductsDTO> getWaitTakeTotal() {
        return waitTakeTotals;
    }

    @Override
    public LoginUser getUser() {
        return mDataRepository.getUser();
    }
}
