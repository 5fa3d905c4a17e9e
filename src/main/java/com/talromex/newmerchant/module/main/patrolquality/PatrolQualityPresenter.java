/*
 * Loads the dashboard data for the logged-in user's working organisation through DataRepository,
 * using RxJava requests that run on the io scheduler and report back on the Android main thread. A
 * full refresh is a chain: getStoreById leads to getStoreSaleRpt, then getMemberFlowRpt, then
 * queryProductList. Each step starts the next one whether it succeeded or failed, so one failed
 * report does not block the rest. The same filter and paging arguments are threaded unchanged
 * through every step. Results are cached in fields before the view's show callbacks run. Payment
 * totals are fetched separately and summed per pay method.
 */
package com.talromex.newmerchant.module.main.patrolquality;

import com.talromex.newmerchant.base.Constant;
import com.talromex.newmerchant.base.Permissions;
import com.talromex.newmerchant.data.DataRepository;
import com.talromex.newmerchant.data.remote.retrofit.HttpResponseFunc;
import com.talromex.newmerchant.data.remote.retrofit.RxSubscriber;
import com.talromex.newmerchant.data.remote.retrofit.ServerResponseFunc;
import com.talromex.newmerchant.exception.ApiException;
import com.talromex.newmerchant.model.HomeCashierPayAmount;
import com.talromex.newmerchant.model.PayMethodType;
import com.talromex.newmerchant.model.event.EventRefreshStorePatrol;
import com.talromex.newmerchant.model.swagger.LoginUser;
import com.talromex.newmerchant.model.swagger.MemberFolwDTO;
import com.talromex.newmerchant.model.swagger.PageResultProductListDTO;
import com.talromex.newmerchant.model.swagger.PageResultUnifiedPayHistoryDTO;
import com.talromex.newmerchant.model.swagger.ProductListDTO;
import com.talromex.newmerchant.model.swagger.StoreDTO;
import com.talromex.newmerchant.model.swagger.StoreSalesDetailsDTO;
import com.talromex.newmerchant.model.swagger.UnifiedPayHistoryDTO;
import com.talromex.newmerchant.model.swagger.UpdateStoreDTO;
import com.talromex.newmerchant.utils.BigDecimalUtils;
import com.talromex.newmerchant.utils.TextUtil;

