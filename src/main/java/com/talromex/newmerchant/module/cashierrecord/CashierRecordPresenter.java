/*
 * Loads one month of a store's payment records into the cashier-record view, a page at a time,
 * along with the month's total. queryRecord gets the store from the logged-in user and turns the
 * chosen deal method into a list of pay-method codes. It then sends a paged history request and,
 * on refresh only, a separate sum request. Both run on the io scheduler and report back on the
 * main thread. All requests share one CompositeSubscription, so a new query or unsubscribe()
 * cancels anything still in flight. The page counter is the state carried from a refresh to later
 * load-more calls.
 */
package com.talromex.newmerchant.module.cashierrecord;

import com.talromex.newmerchant.base.Constant;
import com.talromex.newmerchant.data.DataRepository;
import com.talromex.newmerchant.data.remote.retrofit.HttpResponseFunc;
import com.talromex.newmerchant.data.remote.retrofit.RxSubscriber;
import com.talromex.newmerchant.data.remote.retrofit.ServerResponseFunc;
import com.talromex.newmerchant.exception.ApiException;
import com.talromex.newmerchant.model.DealMethodType;
import com.talromex.newmerchant.model.swagger.LoginUser;
import com.talromex.newmerchant.model.swagger.PageResultUnifiedPayHistoryDTO;
import com.talromex.newmerchant.model.swagger.UnifiedPayHistoryDTO;
import com.talromex.newmerchant.model.swagger.UnifiedPaySumHistoryDTO;
import com.talromex.newmerchant.utils.DateUtil;
import com.talromex.newmerchant.utils.TextUtil;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.inject.Inject;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public class CashierRecordPresenter implements CashierRecordContract.Presenter {
    private DataRepository mDataRepository;
    private final CashierRecordContract.View mView;
    private CompositeSubscription mSubscriptions;
    /**
     * page is the last page loaded successfully; pageSize is also the threshold used to detect the
     * final page.
     */
    private int page = 1, pageSize = 15;
    private List<UnifiedPayHistoryDTO> list = new ArrayList<>();

    /**
     * The presenter registers itself with the view while it is being built, so the view has its
     * presenter as soon as injection creates it.
     */
    @Inject
    CashierRecordPresenter(DataRepository dataRepository, CashierRecordContract.View mView) {
        this.mDataRepository = dataRepository;
        this.mView = mView;
        this.mSubscriptions = new CompositeSubscription();
        this.mView.setPresenter(this);
    }



    @Override
    public void subscribe() {

    }

    @Override
    public void unsubscribe() {
        // clear() cancels the held subscriptions but leaves the composite usable for later add()
        // calls, unlike calling unsubscribe() on it.
        mSubscriptions.clear();
    }

    @Override
    public void queryRecord(boolean isLoadMore, int year, int month, DealMethodType dealMethodType) {
        String storeId = null;
        // If there is no user, no working org or no valid org id, storeId stays null and the whole
        // query is skipped, so no progress dialog is shown.
        if (getUser() != null && getUser().getWorkingOrg() != null && TextUtil.isValid(getUser().getWorkingOrg().getId())) {
            storeId = getUser().getWorkingOrg().getId();
        }
        if (storeId != null){
            List<String> entryList = Arrays.asList("ORDER"), payMethodList = new ArrayList<>();
            // The selected type's name is matched against fixed labels. One label and a null type
            // both request every method; a name matching no case leaves payMethodList empty.
            if (dealMethodType != null){
                switch (dealMethodType.getName()) {
                    case "\u5fae\u4fe1\u6536\u6b3e":
                        payMethodList.addAll(Arrays.asList(Constant.PAY_METHOD_TYPE_WX));
                        break;
                    case "\u652f\u4ed8\u5b9d\u6536\u6b3e":
                        payMethodList.addAll(Arrays.asList(Constant.PAY_METHOD_TYPE_ALI));
                        break;
                    case "\u50a8\u503c\u6536\u6b3e":
                        payMethodList.add("CARDPAY");
                        break;
                    case "\u73b0\u91d1\u6536\u6b3e":
                        payMethodList.add("CASHPAY");
                        break;
                    case "\u5168\u90e8\u4ea4\u6613\u7c7b\u578b":
                        payMethodList.addAll(Arrays.asList(Constant.PAY_METHOD_TYPE_WX));
                        payMethodList.addAll(Arrays.asList(Constant.PAY_METHOD_TYPE_ALI));
                        payMethodList.add("CARDPAY");
                        payMethodList.add("CASHPAY");
                        break;
                }
            } else {
                payMethodList.addAll(Arrays.asList(Constant.PAY_METHOD_TYPE_WX));
                payMethodList.addAll(Arrays.asList(Constant.PAY_METHOD_TYPE_ALI));
                payMethodList.add("CARDPAY");
                payMethodList.add("CASHPAY");
            }

            // Cancels any request still pending from an earlier query, so a late reply cannot
            // overwrite this one.
            unsubscribe();
            mView.showProgressDialog();
            // A refresh resets to page 1; load-more requests the next page and only advances the
            // page once that request succeeds.
            final int requestPage;
            if (isLoadMore) {
                requestPage = this.page + 1;
            } else {
                this.page = 1;
                requestPage = 1;
            }
            // The month is not zero-padded: month 3 of year y gives "y-3-01 00:00:00". endDate is
            // taken from DateUtil for the same year and month.
            String beginDate = year + "-" + month + "-01 00:00:00";
            String endDate = DateUtil.getYearMonthLastTime(year, month);

            // The total is fetched only on refresh; load-more keeps the total already on screen.
            if (!isLoadMore) {
                querySumHistory(beginDate,endDate,entryList,payMethodList,storeId);
            }

            Subscription subscription = mDataRepository.queryPaymentHistory(requestPage, pageSize, storeId, payMethodList, entryList, beginDate, endDate)
                    .map(new ServerResponseFunc<>())
                    .onErrorResumeNext(new HttpResponseFunc<>())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new RxSubscriber<PageResultUnifiedPayHistoryDTO>() {
                        @Override
                        public void onNext(PageResultUnifiedPayHistoryDTO result) {
                            super.onNext(result);
                            // The page is stored only on success, so a failed load-more asks for
                            // the same page next time.
                            CashierRecordPresenter.this.page = requestPage;
                            mView.hideProgressDialog();
                            if (isLoadMore){
                                // Fewer than pageSize records marks the end. With pageSize 15, a
                                // page of 9 records passes true; exactly 15 passes false, which
                                // allows another load-more.
                                if (result.getRecords().size() < pageSize){
                                    mView.loadMoreComplete(true,result.getRecords());
                                }else {
                                    mView.loadMoreComplete(false,result.getRecords());
                                }
                            }else {
                                mView.refreshComplete(result.getRecords());
                            }
                        }

                        @Override
                        protected void onError(ApiException ex) {
                            super.onError(ex);
                            mView.hideProgressDialog();
                            // Errors with code 20 close the dialog without showing a message.
                            if (ex.code !=20) {
                                mView.showErrorMessage(ex.message);
                            }
                        }
                    });
            mSubscriptions.add(subscription);
        }
    }

    private void querySumHistory(String beginDate, String endDate, List<String> entryList, List<String> payMethodList, String storeId) {
        Subscription subscription = mDataRepository.querySumHistory(beginDate, endDate, entryList, payMethodList, storeId)
                .map(new ServerResponseFunc<>())
                .onErrorResumeNext(new HttpResponseFunc<>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxSubscriber<UnifiedPaySumHistoryDTO>() {
                    @Override
                    public void onNext(UnifiedPaySumHistoryDTO result) {
                        super.onNext(result);
                        // A null result or a null total shows zero, so the old total is not left
                        // on screen.
                        if (result != null && result.getAllTotal() != null){
                            mView.showTotalAmount(result.getAllTotal());
                        } else {
                            mView.showTotalAmount(BigDecimal.ZERO);
                        }
                    }

                    @Override
                    protected void onError(ApiException ex) {
                        // A failed sum request does not call the view, so the total already shown
                        // stays in place.
                        super.onError(ex);
                    }
                });
        mSubscriptions.add(subscription);
    }


    @Override
    public LoginUser getUser() {
        return mDataRepository.getUser();
    }

    @Override
    public List<UnifiedPayHistoryDTO> getListData() {
        return list;
    }
}
