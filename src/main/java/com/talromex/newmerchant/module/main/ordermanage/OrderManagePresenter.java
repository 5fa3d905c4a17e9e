/*
 * Drives the order-management screen: each public method builds a request, sends it to
 * DataRepository on the io scheduler, observes the result on the Android main thread and reports
 * to OrderManageContract.View, with a progress dialog shown before the call and hidden in each
 * callback. Server replies pass through ServerResponseFunc, and failures are routed through
 * HttpResponseFunc so they reach each RxSubscriber's onError as an ApiException. Many methods
 * first clear the shared CompositeSubscription, so starting one of them cancels the tracked
 * request still running. Paging position, the last date range and the staff list live in fields
 * and are reused between calls. Order actions end by re-querying the list for the changed order,
 * and refund handling chains lookups into approve or reject calls.
 */
package com.talromex.newmerchant.module.main.ordermanage;

import android.text.TextUtils;

import com.talromex.gomorelibrary.utils.StringUtils;
import com.talromex.newmerchant.NewMerchantApplication;
import com.talromex.newmerchant.base.Constant;
import com.talromex.newmerchant.data.DataRepository;
import com.talromex.newmerchant.data.remote.retrofit.HttpResponseFunc;
import com.talromex.newmerchant.data.remote.retrofit.RxSubscriber;
import com.talromex.newmerchant.data.remote.retrofit.ServerResponseFunc;
import com.talromex.newmerchant.exception.ApiException;
import com.talromex.newmerchant.model.OfflineOrderParam;
import com.talromex.newmerchant.model.PayMethodType;
import com.talromex.newmerchant.model.SelectTime;
import com.talromex.newmerchant.model.swagger.InsertOrderGuideDTO;
import com.talromex.newmerchant.model.swagger.InsertOrderPushKuaiDiDTO;
import com.talromex.newmerchant.model.swagger.InsertOrderTrackingDTO;
import com.talromex.newmerchant.model.swagger.InsertRefundDTO;
import com.talromex.newmerchant.model.swagger.LoginUser;
import com.talromex.newmerchant.model.swagger.MerchantDistributionDTO;
import com.talromex.newmerchant.model.swagger.OptionsDTO;
import com.talromex.newmerchant.model.swagger.OrderDeliveryDTO;
import com.talromex.newmerchant.model.swagger.OrderDetailsDTO;
import com.talromex.newmerchant.model.swagger.OrderListDTO;
import com.talromex.newmerchant.model.swagger.OrderStockDTO;
import com.talromex.newmerchant.model.swagger.OrderTrackingDTO;
import com.talromex.newmerchant.model.swagger.PageResultOrderListDTO;
import com.talromex.newmerchant.model.swagger.PageResultUserDTO;
import com.talromex.newmerchant.model.swagger.PassRefundDTO;
import com.talromex.newmerchant.model.swagger.RefundDTO;
import com.talromex.newmerchant.model.swagger.RejectRefundDTO;
import com.talromex.newmerchant.model.swagger.StoreDTO;
import com.talromex.newmerchant.model.swagger.Sync3rdOrderIdsDTO;
import com.talromex.newmerchant.model.swagger.TrackingCompanyEnum;
import com.talromex.newmerchant.model.swagger.UnifiedCashPaySignRequest;
import com.talromex.newmerchant.model.swagger.UserDTO;
import com.talromex.newmerchant.utils.DateUtil;
import com.talromex.newmerchant.utils.TextUtil;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

/**
 * Presenter half of OrderManageContract; every stream here is observed on
 * AndroidSchedulers.mainThread(), so all view callbacks below run on the main thread.
 */
public class OrderManagePresenter implements OrderManageContract.Presenter {

    /**
     * Holds the subscriptions of the methods that add to it, and unsubscribe() clears it.
     * queryOptions, initiatePay, assignOrder, claimGuide, getOrderDelivery and getStoreById never
     * add theirs, so clearing does not stop those requests.
     */
    private CompositeSubscription mSubscriptions;
    private final OrderManageContract.View mView;
    private DataRepository mDataRepository;
    /**
     * Handed out as-is by getData, so callers share this very list instance rather than a copy.
     */
    private List<OrderListDTO> orderBillList = new ArrayList<>();
    /**
     * One-based page index of the order list; queryOrtderBill resets it to 1 on refresh, advances
     * it on load-more and steps it back when a load-more fails.
     */
    private int page = 1;
    /**
     * Orders requested per page; a load-more page shorter than this is reported to the view as the
     * last page.
     */
    private int pageSize = 15;
    /**
     * Date range of the latest queryOrtderBill call; the order action callbacks pass it back in
     * when they re-query, so the user's date filter survives those refreshes.
     */
    SelectTime mSelectTime;
    /**
     * Staff of the working store from the latest successful queryUser; it is cleared and refilled
     * in place, so a reference taken from getUserList sees later updates.
     */
    List<UserDTO> mUserList = new ArrayList<>();

    /**
     * Collaborators arrive by injection, and the constructor registers itself through
     * setPresenter, so the view holds its presenter as soon as construction finishes.
     */
    @Inject
    OrderManagePresenter(DataRepository dataRepository, OrderManageContract.View view) {
        mDataRepository = dataRepository;
        mView = view;
        mSubscriptions = new CompositeSubscription();
        mView.setPresenter(this);
    }