import de.greenrobot.event.EventBus;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.inject.Inject;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public class PatrolQualityPresenter implements PatrolQualityContract.Presenter {

    private DataRepository mDataRepository;
    private final PatrolQualityContract.View mView;
    /**
     * Every request subscription is added here; nothing in this class removes or clears them.
     */
    private CompositeSubscription mSubscriptions;
    private StoreDTO mStoreDTO;
    /**
     * Cached sales report, set only on a successful getStoreSaleRpt and otherwise left at its
     * previous value.
     */
    private StoreSalesDetailsDTO mtoreSalesDetailsDTOS;
    private MemberFolwDTO mMemberFolwDTO;

    /**
     * One-based page of the product ranking; load-more increments it before the request and a
     * failed load-more decrements it back.
     */
    private int page = 1;
    private int pageSize = 10;
    private List<ProductListDTO> productListDTOs = new ArrayList<>();


    /**
     * Dagger builds this through PatrolQualityPresenter_Factory; the view receives this presenter
     * through setPresenter as soon as it is constructed.
     */
    @Inject
    PatrolQualityPresenter(DataRepository dataRepository, PatrolQualityContract.View view) {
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

    }

    @Override
    public void prepareInitData() {

    }

    /**
     * Returns the same repository user as getUser().
     */
    @Override
    public LoginUser getLoginUser() {
        return mDataRepository.getUser();
    }

    /**
     * 根据id获取店铺信息
     */
    @Override
    public void getStoreById(boolean isLoadMore, boolean showCurrentDialog, boolean showDialog, boolean closeDialog, String startDate, String endDate, String storeName, boolean isAllStoreGoodRank) {
        unsubscribe();
        String storeId = null;
        // The store id comes from the user's working organisation; if the user, organisation or id
        // is missing or invalid, nothing runs, no dialog is shown and the chain does not start.
        if (getUser() != null && getUser().getWorkingOrg() != null && TextUtil.isValid(getUser().getWorkingOrg().getId())) {
            storeId = getUser().getWorkingOrg().getId();
        }
        if (storeId != null) {
            if (showCurrentDialog) {
                mView.showProgressDialog();
            }
            Subscription subscription = mDataRepository.getStoreById(storeId)
                    .map(new ServerResponseFunc<StoreDTO>())
                    .onErrorResumeNext(new HttpResponseFunc<StoreDTO>())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new RxSubscriber<StoreDTO>() {
                        @Override
                        public void onNext(StoreDTO storeDTO) {
                            super.onNext(storeDTO);
                            mStoreDTO = storeDTO;
                            mView.showStore();
                            // closeDialog true is the path updateStore takes to reload the store
                            // alone; otherwise the chain moves on to the sales report, which
                            // passes showDialog along.
                            if (closeDialog) {
                                mView.hideProgressDialog();
                            } else {
                                getStoreSaleRpt(isLoadMore, showDialog, startDate, endDate, storeName, isAllStoreGoodRank);
                            }
                        }

                        @Override
                        protected void onError(ApiException ex) {
                            super.onError(ex);
                            // Errors with code 20 produce no message, but the dialog handling and
                            // chain continuation below still happen.
                            if (ex.code != 20) {
                                mView.showErrorMessage(ex.message);
                            }
                            if (closeDialog) {
                                mView.hideProgressDialog();
                            } else {
                                getStoreSaleRpt(isLoadMore, showDialog, startDate, endDate, storeName, isAllStoreGoodRank);
                            }
                        }
                    });
            mSubscriptions.add(subscription);
        }
    }

    @Override
    public StoreDTO getStoreDTOData() {
        return mStoreDTO;
    }

    /**
     * 更新店铺状态、配送或自提
     *
     * @param list         默认集合.get(0)
     */
    @Override
    public void updateStore(List<String> list, boolean updateSatus) {
        unsubscribe();
        UpdateStoreDTO updateStoreDTO = new UpdateStoreDTO();
        // Needs a store already cached by getStoreById and a non-empty list; otherwise the method
        // returns without showing a dialog or sending a request.
        if (getStoreDTOData() != null && list != null && list.size() != 0) {
            updateStoreDTO.setId(getStoreDTOData().getId());
            updateStoreDTO.setName(getStoreDTOData().getName());
            //店铺状态，true为设置状态，false为配送自提
            if (updateSatus) {
                // Enum valueOf throws IllegalArgumentException when the string does not exactly
                // match a constant name, before any request is sent.
                String str = list.get(0);
                updateStoreDTO.setStatus(UpdateStoreDTO.StatusEnum.valueOf(str));
            } else {
                // Every string becomes a shipment type in list order; duplicates are kept as they
                // are.
                List<UpdateStoreDTO.ShipmentTypeEnum> shipmentTypeEnumList = new ArrayList<>();
                for (String str : list) {
                    shipmentTypeEnumList.add(UpdateStoreDTO.ShipmentTypeEnum.valueOf(str));
                }
                updateStoreDTO.setShipmentType(shipmentTypeEnumList);
            }
            mView.showProgressDialog();
            Subscription subscription = mDataRepository.updateStore(updateStoreDTO)
                    .map(new ServerResponseFunc<String>())
                    .onErrorResumeNext(new HttpResponseFunc<String>())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new RxSubscriber<String>() {
                        @Override
                        public void onNext(String str) {
                            super.onNext(str);
                            // After a successful update, the refresh event is posted first so
                            // subscribers can reload. The store is then re-fetched with
                            // closeDialog true and no new dialog, and that reload hides the dialog
                            // shown before the request.
                            EventRefreshStorePatrol eventRefreshStorePatrol = new EventRefreshStorePatrol();
                            eventRefreshStorePatrol.setRefreshHome(true);
                            EventBus.getDefault().post(eventRefreshStorePatrol);
                            getStoreById(false, false, false, true, null, null, null, false);
                        }

                        @Override
                        protected void onError(ApiException ex) {
                            super.onError(ex);
                            // The dialog is closed here because no store reload follows a failed
                            // update.
                            mView.hideProgressDialog();
                            if (ex.code != 20) {
                                mView.showErrorMessage(ex.message);
                            }
                        }
                    });
            mSubscriptions.add(subscription);
        }
    }

    /**
     * 获取店铺销售信息
     */
    @Override
    public void getStoreSaleRpt(boolean isLoadMore, boolean showDialog, String startDate, String endDate, String storeName, boolean isAllStoreGoodRank) {
        unsubscribe();
        String storeId = null;
        // The store id is derived the same way as in getStoreById; when it is absent, the chain
        // ends silently here.
        if (getUser() != null && getUser().getWorkingOrg() != null && TextUtil.isValid(getUser().getWorkingOrg().getId())) {
            storeId = getUser().getWorkingOrg().getId();
        }
        if (storeId != null) {
            Subscription subscription = mDataRepository.getStoreSaleRpt(storeId)
                    .map(new ServerResponseFunc<StoreSalesDetailsDTO>())
                    .onErrorResumeNext(new HttpResponseFunc<StoreSalesDetailsDTO>())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new RxSubscriber<StoreSalesDetailsDTO>() {
                        @Override
                        public void onNext(StoreSalesDetailsDTO storeSalesDetailsDTO) {
                            super.onNext(storeSalesDetailsDTO);
                            // Caching before showStoreSaleRpt lets the view read the new report
                            // from getStoreSaleRptData inside that callback.
                            mtoreSalesDetailsDTOS = storeSalesDetailsDTO;
                            mView.showStoreSaleRpt();
                            getMemberFlowRpt(isLoadMore, showDialog, startDate, endDate, storeName, isAllStoreGoodRank);
                        }

                        @Override
                        protected void onError(ApiException ex) {
                            super.onError(ex);
                            // Unlike the store step, every error code is shown here, and the chain
                            // still continues to member flow.
                            mView.showErrorMessage(ex.message);
                            getMemberFlowRpt(isLoadMore, showDialog, startDate, endDate, storeName, isAllStoreGoodRank);
                        }
                    });
            mSubscriptions.add(subscription);
        }
    }

    @Override
    public StoreSalesDetailsDTO getStoreSaleRptData() {
        return mtoreSalesDetailsDTOS;
    }


    /**
     * 会员流量
     */
    @Override
    public void getMemberFlowRpt(boolean isLoadMore, boolean showDialog, String startDate, String endDate, String storeName, boolean isAllStoreGoodRank) {
        unsubscribe();
        String storeId = null;
        if (getUser() != null && getUser().getWorkingOrg() != null && TextUtil.isValid(getUser().getWorkingOrg().getId())) {
            storeId = getUser().getWorkingOrg().getId();
        }
        if (storeId != null) {
            Subscription subscription = mDataRepository.getMemberFlowRpt(storeId)
                    .map(new ServerResponseFunc<MemberFolwDTO>())
                    .onErrorResumeNext(new HttpResponseFunc<MemberFolwDTO>())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new RxSubscriber<MemberFolwDTO>() {
                        @Override
                        public void onNext(MemberFolwDTO memberFolwDTO) {
                            super.onNext(memberFolwDTO);
                            // Cached before the show callback so getMemberFlowRptData returns the
                            // fresh value.
                            mMemberFolwDTO = memberFolwDTO;
                            mView.showMemberFlowRpt();
                            // Success and error both proceed to the product ranking, the last step
                            // of the chain.
                            queryProductList(isLoadMore, showDialog, startDate, endDate, storeName, isAllStoreGoodRank);
                        }

                        @Override
                        protected void onError(ApiException ex) {
                            super.onError(ex);
                            mView.showErrorMessage(ex.message);
                            queryProductList(isLoadMore, showDialog, startDate, endDate, storeName, isAllStoreGoodRank);
                        }
                    });
            mSubscriptions.add(subscription);
        }
    }

    @Override
    public MemberFolwDTO getMemberFlowRptData() {
        return mMemberFolwDTO;
    }

    /**
     * 商品销售排名，店铺商品排名
     */
    @Override
    public void queryProductList(boolean isLoadMore, boolean showDialog, String searchStartDate, String searchEndDate, String searchKey, boolean isAllStoreGoodRank) {
        // Without the product report permission the chain ends here. Hiding the dialog closes any
        // progress dialog opened earlier in the chain.
        if (!Permissions.isHavePermissions("report:product:list_view")) {
            mView.hideProgressDialog();
            return;
        }

        // For example, with page at 2, a load-more requests page 3, while a refresh always
        // requests page 1.
        if (isLoadMore) {
            page++;
        } else {// 重新获取列表更新时page=1
            page = 1;
        }
        unsubscribe();
        String storeId = null;
        // For an all-store ranking the store id stays null and is sent as null; a single-store
        // ranking needs the working organisation id.
        if (!isAllStoreGoodRank) {//isAllStoreGoodRank为true就是按照全部店铺商品排名 否则按照店铺排名
            if (getUser() != null && getUser().getWorkingOrg() != null && TextUtil.isValid(getUser().getWorkingOrg().getId())) {
                storeId = getUser().getWorkingOrg().getId();
            }
            // Returns without any list callback or dialog change when the store id is missing.
            if (storeId == null) {
                return;
            }
        }
        if (showDialog) {
            mView.showProgressDialog();
        }
        // The request uses the current page and a fixed page size of 10 with the given date range
        // and search key; the remaining arguments are passed as shown.
        Subscription subscription = mDataRepository.queryProductList(page, pageSize, new Boolean(true), searchStartDate, searchEndDate, searchKey, storeId, null)
                .map(new ServerResponseFunc<PageResultProductListDTO>())
                .onErrorResumeNext(new HttpResponseFunc<PageResultProductListDTO>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxSubscriber<PageResultProductListDTO>() {
                    @Override
                    public void onNext(PageResultProductListDTO pageResultProductListDTO) {
                        super.onNext(pageResultProductListDTO);
                        // A null page or null records produces no list callback, but the dialog
                        // below is still hidden.
                        if (pageResultProductListDTO != null && pageResultProductListDTO.getRecords() != null) {
                            if (isLoadMore) {// 加载更多时设置停止刷新状态
                                // For example, page 3 of 3 reports isAll true, while page 2 of 3
                                // reports false.
                                if (pageResultProductListDTO.getPage() < pageResultProductListDTO.getPageCount()) {
                                    mView.loadMoreComplete(false, pageResultProductListDTO.getRecords());
                                } else {
                                    mView.loadMoreComplete(true, pageResultProductListDTO.getRecords());
                                }
                            } else {
                                mView.reflashComplete(pageResultProductListDTO.getRecords());
                            }
                        }
                        mView.hideProgressDialog();
                    }

                    @Override
                    protected void onError(ApiException ex) {
                        super.onError(ex);
                        // This local empty list shadows the field, so the view gets an empty
                        // result and the field is not touched.
                        List<ProductListDTO> productListDTOs = new ArrayList<ProductListDTO>();
                        if (isLoadMore) {
                            // Rolls back the increment made before the request, so the next
                            // load-more asks for the same page again.
                            page--;
                            mView.loadMoreComplete(false, productListDTOs);
                        } else {
                            mView.reflashComplete(productListDTOs);
                        }
                        mView.hideProgressDialog();
                        mView.showErrorMessage(ex.message);
                    }
                });
        mSubscriptions.add(subscription);
    }

    @Override
    public List<ProductListDTO> getProductData() {
        return productListDTOs;
    }

    /**
     * 查询支付流水
     */
    @Override
    public void queryPaymentHistory(final String inputDate) {
        // The working organisation id is held in this variable and sent as the third query
        // argument; without it no request is made.
        String orderCode = null;
        if (getUser() != null && getUser().getWorkingOrg() != null && TextUtil.isValid(getUser().getWorkingOrg().getId())) {
            orderCode = getUser().getWorkingOrg().getId();
        }
        if (orderCode != null) {
            // Only ORDER channel payments are requested.
            String[] channelTypes = {"ORDER"};
            // The requested methods are the same four groups that setHomeCashierPayAmountData
            // sums: the WX and ALI constant arrays plus CARDPAY and CASHPAY.
            List<String> payMethod = new ArrayList<>();
            payMethod.addAll(Arrays.asList(Constant.PAY_METHOD_TYPE_WX));
            payMethod.addAll(Arrays.asList(Constant.PAY_METHOD_TYPE_ALI));
            payMethod.add("CARDPAY");
            payMethod.add("CASHPAY");

            // Requests page 1 with size argument 0. The time range covers the whole of inputDate
            // by adding start-of-day and end-of-day time suffixes.
            Subscription subscription = mDataRepository.queryPaymentHistory(1, 0, orderCode, payMethod, Arrays.asList(channelTypes), inputDate + " 00:00:00", inputDate + " 23:59:59")
                    .map(new ServerResponseFunc<PageResultUnifiedPayHistoryDTO>())
                    .onErrorResumeNext(new HttpResponseFunc<PageResultUnifiedPayHistoryDTO>())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new RxSubscriber<PageResultUnifiedPayHistoryDTO>() {
                        @Override
                        public void onNext(PageResultUnifiedPayHistoryDTO result) {
                            super.onNext(result);
                            // This method never shows a dialog itself; it only hides one already
                            // open.
                            mView.hideProgressDialog();
                            setHomeCashierPayAmountData(result.getRecords());
                        }

                        @Override
                        protected void onError(ApiException ex) {
                            super.onError(ex);
                            mView.hideProgressDialog();
                            mView.showErrorMessage(ex.message);
                            // On failure all four totals are still sent to the view, each as zero.
                            setHomeCashierPayAmountData(null);
                        }
                    });
            mSubscriptions.add(subscription);
        }
    }

    /**
     * Sums the payment records into four totals, each starting at zero. Records with a null pay
     * method or an unmatched method are skipped, and a null paymentTotal adds zero. For example,
     * WX records of 10.00 and 5.50 plus a CASHPAY record of 3 give WX 15.50, cash 3, and zero for
     * Ali and card.
     */
    private void setHomeCashierPayAmountData(List<UnifiedPayHistoryDTO> records) {
        HomeCashierPayAmount payAmountWX = new HomeCashierPayAmount(PayMethodType.WXPAY_MICRO_PAY, BigDecimal.ZERO);
        HomeCashierPayAmount payAmountALi = new HomeCashierPayAmount(PayMethodType.ALIPAY_BAR_PAY, BigDecimal.ZERO);
        HomeCashierPayAmount payAmountCard = new HomeCashierPayAmount(PayMethodType.CARDPAY, BigDecimal.ZERO);
        HomeCashierPayAmount payAmountCash = new HomeCashierPayAmount(PayMethodType.CASHPAY, BigDecimal.ZERO);

        if (records != null) {
            for (UnifiedPayHistoryDTO unifiedPayHistoryDTO : records) {
                if (unifiedPayHistoryDTO.getPayMethod() != null) {
                    if (Arrays.asList(Constant.PAY_METHOD_TYPE_WX).contains(unifiedPayHistoryDTO.getPayMethod())) {
                        payAmountWX.setAmount(payAmountWX.getAmount().add(unifiedPayHistoryDTO.getPaymentTotal() == null ? BigDecimal.ZERO : unifiedPayHistoryDTO.getPaymentTotal()));
                    } else if (Arrays.asList(Constant.PAY_METHOD_TYPE_ALI).contains(unifiedPayHistoryDTO.getPayMethod())) {
                        payAmountALi.setAmount(payAmountALi.getAmount().add(unifiedPayHistoryDTO.getPaymentTotal() == null ? BigDecimal.ZERO : unifiedPayHistoryDTO.getPaymentTotal()));
                    } else if ("CARDPAY".equals(unifiedPayHistoryDTO.getPayMethod())) {
                        payAmountCard.setAmount(payAmountCard.getAmount().add(unifiedPayHistoryDTO.getPaymentTotal() == null ? BigDecimal.ZERO : unifiedPayHistoryDTO.getPaymentTotal()));
                    } else if ("CASHPAY".equals(unifiedPayHistoryDTO.getPayMethod())) {
                        payAmountCash.setAmount(payAmountCash.getAmount().add(unifiedPayHistoryDTO.getPaymentTotal() == null ? BigDecimal.ZERO : unifiedPayHistoryDTO.getPaymentTotal()));
                    }
                }
            }
        }

        List<HomeCashierPayAmount> homeCashierPayAmountList = new ArrayList<>();
        List<String> listDescribe = new ArrayList<>();

        // compareTo returning 1 means strictly greater than zero, so zero or negative totals are
        // left out. The kept entries stay in WX, Ali, card, cash order; in the example above only
        // WX and cash are kept.
        if (payAmountWX.getAmount().compareTo(BigDecimal.ZERO) == 1) {
            homeCashierPayAmountList.add(payAmountWX);
        }
        if (payAmountALi.getAmount().compareTo(BigDecimal.ZERO) == 1) {
            homeCashierPayAmountList.add(payAmountALi);
        }
        if (payAmountCard.getAmount().compareTo(BigDecimal.ZERO) == 1) {
            homeCashierPayAmountList.add(payAmountCard);
        }
        if (payAmountCash.getAmount().compareTo(BigDecimal.ZERO) == 1) {
            homeCashierPayAmountList.add(payAmountCash);
        }

        // The description list always holds four entries in the fixed order, each the method name
        // followed by ￥ and the formatted amount, zero totals included.
        listDescribe.add(payAmountWX.getPayMethodType().getName() + " ￥" + BigDecimalUtils.forMate(payAmountWX.getAmount()));
        listDescribe.add(payAmountALi.getPayMethodType().getName() + " ￥" + BigDecimalUtils.forMate(payAmountALi.getAmount()));
        listDescribe.add(payAmountCard.getPayMethodType().getName() + " ￥" + BigDecimalUtils.forMate(payAmountCard.getAmount()));
        listDescribe.add(payAmountCash.getPayMethodType().getName() + " ￥" + BigDecimalUtils.forMate(payAmountCash.getAmount()));
        mView.showCashierPayAmount(homeCashierPayAmountList, listDescribe);
    }

    @Override
    public LoginUser getUser() {
        return mDataRepository.getUser();
    }
}
