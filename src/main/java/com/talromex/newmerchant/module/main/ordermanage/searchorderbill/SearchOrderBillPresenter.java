/*
 * Drives an order search screen: it pages through the working organization's orders by keyword,
 * loads per-order details, tracking, store phone and delivery data, and sends order actions such
 * as distribution, delivery, stock, confirmation, guide assignment, refunds and payment signing to
 * DataRepository. Each request runs on the io scheduler, passes through ServerResponseFunc and
 * HttpResponseFunc, and reports back on the main thread by showing and hiding a progress dialog
 * and calling one view callback. Most methods first call unsubscribe(), which clears
 * mSubscriptions, so a new tracked request cancels whatever tracked request was still running.
 * Many actions end by calling queryOrtderBill(false, orderId), and a refund submission chains
 * createRefused, getOrderRefused and passRefused.
 */
package com.talromex.newmerchant.module.main.ordermanage.searchorderbill;

import android.text.TextUtils;

import com.talromex.newmerchant.data.DataRepository;
import com.talromex.newmerchant.data.remote.retrofit.HttpResponseFunc;
import com.talromex.newmerchant.data.remote.retrofit.RxSubscriber;
import com.talromex.newmerchant.data.remote.retrofit.ServerResponseFunc;
import com.talromex.newmerchant.exception.ApiException;
import com.talromex.newmerchant.model.OfflineOrderParam;
import com.talromex.newmerchant.model.PayMethodType;
import com.talromex.newmerchant.model.swagger.InsertOrderGuideDTO;
import com.talromex.newmerchant.model.swagger.InsertOrderPushKuaiDiDTO;
import com.talromex.newmerchant.model.swagger.InsertOrderTrackingDTO;
import com.talromex.newmerchant.model.swagger.InsertRefundDTO;
import com.talromex.newmerchant.model.swagger.LoginUser;
import com.talromex.newmerchant.model.swagger.MerchantDistributionDTO;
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
import com.talromex.newmerchant.utils.TextUtil;