    @Override
    public void prepareInitData() {

    }

    /**
     * Loads one page of orders for the logged-in user's working store, filtered by the bill tab,
     * an optional date range and an optional order id. Without a store id it returns before any
     * dialog or request, and the view then gets no completion callback at all.
     */
    @Override
    public void queryOrtderBill(boolean isLoadMore, Constant.BillType billType, SelectTime selectTime, String orderId) {
        mSelectTime = selectTime;
        // The store id comes from the user's working organisation and is later passed through new
        // Long(...), so it must parse as a decimal long.
        String storeIdEquals = null;
        if (getUser() != null && getUser().getWorkingOrg() != null && TextUtil.isValid(getUser().getWorkingOrg().getId()))
        {
            storeIdEquals = getUser().getWorkingOrg().getId();
        }
        if(TextUtils.isEmpty(storeIdEquals)){
            return;
        }
        // Status filter; the all tab leaves it empty, so no status restriction is sent for that
        // tab.
        List<String> status = new ArrayList<>();

            // Stays null unless the tab sets it: doing sends true and returning sends false.
            Boolean refund = null;
            String orderCreateTimeStart = null;
            String orderCreateTimeEnd = null;


            // Only the all and doing tabs apply the date range; wait_shipped, returning and finish
            // ignore selectTime. The begin and end times are widened to whole days by DateUtil
            // getDayStart and getDayEnd.
            switch (billType) {
                case all:
                    if (selectTime != null) {
                        orderCreateTimeStart = DateUtil.getDayStart(selectTime.getBeginTime());
                        orderCreateTimeEnd = DateUtil.getDayEnd(selectTime.getEndTime());
                    }
                    break;
                case doing:
                    status.add(OrderListDTO.StatusEnum.PAID.toString());
                    status.add(OrderListDTO.StatusEnum.PENDING.toString());
                    status.add(OrderListDTO.StatusEnum.SHIPPED.toString());
                    refund = new Boolean(true);
                    if (selectTime != null) {
                        orderCreateTimeStart = DateUtil.getDayStart(selectTime.getBeginTime());
                        orderCreateTimeEnd = DateUtil.getDayEnd(selectTime.getEndTime());
                    }
                    break;
                case wait_shipped:
                    status.add(OrderListDTO.StatusEnum.WAITSHIPPED.toString());
                    break;
                // The returning tab covers PAID, PENDING, WAITSHIPPED and SHIPPED with the refund
                // flag false, whereas doing omits WAITSHIPPED and sends true.
                case returning:
                    status.add(OrderListDTO.StatusEnum.PAID.toString());
                    status.add(OrderListDTO.StatusEnum.PENDING.toString());
                    status.add(OrderListDTO.StatusEnum.WAITSHIPPED.toString());
                    status.add(OrderListDTO.StatusEnum.SHIPPED.toString());
                    refund = new Boolean(false);
                    break;
                case finish:
                    status.add(OrderListDTO.StatusEnum.RECEIVED.toString());
                    status.add(OrderListDTO.StatusEnum.FINISHED.toString());
                    break;

            }
            // Paging step: from page 3 a load-more requests page 4, while a refresh always goes
            // back to page 1 and drops the earlier position.
            if (isLoadMore) {
                page++;
            } else {
                page = 1;
            }
            // Clearing before the new request cancels any tracked request still in flight,
            // including an older page query, so its late result is not delivered on top of the
            // newer one; it also stops tracked detail or action requests.
            unsubscribe();
            mView.showProgressDialog();
            // Arguments in order are page, page size, statuses, one null, the store id as Long,
            // refund flag, the two date bounds, the order id and a final null.
            Subscription subscription =
                    mDataRepository.queryOrderBillList(page, pageSize, status, null, new Long(storeIdEquals), refund, orderCreateTimeStart, orderCreateTimeEnd,orderId,null)
                            .map(new ServerResponseFunc<>())
                            .onErrorResumeNext(new HttpResponseFunc())
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread()).
                            subscribe(new RxSubscriber<PageResultOrderListDTO>() {
                                @Override
                                public void onNext(PageResultOrderListDTO pageResultOrderListDTO) {
                                    super.onNext(pageResultOrderListDTO);
                                    // Records are re-labelled by modifyOrderListState before the
                                    // view sees them. If the page or its record list is null, the
                                    // view receives no refresh or load-more callback and only the
                                    // dialog is hidden.
                                    if (pageResultOrderListDTO != null && pageResultOrderListDTO.getRecords() != null) {
                                        modifyOrderListState(pageResultOrderListDTO.getRecords());
                                        if (isLoadMore) {
                                            // End-of-list rule: with pageSize 15, a load-more that
                                            // returns 9 records reports true for no more pages,
                                            // while exactly 15 reports false and allows another
                                            // load-more, which may come back empty.
                                            if (pageResultOrderListDTO.getRecords().size() < pageSize) {
                                                mView.loadMoreComplete(true, pageResultOrderListDTO.getRecords());
                                            } else {
                                                mView.loadMoreComplete(false, pageResultOrderListDTO.getRecords());
                                            }
                                        } else {
                                            mView.reflashComplete(pageResultOrderListDTO.getRecords());
                                        }
                                    }

                                    mView.hideProgressDialog();
                                }

                                @Override
                                protected void onError(ApiException ex) {
                                    super.onError(ex);
                                    // On failure the view still gets an empty list, so its refresh
                                    // or load-more indicator can stop.
                                    List<OrderListDTO> list = new ArrayList<>();
                                    if (isLoadMore) {
                                        // Undoes the advance made before the request, so the next
                                        // load-more asks for the same page again; a failed request
                                        // for page 4 leaves page back at 3.
                                        page--;
                                        mView.loadMoreComplete(false, list);
                                    } else {
                                        mView.reflashComplete(list);
                                    }
                                    mView.hideProgressDialog();
                                    // Errors carrying code 20 are not shown; every other code is
                                    // shown as a message. The same check recurs in the detail,
                                    // tracking, action and staff handlers below.
                                    if (ex.code != 20) {
                                        mView.showErrorMessage(ex.message);
                                    }
                                }
                            });
            mSubscriptions.add(subscription);
        }


    /**
     * 转换订单状态
     *
     * @param orderListDTOList
     */
    private void modifyOrderListState(List<OrderListDTO> orderListDTOList) {
        // Statuses are rewritten in place on the objects the view then receives. Orders with a
        // null status are skipped, and statuses other than PAID, PENDING, WAITSHIPPED and SHIPPED
        // are left as they came.
        for (OrderListDTO orderListDTO : orderListDTOList) {
            if (orderListDTO.getStatus() == null) continue;
            /***待取货***/
            if (orderListDTO.getStatus().equals(OrderListDTO.StatusEnum.PAID)) {
                if (TextUtil.isValid(orderListDTO.getTeamId())) {
                    orderListDTO.setStatus(OrderListDTO.StatusEnum.WAITGROUP);
                }
                // Runs after the team test, so RETURNING overrides WAITGROUP: a PAID order with a
                // valid team id and canRefund false ends as RETURNING. A null canRefund leaves the
                // status as it was.
                if (orderListDTO.getCanRefund() != null && orderListDTO.getCanRefund() == false) {
                    orderListDTO.setStatus(OrderListDTO.StatusEnum.RETURNING);
                }
            }else if (orderListDTO.getStatus().equals(OrderListDTO.StatusEnum.PENDING) || orderListDTO.getStatus().equals(OrderListDTO.StatusEnum.WAITSHIPPED)||orderListDTO.getStatus().equals(OrderListDTO.StatusEnum.SHIPPED))
            {
                // Same refund rule for later states: a SHIPPED order with canRefund false is shown
                // as RETURNING, while canRefund true or null keeps it SHIPPED.
                if (orderListDTO.getCanRefund() != null && orderListDTO.getCanRefund() == false) {
                    orderListDTO.setStatus(OrderListDTO.StatusEnum.RETURNING);
                }
            }
        }
    }


    /**
     * Reads the logged-in user from the repository on each call; callers here call it several
     * times in a row instead of keeping a local copy.
     */
    @Override
    public LoginUser getUser() {
        return mDataRepository.getUser();
    }

    @Override
    public List<OrderListDTO> getData() {
        return orderBillList;
    }

    @Override
    public void subscribe() {

    }

    /**
     * CompositeSubscription.clear unsubscribes and removes everything but keeps the composite
     * usable, so later requests can still be added; calling unsubscribe on the composite would
     * make it reject them.
     */
    @Override
    public void unsubscribe() {
        mSubscriptions.clear();
    }

    /**
     * Fetches a meal order's detail and stores it on the given list item, then asks the view to
     * redraw. A null item or empty id returns before any dialog appears; otherwise other tracked
     * requests are cancelled first.
     */
    @Override
    public void getMealOrderDetail(OrderListDTO orderListDTO) {
        if (orderListDTO == null)
            return;
        String orderBillId = orderListDTO.getId();
        if (TextUtils.isEmpty(orderBillId)) {
            return;
        }
        mView.showProgressDialog();
        unsubscribe();
        Subscription subscription = mDataRepository.queryMealOrderBillDetail(orderBillId)
                .map(new ServerResponseFunc<OrderDetailsDTO>())
                .onErrorResumeNext(new HttpResponseFunc<OrderDetailsDTO>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).
                        subscribe(new RxSubscriber<OrderDetailsDTO>() {
                            @Override
                            public void onNext(OrderDetailsDTO orderDetailsDTO) {
                                super.onNext(orderDetailsDTO);
                                orderListDTO.setOrderDetailsDTO(orderDetailsDTO);
                                mView.notifyAdapter();
                                mView.hideProgressDialog();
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

    /**
     * Same flow as getMealOrderDetail but through queryOrderBillDetail, the endpoint that
     * getOrderDetailByScanCode also uses.
     */
    @Override
    public void getNormalOrderDetail(OrderListDTO orderListDTO) {
        if (orderListDTO == null)
            return;
        String orderBillId = orderListDTO.getId();
        if (TextUtils.isEmpty(orderBillId)) {
            return;
        }
        mView.showProgressDialog();
        unsubscribe();
        Subscription subscription = mDataRepository.queryOrderBillDetail(orderBillId)
                .map(new ServerResponseFunc<OrderDetailsDTO>())
                .onErrorResumeNext(new HttpResponseFunc<OrderDetailsDTO>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).
                        subscribe(new RxSubscriber<OrderDetailsDTO>() {
                            @Override
                            public void onNext(OrderDetailsDTO orderDetailsDTO) {
                                super.onNext(orderDetailsDTO);
                                orderListDTO.setOrderDetailsDTO(orderDetailsDTO);
                                mView.notifyAdapter();
                                mView.hideProgressDialog();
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


    /*
     *
     *   扫码查询订单
     */
    @Override
    public void getOrderDetailByScanCode(String scanCode) {
        // Only null is rejected; the scanned code is then used directly as the order id for the
        // detail lookup.
        if (scanCode == null)
            return;
        unsubscribe();
        Subscription subscription = mDataRepository.queryOrderBillDetail(scanCode)
                .map(new ServerResponseFunc<OrderDetailsDTO>())
                .onErrorResumeNext(new HttpResponseFunc<OrderDetailsDTO>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).
                        subscribe(new RxSubscriber<OrderDetailsDTO>() {
                            @Override
                            public void onNext(OrderDetailsDTO orderDetails) {
                                super.onNext(orderDetails);
                                mView.hideProgressDialog();
                                // The search screen opens only when the order's store matches the
                                // user's working store; a null detail, a missing id on either side
                                // or a different store all lead to showOrderInConformity.
                                String storeId = null;
                                if (getUser() != null && getUser().getWorkingOrg() != null && getUser().getWorkingOrg().getId() != null) {
                                    storeId = getUser().getWorkingOrg().getId();
                                }
                                if (storeId != null && orderDetails != null && orderDetails.getStoreId() != null && orderDetails.getStoreId().equals(storeId)) {
                                    mView.startSearchOrderBillActivity(scanCode);
                                } else {
                                    mView.showOrderInConformity();
                                }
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

    /*
     *
     *   创建退单
     */
    @Override
    public void createRefused(OrderListDTO orderListDTO, InsertRefundDTO insertRefundDTO) {
        // Creating a refund approves it at once: on success it looks up the order's refund through
        // getOrderRefused with doPass, which forwards it to passRefused. The dialog opened here
        // stays up through that chain and is hidden by passRefused or by an error handler. The
        // returned string list is not used.
        unsubscribe();
        mView.showProgressDialog();
        Subscription subscription = mDataRepository.submitRefund(insertRefundDTO)
                .map(new ServerResponseFunc<List<String>>())
                .onErrorResumeNext(new HttpResponseFunc<List<String>>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxSubscriber<List<String>>() {
                    @Override
                    public void onNext(List<String> stringList) {
                        super.onNext(stringList);
                        // dialogShow is false because the dialog is already visible, and
                        // dialogClose is false so it stays open until passRefused answers.
                        getOrderRefused(orderListDTO,false, false, DoOptionEnum.doPass, null);
                    }

                    // Unlike the list and detail loaders, the refund handlers show every error,
                    // with no code filter.
                    @Override
                    protected void onError(ApiException ex) {
                        super.onError(ex);
                        mView.hideProgressDialog();
                        mView.showErrorMessage(ex.getMessage());
                    }
                });
        mSubscriptions.add(subscription);
    }

    /*
     *
     *   查询退单
     */
    @Override
    public void getOrderRefused(OrderListDTO orderListDTO, boolean dialogShow, boolean dialogClose, DoOptionEnum doOptionEnum, String rejectReason) {
        // Fetches the order's refunds and acts on the first one according to doOptionEnum.
        // orderListDTO is dereferenced before any check, so it must be non-null; rejectReason is
        // read only by doReject.
        unsubscribe();
        if (dialogShow) {
            mView.showProgressDialog();
        }
        Subscription subscription = mDataRepository.getRefundByOrderId(orderListDTO.getId())
                .map(new ServerResponseFunc<List<RefundDTO>>())
                .onErrorResumeNext(new HttpResponseFunc<List<RefundDTO>>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxSubscriber<List<RefundDTO>>() {
                    @Override
                    public void onNext(List<RefundDTO> list) {
                        super.onNext(list);
                        // Only index 0 is used and later refunds are ignored. A null or empty
                        // list, or a null first entry, just hides the dialog.
                        if (list != null && list.size() > 0 && list.get(0) != null) {
                            RefundDTO refundDTO = list.get(0);
                            switch (doOptionEnum) {
                                case doPass:
                                    PassRefundDTO passRefundDTO = new PassRefundDTO();
                                    passRefundDTO.setRefundId(refundDTO.getId());
                                    // Passes dialogShow false so the dialog already on screen is
                                    // reused rather than shown a second time.
                                    passRefused(passRefundDTO, false);
                                    break;
                                case doReject:
                                    RejectRefundDTO rejectRefundDTO = new RejectRefundDTO();
                                    rejectRefundDTO.setRejectReason(rejectReason);
                                    rejectRefundDTO.setRefundId(refundDTO.getId());
                                    rejectRefused(rejectRefundDTO, false);
                                    break;
                                // Caches the refund on the order item so later redraws have it,
                                // then opens the refund detail view.
                                case doShow:
                                    orderListDTO.setRefundDTO(refundDTO);
                                    mView.showRefundDetail(refundDTO);
                                    break;
                            }
                        } else {
                            mView.hideProgressDialog();
                        }
                        // Hides the dialog right after the switch, whichever branch ran.
                        if (dialogClose) {
                            mView.hideProgressDialog();
                        }
                    }

                    @Override
                    protected void onError(ApiException ex) {
                        super.onError(ex);
                        mView.hideProgressDialog();
                        mView.showErrorMessage(ex.getMessage());
                    }
                });
        mSubscriptions.add(subscription);
    }

    /*
     *
     *   确认退单
     */
    @Override
    public void passRefused(PassRefundDTO passRefundDTO, boolean dialogShow) {
        // Approves a refund and asks the view to refresh on success. getOrderRefused calls it with
        // dialogShow false because its own dialog is still open.
        unsubscribe();
        if (dialogShow) {
            mView.showProgressDialog();
        }
        Subscription subscription = mDataRepository.passRefund(passRefundDTO)
                .map(new ServerResponseFunc<String>())
                .onErrorResumeNext(new HttpResponseFunc<String>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxSubscriber<String>() {
                    @Override
                    public void onNext(String str) {
                        super.onNext(str);
                        mView.refresh();
                        mView.hideProgressDialog();
                    }

                    @Override
                    protected void onError(ApiException ex) {
                        super.onError(ex);
                        mView.hideProgressDialog();
                        mView.showErrorMessage(ex.getMessage());
                    }
                });
        mSubscriptions.add(subscription);
    }

    /*
     *
     *   驳回退单
     */
    @Override
    public void rejectRefused(RejectRefundDTO rejectRefundDTO, boolean dialogShow) {
        // Mirror of passRefused for rejecting a refund; the reason travels inside the
        // RejectRefundDTO, which getOrderRefused fills for doReject.
        unsubscribe();
        if (dialogShow) {
            mView.showProgressDialog();
        }
        Subscription subscription = mDataRepository.rejectRefund(rejectRefundDTO)
                .map(new ServerResponseFunc<String>())
                .onErrorResumeNext(new HttpResponseFunc<String>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxSubscriber<String>() {
                    @Override
                    public void onNext(String str) {
                        super.onNext(str);
                        mView.refresh();
                        mView.hideProgressDialog();
                    }

                    @Override
                    protected void onError(ApiException ex) {
                        super.onError(ex);
                        mView.hideProgressDialog();
                        mView.showErrorMessage(ex.getMessage());
                    }
                });
        mSubscriptions.add(subscription);
    }

    /*
     *
     *   根据快递单号获取快递公司
     */
    @Override
    public void getExpressCompanyByNum(String trackingNumber) {
        // Numbers that StringUtils.isNotEmpty rejects return before any dialog. This lookup does
        // not clear tracked requests first, so it runs beside whatever is already tracked, though
        // a later unsubscribe() does cancel it.
        if (!StringUtils.isNotEmpty(trackingNumber))
        {
            return;
        }
        mView.showProgressDialog();
        Subscription subscription = mDataRepository.getExpressCompanyByNum(trackingNumber).map(new ServerResponseFunc<TrackingCompanyEnum>())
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
        mSubscriptions.add(subscription);
    }

    /*
     *
     *   完成订单-快递单推送
     */
    @Override
    public void completeOrderTracking(String orderId, String trackingCompany, String trackingNumber) {
        // Pushes one tracking record for the order, with the company string mapped through
        // TrackingCompanyEnum.getEnumForValue. The returned detail is not stored; the view is only
        // told to redraw.
        mView.showProgressDialog();
        unsubscribe();
        InsertOrderPushKuaiDiDTO insertOrderPushKuaiDiDTO = new InsertOrderPushKuaiDiDTO();
        insertOrderPushKuaiDiDTO.setOrderId(orderId);
        List<InsertOrderTrackingDTO> trackings = new ArrayList<>();
        InsertOrderTrackingDTO insertOrderTrackingDTO = new InsertOrderTrackingDTO();
        insertOrderTrackingDTO.setTrackingCompany(TrackingCompanyEnum.getEnumForValue(trackingCompany));
        insertOrderTrackingDTO.setTrackingNumber(trackingNumber);
        trackings.add(insertOrderTrackingDTO);
        insertOrderPushKuaiDiDTO.setTrackings(trackings);
        Subscription subscription = mDataRepository.completeOrderTracking(insertOrderPushKuaiDiDTO)
                .map(new ServerResponseFunc<OrderDetailsDTO>())
                .onErrorResumeNext(new HttpResponseFunc<OrderDetailsDTO>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).
                        subscribe(new RxSubscriber<OrderDetailsDTO>() {
                            @Override
                            public void onNext(OrderDetailsDTO orderDetailsDTO) {
                                super.onNext(orderDetailsDTO);
                                mView.notifyAdapter();
                                mView.hideProgressDialog();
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


    /*
     *
     *   根据订单号查询运单
     */
    @Override
    public void getOrderTrackingNumAndCom(OrderListDTO orderListDTO) {
        // Loads the order's tracking records onto the list item; a null item or empty id returns
        // before any dialog.
        if (orderListDTO == null)
            return;
        String orderBillId = orderListDTO.getId();
        if (TextUtils.isEmpty(orderBillId)) {
            return;
        }
        mView.showProgressDialog();
        unsubscribe();
        Subscription subscription = mDataRepository.getOrderTrackingNumAndCom(orderBillId)
                .map(new ServerResponseFunc<List<OrderTrackingDTO>>())
                .onErrorResumeNext(new HttpResponseFunc<List<OrderTrackingDTO>>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).
                        subscribe(new RxSubscriber<List<OrderTrackingDTO>>() {
                            @Override
                            public void onNext(List<OrderTrackingDTO> dtoList) {
                                super.onNext(dtoList);
                                // A null response becomes an empty list, so after success the item
                                // always carries a non-null tracking list.
                                if (dtoList == null) {
                                    dtoList = new ArrayList<>();
                                }
                                orderListDTO.setOrderTrackingList(dtoList);
                                mView.notifyAdapter();
                                mView.hideProgressDialog();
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

    /*
            《订单管理》下动单1-1商户配送
     */
    @Override
    public void merchantDistribution(String orderId) {
        // Shared pattern of the five order actions below: show the dialog, clear tracked requests,
        // send the action, and on success re-query page one of the all tab with this order id and
        // the saved mSelectTime. The re-query still needs a working store id, or it returns
        // without calling the view.
        mView.showProgressDialog();
        unsubscribe();
        final MerchantDistributionDTO body = new MerchantDistributionDTO();
        body.setOrderId(orderId);
        Subscription subscription = mDataRepository.merchantDistribution(body)
                .map(new ServerResponseFunc<String>())
                .onErrorResumeNext(new HttpResponseFunc<String>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).
                        subscribe(new RxSubscriber<String>() {
                            @Override
                            public void onNext(String s) {
                                super.onNext(s);
                                mView.hideProgressDialog();
                                // The re-query passes orderId as the order filter, and it clears
                                // tracked requests again, so the refreshed list is fetched for
                                // this order alone.
                                queryOrtderBill(false, Constant.BillType.all, mSelectTime, orderId);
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

    /*
            《订单管理》下动单2商户配送
     */
    @Override
    public void merchantDelivery(String orderId) {
        // Sends the bare order id, whereas merchantDistribution wraps it in a
        // MerchantDistributionDTO; the success path is the same refresh.
        mView.showProgressDialog();
        unsubscribe();
        Subscription subscription = mDataRepository.merchantDelivery(orderId)
                .map(new ServerResponseFunc<String>())
                .onErrorResumeNext(new HttpResponseFunc<String>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).
                        subscribe(new RxSubscriber<String>() {
                            @Override
                            public void onNext(String s) {
                                super.onNext(s);
                                mView.hideProgressDialog();
                                queryOrtderBill(false, Constant.BillType.all, mSelectTime, orderId);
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

    /*
            《订单管理》下动单3第三方配送再次推送
     */
    @Override
    public void pushThirdAgain(String orderId) {
        // Sync3rdOrderIdsDTO takes a list of ids, so the single order id is wrapped in a
        // one-element list.
        mView.showProgressDialog();
        unsubscribe();
        Sync3rdOrderIdsDTO sync3rdOrderIdsDTO = new Sync3rdOrderIdsDTO();
        List<String> orderIds = new ArrayList<>();
        orderIds.add(orderId);
        sync3rdOrderIdsDTO.setOrderIds(orderIds);
        Subscription subscription = mDataRepository.pushThirdAgain(sync3rdOrderIdsDTO)
                .map(new ServerResponseFunc<String>())
                .onErrorResumeNext(new HttpResponseFunc<String>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).
                        subscribe(new RxSubscriber<String>() {
                            @Override
                            public void onNext(String s) {
                                super.onNext(s);
                                mView.hideProgressDialog();
                                queryOrtderBill(false, Constant.BillType.all, mSelectTime, orderId);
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

    /*
            《订单管理》下动单4回收库存
     */
    @Override
    public void orderStock(String orderId) {
        // The OrderStockDTO is built from false and the order id; the rest follows the shared
        // action pattern.
        mView.showProgressDialog();
        unsubscribe();
        Subscription subscription = mDataRepository.orderStock(new OrderStockDTO(false,orderId))
                .map(new ServerResponseFunc<String>())
                .onErrorResumeNext(new HttpResponseFunc<String>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).
                        subscribe(new RxSubscriber<String>() {
                            @Override
                            public void onNext(String s) {
                                super.onNext(s);
                                mView.hideProgressDialog();
                                queryOrtderBill(false, Constant.BillType.all, mSelectTime, orderId);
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

    /*
            《订单管理》下动单5确认完成
     */
    @Override
    public void orderConfirm(String orderId) {
        // Confirms the order by id and, on success, refreshes it like the other actions.
        mView.showProgressDialog();
        unsubscribe();
        Subscription subscription = mDataRepository.orderConfirm(orderId)
                .map(new ServerResponseFunc<String>())
                .onErrorResumeNext(new HttpResponseFunc<String>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).
                        subscribe(new RxSubscriber<String>() {
                            @Override
                            public void onNext(String s) {
                                super.onNext(s);
                                mView.hideProgressDialog();
                                queryOrtderBill(false, Constant.BillType.all, mSelectTime, orderId);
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
    public void supportPayMethod(PayMethodType payMethod, OfflineOrderParam offlineOrderParam) {
        // Checks the chosen pay method against the store's allowed methods cached in
        // NewMerchantApplication.storeSupportPayMethod. On an empty cache it loads options first;
        // queryOptions calls back here only once the field is set, so the second pass takes the
        // cached branch and the recursion ends after one round. A null payMethod does nothing.
        if (payMethod != null) {
            if (NewMerchantApplication.storeSupportPayMethod == null) {
                queryOptions(payMethod, offlineOrderParam);
            } else {
                if (NewMerchantApplication.storeSupportPayMethod != null) {
                    // A match hands the method and order back through selectPayMethodSuccess;
                    // otherwise the user is told the feature is not configured and the dialog is
                    // hidden.
                    if (NewMerchantApplication.storeSupportPayMethod.contains(payMethod.getSupportPayMethod()))
                        mView.selectPayMethodSuccess(payMethod, offlineOrderParam);
                    else {
                        mView.showMessage("该功能未设置，请联系管理员");
                        mView.hideProgressDialog();
                    }
                }
            }
        }
    }

    /**
     * Loads the server options and caches three known keys in static fields of
     * NewMerchantApplication, shared across the app. Unknown keys are ignored and a repeated key
     * keeps its last value. This subscription is not tracked, so unsubscribe() does not cancel it.
     */
    private void queryOptions(PayMethodType payMethod, OfflineOrderParam offlineOrderParam) {
        mView.showProgressDialog();
        mDataRepository.queryOptions()
                .map(new ServerResponseFunc<List<OptionsDTO>>())
                .onErrorResumeNext(new HttpResponseFunc<List<OptionsDTO>>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxSubscriber<List<OptionsDTO>>() {
                    @Override
                    public void onNext(List<OptionsDTO> response) {
                        super.onNext(response);
                        if (mDataRepository != null && response != null && response.size() > 0) {
                            for (OptionsDTO options : response) {
                                if ("fictitiousMemberId".equals(options.getKey()))
                                    NewMerchantApplication.fictitiousMemberId = options.getValue();
                                if ("fictitiousProductId".equals(options.getKey()))
                                    NewMerchantApplication.fictitiousProductId = options.getValue();
                                if ("storeSupportPayMethod".equals(options.getKey()))
                                    NewMerchantApplication.storeSupportPayMethod = options.getValue();
                            }
                        }
                        // If no option had the storeSupportPayMethod key, the field is still null
                        // and the flow stops with a message instead of calling supportPayMethod
                        // again.
                        if (NewMerchantApplication.storeSupportPayMethod == null) {
                            mView.showMessage("该功能未设置，请联系管理员");
                            mView.hideProgressDialog();
                        } else {
                            supportPayMethod(payMethod, offlineOrderParam);
                        }
                    }

                    @Override
                    protected void onError(ApiException ex) {
                        super.onError(ex);
                        mView.hideProgressDialog();
                        mView.showErrorMessage(ex.getMessage());
                    }
                });
    }

    /*
     *
     *   现金支付的发起支付
     */
    @Override
    public void initiatePay(OfflineOrderParam offlineOrderParam, PayMethodType payMethodType, String authCode) {
        // Requests a cash pay signature with the auth code, pay method, order id and amount due
        // taken from offlineOrderParam, which must be non-null. On success the view moves to the
        // order status query with the same param object; the returned string is not used. The
        // request is not tracked in mSubscriptions.
        mView.showProgressDialog();
        UnifiedCashPaySignRequest params = new UnifiedCashPaySignRequest();
        params.setAuthCode(authCode);
        params.setPayMethod(payMethodType);
        params.setOrderId(offlineOrderParam.getOrderId());
        params.setTotal(offlineOrderParam.getShouldPayAmount());
        mDataRepository.getCashPaySign(params)
                .map(new ServerResponseFunc<String>())
                .onErrorResumeNext(new HttpResponseFunc<String>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).
                subscribe(new RxSubscriber<String>() {
            @Override
            public void onNext(String response) {
                super.onNext(response);
                mView.hideProgressDialog();
                mView.toOrderStatusQuery(offlineOrderParam);
            }

            @Override
            protected void onError(ApiException ex) {
                super.onError(ex);
                mView.hideProgressDialog();
                mView.showErrorMessage(ex.getMessage());
            }
        });
    }

    /*
     *
     *   指派订单给导购
     */
    @Override
    public void assignOrder(String orderId) {
        mView.showProgressDialog();
        // Assigns the order to the logged-in user, whose id and real name fill the guide fields.
        // The refresh passes null for the date range, so unlike the action methods it does not
        // reuse mSelectTime.
        if (getUser() != null) {
            InsertOrderGuideDTO params = new InsertOrderGuideDTO();
            params.setOrderId(orderId);
            params.setGuideId(getUser().getId());
            params.setGuideName(getUser().getRealName());
            mDataRepository.assignOrder(params)
                    .map(new ServerResponseFunc<String>())
                    .onErrorResumeNext(new HttpResponseFunc<String>())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread()).
                    subscribe(new RxSubscriber<String>() {
                        @Override
                        public void onNext(String response) {
                            super.onNext(response);
                            mView.hideProgressDialog();
                            queryOrtderBill(false, Constant.BillType.all, null, orderId);

                        }

                        @Override
                        protected void onError(ApiException ex) {
                            super.onError(ex);
                            mView.hideProgressDialog();
                            mView.showErrorMessage(ex.getMessage());
                        }
                    });
        }
    }

    /*
     *
     *   指派订单给自己或他人
     */
    @Override
    public void claimGuide(String guideId, String guideName, String orderId) {
        // Assigns the order to the guide the caller names; the logged-in user must exist but is
        // not put into the body. Success refreshes with no date range, as assignOrder does.
        mView.showProgressDialog();
        if (getUser() != null) {
            InsertOrderGuideDTO params = new InsertOrderGuideDTO();
            params.setOrderId(orderId);
            params.setGuideId(guideId);
            params.setGuideName(guideName);
            mDataRepository.claimGuide(params)
                    .map(new ServerResponseFunc<String>())
                    .onErrorResumeNext(new HttpResponseFunc<String>())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread()).
                    subscribe(new RxSubscriber<String>() {
                        @Override
                        public void onNext(String response) {
                            super.onNext(response);
                            mView.hideProgressDialog();
                            queryOrtderBill(false, Constant.BillType.all, null, orderId);

                        }

                        @Override
                        protected void onError(ApiException ex) {
                            super.onError(ex);
                            mView.hideProgressDialog();
                            mView.showErrorMessage(ex.getMessage());
                        }
                    });
        }
    }

    /*
     *
     *   查询员工
     */
    @Override
    public void queryUser(String orderId) {
        // Loads the store's staff and opens the guide picker for the order. Only page 1 with up to
        // 100 users is requested, so users beyond the first 100 are not listed. Without a valid
        // store id nothing is requested, and tracked requests are not cleared first.
        String storeId = null;
        if (getUser() != null && getUser().getWorkingOrg() != null && TextUtil.isValid(getUser().getWorkingOrg().getId())) {
            storeId = getUser().getWorkingOrg().getId();
        }
        if (storeId != null) {
            mView.showProgressDialog();
            Subscription subscription = mDataRepository.queryUser(1, 100, storeId, new Boolean(false))
                    .map(new ServerResponseFunc<PageResultUserDTO>())
                    .onErrorResumeNext(new HttpResponseFunc<PageResultUserDTO>())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread()).
                            subscribe(new RxSubscriber<PageResultUserDTO>() {
                                @Override
                                public void onNext(PageResultUserDTO pageResultUserDTO) {
                                    super.onNext(pageResultUserDTO);
                                    // Cleared before filling, so results from an earlier query
                                    // never linger and a null page still opens the dialog with an
                                    // empty list.
                                    mUserList.clear();
                                    if (pageResultUserDTO != null && pageResultUserDTO.getRecords() != null) {
                                        mUserList.addAll(pageResultUserDTO.getRecords());
                                    }
                                    mView.showDesignateGuidesDialogView(orderId, mUserList);
                                    mView.hideProgressDialog();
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

    /**
     * Returns the live list, which changes when queryUser next succeeds.
     */
    @Override
    public List<UserDTO> getUserList() {
        return mUserList;
    }


    /**
     * 物流信息
     *
     * @param orderId
     */
    @Override
    public void getOrderDelivery(String orderId) {
        // Untracked request; a null or empty response shows a no-data message instead of the
        // delivery list.
        mView.showProgressDialog();
        mDataRepository.getOrderDelivery(orderId)
                .map(new ServerResponseFunc<List<OrderDeliveryDTO>>())
                .onErrorResumeNext(new HttpResponseFunc<List<OrderDeliveryDTO>>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxSubscriber<List<OrderDeliveryDTO>>() {
                    @Override
                    public void onNext(List<OrderDeliveryDTO> response) {
                        super.onNext(response);
                        mView.hideProgressDialog();

                        if (response != null && response.size() > 0) {
                            mView.showOrderDeliveryList(response);
                        } else {
                            mView.showMessage("暂无数据");
                        }
                    }

                    @Override
                    protected void onError(ApiException ex) {
                        super.onError(ex);
                        mView.hideProgressDialog();
                        mView.showErrorMessage(ex.getMessage());
                    }
                });
    }


    /**
     * Copies the store's phone number onto the order item, so orderListDTO must be non-null. The
     * adapter is notified even when the store comes back null, leaving the phone unchanged.
     */
    @Override
    public void getStoreById(OrderListDTO orderListDTO) {
        mView.showProgressDialog();
        mDataRepository.getStoreById(orderListDTO.getStoreId())
                .map(new ServerResponseFunc<StoreDTO>())
                .onErrorResumeNext(new HttpResponseFunc<StoreDTO>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxSubscriber<StoreDTO>() {
                    @Override
                    public void onNext(StoreDTO store) {
                        super.onNext(store);
                        mView.hideProgressDialog();
                        if (store != null) {
                            orderListDTO.setStorePhone(store.getTel());
                        }
                        mView.notifyAdapter();
                    }

                    @Override
                    protected void onError(ApiException ex) {
                        super.onError(ex);
                        mView.hideProgressDialog();
                        mView.showErrorMessage(ex.getMessage());
                    }
                });
    }


    /**
     * Selects what getOrderRefused does with the first refund it finds; createRefused always
     * passes doPass.
     */
    public enum DoOptionEnum {
        doPass,//确认退单
        doReject,//驳回退单
        doShow//查看退单详情
    }
}