import java.util.ArrayList;
import java.util.List;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public class SearchOrderBillPresenter implements SearchOrderBillContract.Presenter {

    /**
     * Holds the tracked requests; unsubscribe() calls clear(), which cancels them but leaves the
     * composite usable for later add() calls, whereas CompositeSubscription.unsubscribe() would
     * make every later add() cancel its subscription at once.
     */
    private CompositeSubscription mSubscriptions;
    private DataRepository mDataRepository;
    private final SearchOrderBillContract.View mView;
    private List<OrderListDTO> orderBillList = new ArrayList<>();
    /**
     * Page number of the last successful list load; queryOrtderBill reads it to compute the next
     * load-more page, resets it on refresh and sets it in onNext.
     */
    private int page = 1;
    /**
     * Rows requested per page, and also the threshold queryOrtderBill uses to detect the last page
     * during load-more.
     */
    private int pageSize = 15;
    /**
     * Users of the working organization from the last successful queryUser call; the same instance
     * is passed to the guide dialog and returned by getUserList.
     */
    List<UserDTO> mUserList = new ArrayList<>();

    /**
     * The view receives this presenter through setPresenter while the constructor is still
     * running, so the view must accept it before construction finishes.
     */
    SearchOrderBillPresenter(DataRepository repository, SearchOrderBillContract.View view) {
        mDataRepository = repository;
        mView = view;
        mSubscriptions = new CompositeSubscription();
        mView.setPresenter(this);
    }

    @Override
    public void prepareInitData() {

    }


    /**
     * Loads one page of orders for the current working organization, filtered by the search key.
     * When isLoadMore is false, it resets to page 1 and the view replaces its list. When isLoadMore is
     * true, it fetches the next page and the view appends it.
     */
    @Override
    public void queryOrtderBill(boolean isLoadMore, String key) {
        // The working organization's id is passed as the fifth query argument; with no logged-in
        // user or no valid org id the method returns without a request and without any view
        // callback.
        String userId = null;
        if (getUser() != null) {
            String organization = getUser().getWorkingOrg() == null ? null : getUser().getWorkingOrg().getId();
            if (TextUtil.isValid(organization)) {
                userId = organization;
            }
        }
        if (TextUtils.isEmpty(userId)) return;
        // A refresh resets to page 1; load-more requests the next page and only advances the
        // page once that request succeeds, so a failed or cancelled load-more retries the same
        // page next time.
        final int requestPage = isLoadMore ? page + 1 : 1;
        // The reset happens before the request, so a load-more started after a failed refresh
        // still asks for page 2.
        if (!isLoadMore) page = 1;
        // Cancels any tracked request, including an earlier page load, before this one starts.
        unsubscribe();
        mView.showProgressDialog();
        // new Long(userId) parses the org id as a decimal number and throws NumberFormatException
        // when it is not numeric. Example: with page at 3, a load-more requests page 4 and a
        // refresh requests page 1.
        Subscription subscription = mDataRepository.queryOrderBillList(requestPage, pageSize, null, null, new Long(userId), null, null, null, key, null).map(new ServerResponseFunc<>()).onErrorResumeNext(new HttpResponseFunc()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new RxSubscriber<PageResultOrderListDTO>() {
            @Override
            public void onNext(PageResultOrderListDTO pageResultOrderListDTO) {
                super.onNext(pageResultOrderListDTO);
                // Set before the null check, so the page advances after any successful response,
                // even one with no records.
                page = requestPage;
                if (pageResultOrderListDTO != null && pageResultOrderListDTO.getRecords() != null) {
                    // Statuses are rewritten in place before the rows reach the view.
                    modifyOrderListState(pageResultOrderListDTO.getRecords());
                    if (isLoadMore) {
                        // Fewer rows than pageSize marks the last page: with pageSize 15, 9
                        // records call loadMoreComplete(true, ...) while exactly 15 call it with
                        // false, so a final full page is followed by one more request.
                        if (pageResultOrderListDTO.getRecords().size() < pageSize) {
                            mView.loadMoreComplete(true, pageResultOrderListDTO.getRecords());
                        } else {
                            mView.loadMoreComplete(false, pageResultOrderListDTO.getRecords());
                        }
                    } else {
                        // A refresh hands over the rows whatever their count, including an empty
                        // list.
                        mView.reflashComplete(pageResultOrderListDTO.getRecords());
                    }
                }
                mView.hideProgressDialog();
            }

            @Override
            protected void onError(ApiException pe) {
                super.onError(pe);
                // The view still gets its completion callback, with an empty list, and page keeps
                // its previous value.
                List<OrderListDTO> orderListDTOS = new ArrayList<>();
                if (isLoadMore) {
                    mView.loadMoreComplete(false, orderListDTOS);
                } else {
                    mView.reflashComplete(orderListDTOS);
                }

                mView.hideProgressDialog();
                // Errors with code 20 are not shown to the user; every other code displays its
                // message.
                if (pe.code != 20) {
                    mView.showErrorMessage(pe.message);
                }
            }
        });
        // Tracking the subscription lets the next request or unsubscribe() cancel it.
        mSubscriptions.add(subscription);
    }

    // Derives the displayed status from group-buy membership and refund availability.
    private void modifyOrderListState(List<OrderListDTO> records) {
        // Example: a PAID row with a valid teamId and isInTeam true becomes GROUPSUCCESS, but if
        // canRefund is false the later check replaces it with RETURNING, so refund state wins over
        // group state; a PAID row without a valid teamId and with canRefund null stays PAID.
        for (OrderListDTO dto : records) {
            // Rows without a status are skipped instead of being compared.
            if (dto.getStatus() == null) continue;
            if (dto.getStatus().equals(OrderListDTO.StatusEnum.PAID)) {
                if (TextUtil.isValid(dto.getTeamId())) {
                    if (dto.isInTeam()) {
                        dto.setStatus(OrderListDTO.StatusEnum.GROUPSUCCESS);
                    } else {
                        dto.setStatus(OrderListDTO.StatusEnum.WAITGROUP);
                    }
                }
                // canRefund null counts as refundable, so only an explicit false produces
                // RETURNING.
                if (dto.getCanRefund() != null && !dto.getCanRefund()) {
                    dto.setStatus(OrderListDTO.StatusEnum.RETURNING);
                }
            } else if (dto.getStatus().equals(OrderListDTO.StatusEnum.PENDING) || dto.getStatus().equals(OrderListDTO.StatusEnum.WAITSHIPPED) || dto.getStatus().equals(OrderListDTO.StatusEnum.SHIPPED)) {
                if (dto.getCanRefund() != null && !dto.getCanRefund()) {
                    dto.setStatus(OrderListDTO.StatusEnum.RETURNING);
                }
            }
        }

    }

    @Override
    public LoginUser getUser() {
        // Asks the repository on every call; methods here call it several times in a row instead
        // of keeping the result.
        return mDataRepository.getUser();
    }

    @Override
    public List<OrderListDTO> getData() {
        // Returns the live list instance, not a copy.
        return orderBillList;
    }

    @Override
    public void subscribe() {

    }

    @Override
    public void unsubscribe() {
        // Called at the start of most request methods; a cancelled request delivers neither onNext
        // nor onError, so its view callbacks never run.
        mSubscriptions.clear();
    }


    @Override
    public void getMealOrderDetail(OrderListDTO orderListDTO) {
        // A null item or empty id returns silently, before any dialog is shown.
        if (orderListDTO == null) return;
        String orderId = orderListDTO.getId();
        if (TextUtils.isEmpty(orderId)) return;
        mView.showProgressDialog();
        unsubscribe();
        // Same flow as getNormalOrderDetail, but against the meal-order detail endpoint.
        Subscription subscription = mDataRepository.queryMealOrderBillDetail(orderId).map(new ServerResponseFunc<OrderDetailsDTO>()).onErrorResumeNext(new HttpResponseFunc()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new RxSubscriber<OrderDetailsDTO>() {
            @Override
            public void onNext(OrderDetailsDTO orderDetailsDTO) {
                super.onNext(orderDetailsDTO);
                // The details are attached to the passed item itself, so that item must be the
                // instance the adapter shows for notifyAdapter to display them.
                orderListDTO.setOrderDetailsDTO(orderDetailsDTO);
                mView.notifyAdapter();
                mView.hideProgressDialog();
            }

            @Override
            protected void onError(ApiException pe) {
                super.onError(pe);
                mView.hideProgressDialog();
                if (pe.code != 20) {
                    mView.showErrorMessage(pe.message);
                }
            }
        });
        mSubscriptions.add(subscription);

    }

    @Override
    public void getNormalOrderDetail(OrderListDTO orderListDTO) {
        if (orderListDTO == null) return;
        String orderId = orderListDTO.getId();
        if (TextUtils.isEmpty(orderId)) return;
        mView.showProgressDialog();
        unsubscribe();
        Subscription subscription = mDataRepository.queryOrderBillDetail(orderId).map(new ServerResponseFunc<OrderDetailsDTO>()).onErrorResumeNext(new HttpResponseFunc()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new RxSubscriber<OrderDetailsDTO>() {
            @Override
            public void onNext(OrderDetailsDTO orderDetailsDTO) {
                super.onNext(orderDetailsDTO);
                orderListDTO.setOrderDetailsDTO(orderDetailsDTO);
                mView.notifyAdapter();
                mView.hideProgressDialog();
            }

            @Override
            protected void onError(ApiException pe) {
                super.onError(pe);
                mView.hideProgressDialog();
                if (pe.code != 20) {
                    mView.showErrorMessage(pe.message);
                }
            }
        });
        mSubscriptions.add(subscription);

    }


    @Override
    public void createRefused(InsertRefundDTO insertRefundDTO) {
        // Starts a chain that keeps one progress dialog open: on success getOrderRefused fetches
        // the order's refunds and, with doPass, approves the first through passRefused, which
        // refreshes the view and hides the dialog.
        unsubscribe();
        mView.showProgressDialog();
        // The returned strings are ignored; only the order id from the submitted DTO drives the
        // next step.
        Subscription subscription = mDataRepository.submitRefund(insertRefundDTO).map(new ServerResponseFunc<>()).onErrorResumeNext(new HttpResponseFunc()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new RxSubscriber<List<String>>() {
            @Override
            public void onNext(List<String> stringList) {
                super.onNext(stringList);
                // Both flags are false, so the dialog opened above is neither reopened nor hidden
                // here and stays up until passRefused or an error handler closes it.
                getOrderRefused(insertRefundDTO.getOrderId(), false, false, DoOptionEnum.doPass, null);
            }

            @Override
            protected void onError(ApiException pe) {
                super.onError(pe);
                mView.hideProgressDialog();
                // Unlike the list and detail handlers, every error code, including 20, is shown,
                // using getMessage().
                mView.showErrorMessage(pe.getMessage());
            }
        });
        mSubscriptions.add(subscription);
    }

    @Override
    public void getOrderRefused(String id, boolean isShowDialog, boolean isHideDialog, DoOptionEnum doOption, String refuseReason) {
        unsubscribe();
        if (isShowDialog) {
            mView.showProgressDialog();
        }
        Subscription subscription = mDataRepository.getRefundByOrderId(id).map(new ServerResponseFunc<>()).onErrorResumeNext(new HttpResponseFunc()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new RxSubscriber<List<RefundDTO>>() {

            @Override
            public void onNext(List<RefundDTO> refundDTOList) {
                super.onNext(refundDTOList);

                // Only the first refund in the list is acted on; a null or empty list, or a null
                // first entry, just hides the dialog.
                if (refundDTOList != null && refundDTOList.size() > 0 && refundDTOList.get(0) != null) {
                    RefundDTO refundDTO = refundDTOList.get(0);
                    switch (doOption) {
                        case doPass:
                            PassRefundDTO passRefundDTO = new PassRefundDTO();
                            passRefundDTO.setRefundId(refundDTO.getId());
                            // isShowDialog is false because any dialog is already up;
                            // passRefused's own unsubscribe() also clears this lookup's
                            // subscription.
                            passRefused(passRefundDTO, false);
                            break;
                        case doReject:
                            RejectRefundDTO rejectRefundDTO = new RejectRefundDTO();
                            rejectRefundDTO.setRejectReason(refuseReason);
                            rejectRefundDTO.setRefundId(refundDTO.getId());
                            rejectRefused(rejectRefundDTO, false);
                            break;
                        case doShow:
                            // doShow only hands the refund to the view; the dialog then closes
                            // only if isHideDialog is true.
                            mView.showRefundDetail(refundDTO);
                            break;
                    }
                } else {
                    mView.hideProgressDialog();
                }

                // Runs right after a pass or reject request has been started, so with isHideDialog
                // true the dialog can close before that request finishes.
                if (isHideDialog) mView.hideProgressDialog();
            }

            @Override
            protected void onError(ApiException pe) {
                super.onError(pe);
                mView.hideProgressDialog();
                mView.showErrorMessage(pe.getMessage());
            }
        });
        mSubscriptions.add(subscription);
    }

    @Override
    public void passRefused(PassRefundDTO passRefundDTO, boolean isShowDialog) {
        unsubscribe();
        if (isShowDialog) {
            mView.showProgressDialog();
        }
        Subscription subscription = mDataRepository.passRefund(passRefundDTO).map(new ServerResponseFunc<>()).onErrorResumeNext(new HttpResponseFunc()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new RxSubscriber<String>() {
            @Override
            public void onNext(String s) {
                super.onNext(s);
                // Asks the view to refresh, then hides the dialog shown here or by an earlier step
                // of the refund chain.
                mView.refresh();
                mView.hideProgressDialog();
            }

            @Override
            protected void onError(ApiException pe) {
                super.onError(pe);
                mView.hideProgressDialog();
                mView.showErrorMessage(pe.getMessage());
            }
        });
        mSubscriptions.add(subscription);
    }

    @Override
    public void rejectRefused(RejectRefundDTO rejectRefundDTO, boolean isShowDialog) {
        unsubscribe();
        if (isShowDialog) {
            mView.showProgressDialog();
        }
        Subscription subscription = mDataRepository.rejectRefund(rejectRefundDTO).map(new ServerResponseFunc<>()).onErrorResumeNext(new HttpResponseFunc()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new RxSubscriber<String>() {
            @Override
            public void onNext(String s) {
                super.onNext(s);
                mView.refresh();
                mView.hideProgressDialog();
            }

            @Override
            protected void onError(ApiException pe) {
                super.onError(pe);
                mView.hideProgressDialog();
                mView.showErrorMessage(pe.getMessage());
            }
        });
        mSubscriptions.add(subscription);
    }

    @Override
    public void completeOrderTracking(String orderId, String orderTrackingCompany, String orderTrackingNumber) {
        mView.showProgressDialog();
        unsubscribe();
        // Sends exactly one tracking entry for the order; the company text is turned into a
        // TrackingCompanyEnum through getEnumForValue.
        InsertOrderPushKuaiDiDTO dto = new InsertOrderPushKuaiDiDTO();
        dto.setOrderId(orderId);
        List<InsertOrderTrackingDTO> list = new ArrayList<>();
        InsertOrderTrackingDTO insertOrderTrackingDTO = new InsertOrderTrackingDTO();
        insertOrderTrackingDTO.setTrackingCompany(TrackingCompanyEnum.getEnumForValue(orderTrackingCompany));
        insertOrderTrackingDTO.setTrackingNumber(orderTrackingNumber);
        list.add(insertOrderTrackingDTO);
        dto.setTrackings(list);
        Subscription subscription = mDataRepository.completeOrderTracking(dto).map(new ServerResponseFunc<>()).onErrorResumeNext(new HttpResponseFunc()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new RxSubscriber<OrderDetailsDTO>() {
            @Override
            public void onNext(OrderDetailsDTO orderDetailsDTO) {
                super.onNext(orderDetailsDTO);
                // The returned details are not stored; only the adapter is redrawn.
                mView.notifyAdapter();
                mView.hideProgressDialog();
            }

            @Override
            protected void onError(ApiException pe) {
                super.onError(pe);
                mView.hideProgressDialog();
                if (pe.code != 20) {
                    mView.showErrorMessage(pe.message);
                }
            }
        });
        mSubscriptions.add(subscription);
    }

    @Override
    public void getOrderTrackingNumAndCom(OrderListDTO orderListDTO) {
        if (orderListDTO == null) return;
        String orderId = orderListDTO.getId();
        if (TextUtils.isEmpty(orderId)) return;
        mView.showProgressDialog();
        unsubscribe();
        Subscription subscription = mDataRepository.getOrderTrackingNumAndCom(orderId).map(new ServerResponseFunc<List<OrderTrackingDTO>>()).onErrorResumeNext(new HttpResponseFunc()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new RxSubscriber<List<OrderTrackingDTO>>() {
            @Override
            public void onNext(List<OrderTrackingDTO> orderTrackingDTOS) {
                super.onNext(orderTrackingDTOS);
                // A null response becomes an empty list, so the item's tracking list is non-null
                // after any successful call.
                if (orderTrackingDTOS == null) {
                    orderTrackingDTOS = new ArrayList<>();
                }
                orderListDTO.setOrderTrackingList(orderTrackingDTOS);
                mView.notifyAdapter();
                mView.hideProgressDialog();
            }

            @Override
            protected void onError(ApiException pe) {
                super.onError(pe);
                mView.hideProgressDialog();
                if (pe.code != 20) {
                    mView.showErrorMessage(pe.message);
                }
            }
        });
        mSubscriptions.add(subscription);
    }

    @Override
    public void merchantDistribution(String orderId) {
        mView.showProgressDialog();
        unsubscribe();
        MerchantDistributionDTO merchantDistributionDTO = new MerchantDistributionDTO();
        merchantDistributionDTO.setOrderId(orderId);
        Subscription subscription = mDataRepository.merchantDistribution(merchantDistributionDTO).map(new ServerResponseFunc<>()).onErrorResumeNext(new HttpResponseFunc()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new RxSubscriber<String>() {
            @Override
            public void onNext(String s) {
                super.onNext(s);
                // The dialog is hidden before the reload, which opens its own dialog.
                mView.hideProgressDialog();
                // Success reloads page 1 with the order id as the search key, so the list shows
                // the rows matching that key.
                queryOrtderBill(false, orderId);
            }

            @Override
            protected void onError(ApiException pe) {
                super.onError(pe);
                mView.hideProgressDialog();
                if (pe.code != 20) {
                    mView.showErrorMessage(pe.message);
                }
            }
        });
        mSubscriptions.add(subscription);
    }

    @Override
    public void merchantDelivery(String orderId) {
        mView.showProgressDialog();
        unsubscribe();
        Subscription subscription = mDataRepository.merchantDelivery(orderId).map(new ServerResponseFunc<>()).onErrorResumeNext(new HttpResponseFunc()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new RxSubscriber<String>() {
            @Override
            public void onNext(String s) {
                super.onNext(s);
                mView.hideProgressDialog();
                // Like the other order actions, success reloads page 1 filtered by this order id.
                queryOrtderBill(false, orderId);
            }

            @Override
            protected void onError(ApiException pe) {
                super.onError(pe);
                mView.hideProgressDialog();
                if (pe.code != 20) {
                    mView.showErrorMessage(pe.message);
                }
            }
        });
        mSubscriptions.add(subscription);
    }

    @Override
    public void pushThirdAgain(String orderId) {
        mView.showProgressDialog();
        unsubscribe();
        // The single id is wrapped in a list because the sync request carries a list of order ids.
        Sync3rdOrderIdsDTO sync3rdOrderIdsDTO = new Sync3rdOrderIdsDTO();
        List<String> orderIds = new ArrayList<>();
        orderIds.add(orderId);
        sync3rdOrderIdsDTO.setOrderIds(orderIds);
        Subscription subscription = mDataRepository.pushThirdAgain(sync3rdOrderIdsDTO).map(new ServerResponseFunc<>()).onErrorResumeNext(new HttpResponseFunc()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new RxSubscriber<String>() {
            @Override
            public void onNext(String s) {
                super.onNext(s);
                mView.hideProgressDialog();
                queryOrtderBill(false, orderId);
            }

            @Override
            protected void onError(ApiException pe) {
                super.onError(pe);
                mView.hideProgressDialog();
                if (pe.code != 20) {
                    mView.showErrorMessage(pe.message);
                }
            }
        });
        mSubscriptions.add(subscription);
    }

    @Override
    public void orderStock(String orderId) {
        mView.showProgressDialog();
        unsubscribe();
        // The constructor's first argument is always false here.
        OrderStockDTO orderStockDTO = new OrderStockDTO(false, orderId);
        Subscription subscription = mDataRepository.orderStock(orderStockDTO).map(new ServerResponseFunc<>()).onErrorResumeNext(new HttpResponseFunc()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new RxSubscriber<String>() {
            @Override
            public void onNext(String s) {
                super.onNext(s);
                mView.hideProgressDialog();
                queryOrtderBill(false, orderId);
            }

            @Override
            protected void onError(ApiException pe) {
                super.onError(pe);
                mView.hideProgressDialog();
                if (pe.code != 20) {
                    mView.showErrorMessage(pe.message);
                }
            }
        });
        mSubscriptions.add(subscription);
    }

    @Override
    public void orderConfirm(String orderId) {
        mView.showProgressDialog();
        unsubscribe();
        Subscription subscription = mDataRepository.orderConfirm(orderId).map(new ServerResponseFunc<>()).onErrorResumeNext(new HttpResponseFunc()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new RxSubscriber<String>() {
            @Override
            public void onNext(String s) {
                super.onNext(s);
                mView.hideProgressDialog();
                queryOrtderBill(false, orderId);
            }

            @Override
            protected void onError(ApiException pe) {
                super.onError(pe);
                mView.hideProgressDialog();
                if (pe.code != 20) {
                    mView.showErrorMessage(pe.message);
                }
            }
        });
        mSubscriptions.add(subscription);
    }

    @Override
    public void initiatePay(OfflineOrderParam offlineOrderParam, PayMethodType payMethodType, String authCode) {


        // Not preceded by unsubscribe() and not added to mSubscriptions, so it neither cancels
        // running requests nor is cancelled by unsubscribe().
        mView.showProgressDialog();
        UnifiedCashPaySignRequest request = new UnifiedCashPaySignRequest();
        request.setAuthCode(authCode);
        request.setPayMethod(payMethodType);
        request.setOrderId(offlineOrderParam.getOrderId());
        // The amount sent is the param's shouldPayAmount; the same param object goes to
        // toOrderStatusQuery on success.
        request.setTotal(offlineOrderParam.getShouldPayAmount());

        mDataRepository.getCashPaySign(request).map(new ServerResponseFunc<>()).onErrorResumeNext(new HttpResponseFunc()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new RxSubscriber<String>() {
            @Override
            public void onNext(String s) {
                super.onNext(s);
                mView.hideProgressDialog();
                mView.toOrderStatusQuery(offlineOrderParam);
            }

            @Override
            protected void onError(ApiException pe) {
                super.onError(pe);
                mView.hideProgressDialog();
                mView.showErrorMessage(pe.getMessage());
            }
        });
    }

    @Override
    public void assignOrder(String orderId) {
        mView.showProgressDialog();
        if (getUser() == null) return;
        // The logged-in user becomes the order's guide, using that user's id and real name.
        InsertOrderGuideDTO insertOrderGuide = new InsertOrderGuideDTO();
        insertOrderGuide.setOrderId(orderId);
        insertOrderGuide.setGuideId(getUser().getId());
        insertOrderGuide.setGuideName(getUser().getRealName());
        // Like initiatePay, this request is not tracked in mSubscriptions.
        mDataRepository.assignOrder(insertOrderGuide).map(new ServerResponseFunc<>()).onErrorResumeNext(new HttpResponseFunc()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new RxSubscriber<String>() {
            @Override
            public void onNext(String s) {
                super.onNext(s);
                mView.hideProgressDialog();
                queryOrtderBill(false, orderId);
            }

            @Override
            protected void onError(ApiException pe) {
                super.onError(pe);
                mView.hideProgressDialog();
                mView.showErrorMessage(pe.getMessage());
            }
        });
    }

    @Override
    public void claimGuide(String id, String realName, String orderId) {
        mView.showProgressDialog();
        if (getUser() == null) return;
        // Unlike assignOrder, the guide id and name come from the caller; the logged-in user is
        // only checked for presence.
        InsertOrderGuideDTO insertOrderGuide = new InsertOrderGuideDTO();
        insertOrderGuide.setOrderId(orderId);
        insertOrderGuide.setGuideId(id);
        insertOrderGuide.setGuideName(realName);
        mDataRepository.claimGuide(insertOrderGuide).map(new ServerResponseFunc<>()).onErrorResumeNext(new HttpResponseFunc()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new RxSubscriber<String>() {
            @Override
            public void onNext(String s) {
                super.onNext(s);
                mView.hideProgressDialog();
                queryOrtderBill(false, orderId);
            }

            @Override
            protected void onError(ApiException pe) {
                super.onError(pe);
                mView.hideProgressDialog();
                mView.showErrorMessage(pe.getMessage());
            }
        });

    }

    @Override
    public void queryUser(String orderId) {
        // Uses the same working-organization id as queryOrtderBill; without it nothing is
        // requested and no dialog opens.
        String userId = null;
        if (getUser() != null) {
            String organization = getUser().getWorkingOrg() == null ? null : getUser().getWorkingOrg().getId();
            if (TextUtil.isValid(organization)) {
                userId = organization;
            }
        }
        if (userId != null) {
            mView.showProgressDialog();
            // Requests only page 1 with 100 entries, so no more than 100 users reach the dialog;
            // this call does not cancel other requests but is tracked so unsubscribe() can cancel
            // it.
            Subscription subscription = mDataRepository.queryUser(1, 100, userId, new Boolean(false)).map(new ServerResponseFunc<PageResultUserDTO>()).onErrorResumeNext(new HttpResponseFunc()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new RxSubscriber<PageResultUserDTO>() {
                @Override
                public void onNext(PageResultUserDTO pageResultUserDTO) {
                    super.onNext(pageResultUserDTO);
                    // Clearing before adding keeps the shared list equal to this response; after
                    // an error the previous contents remain.
                    mUserList.clear();
                    if (pageResultUserDTO != null && pageResultUserDTO.getRecords() != null) {
                        mUserList.addAll(pageResultUserDTO.getRecords());
                    }
                    // The dialog receives mUserList itself, the same instance getUserList returns.
                    mView.showDesignateGuidesDialogView(orderId, mUserList);
                    mView.hideProgressDialog();
                }

                @Override
                protected void onError(ApiException pe) {
                    super.onError(pe);
                    mView.hideProgressDialog();
                    if (pe.code != 20) {
                        mView.showErrorMessage(pe.message);
                    }
                }
            });
            mSubscriptions.add(subscription);
        }

    }

    @Override
    public List<UserDTO> getUserList() {
        return mUserList;
    }

    @Override
    public void getOrderDelivery(String orderId) {
        mView.showProgressDialog();
        // Untracked request: unsubscribe() cannot cancel it and it does not cancel others.
        mDataRepository.getOrderDelivery(orderId).map(new ServerResponseFunc<>()).onErrorResumeNext(new HttpResponseFunc()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new RxSubscriber<List<OrderDeliveryDTO>>() {
            @Override
            public void onNext(List<OrderDeliveryDTO> orderDeliveryDTOS) {
                super.onNext(orderDeliveryDTOS);
                mView.hideProgressDialog();
                // A null or empty result shows a fixed text message instead of an empty list.
                if (orderDeliveryDTOS != null && orderDeliveryDTOS.size() > 0) {
                    mView.showOrderDeliveryList(orderDeliveryDTOS);
                } else {
                    mView.showMessage("暂无数据");
                }
            }

            @Override
            protected void onError(ApiException pe) {
                super.onError(pe);
                mView.hideProgressDialog();
                mView.showErrorMessage(pe.getMessage());
            }
        });
    }

    @Override
    public void getStoreById(OrderListDTO orderListDTO) {
        mView.showProgressDialog();
        // orderListDTO must be non-null, since its store id is read before the request starts.
        mDataRepository.getStoreById(orderListDTO.getStoreId()).map(new ServerResponseFunc<>()).onErrorResumeNext(new HttpResponseFunc()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new RxSubscriber<StoreDTO>() {
            @Override
            public void onNext(StoreDTO storeDTO) {
                super.onNext(storeDTO);
                mView.hideProgressDialog();
                if (storeDTO != null) {
                    // The store's tel is copied onto the item; the adapter is redrawn even when
                    // the store is null.
                    orderListDTO.setStorePhone(storeDTO.getTel());
                }
                mView.notifyAdapter();
            }

            @Override
            protected void onError(ApiException pe) {
                super.onError(pe);
                mView.hideProgressDialog();
                mView.showErrorMessage(pe.getMessage());
            }
        });

    }

    /**
     * Chooses what getOrderRefused does with the first refund it finds: approve it, reject it with
     * a reason, or display it.
     */
    public enum DoOptionEnum {
        doPass,
        doReject,
        doShow,
    }

}
