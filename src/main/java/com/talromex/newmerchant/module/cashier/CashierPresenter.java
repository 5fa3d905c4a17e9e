/*
 * Keeps a cashier's cart, held in the application-wide
 * NewMerchantApplication.shoppingCarProductList, and drives the view through CashierContract. A
 * scanned product code is looked up through DataRepository on an io thread and merged into that
 * list on the main thread. The view is then told to refresh and asks back for subTotal and
 * subProductAllNum. A scanned member mobile turns the cart into an offline order, and
 * offlineShoppingCarQuery then polls the order status once a second until it is finished, canceled
 * or times out. offlineShoppingCarClear then empties the cart locally and on the server. Each
 * request goes into mSubscriptions and each re-poll into mPollHandler, and unsubscribe drops both.
 */
package com.talromex.newmerchant.module.cashier;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.talromex.newmerchant.NewMerchantApplication;
import com.talromex.newmerchant.data.DataRepository;
import com.talromex.newmerchant.data.remote.retrofit.HttpResponseFunc;
import com.talromex.newmerchant.data.remote.retrofit.RxSubscriber;
import com.talromex.newmerchant.data.remote.retrofit.ServerResponseFunc;
import com.talromex.newmerchant.exception.ApiException;
import com.talromex.newmerchant.model.swagger.EnumOfflineShoppingCarStatus;
import com.talromex.newmerchant.model.swagger.LoginUser;
import com.talromex.newmerchant.model.swagger.OffLineProductDTO;
import com.talromex.newmerchant.model.swagger.OffLineShoppingCarDTO;
import com.talromex.newmerchant.model.swagger.PageResultStoreProductDTO;
import com.talromex.newmerchant.model.swagger.StoreProductDTO;
import com.talromex.newmerchant.utils.TextUtil;
import com.talromex.newmerchant.utils.sunmi.BluetoothUtil;
import com.talromex.newmerchant.utils.sunmi.BytesUtil;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public class CashierPresenter implements CashierContract.Presenter {

    private final CashierContract.View mView;
    private DataRepository mDataRepository;

    /**
     * Collects each request started here, so unsubscribe can cancel any that are still running in
     * one call.
     */
    private CompositeSubscription mSubscriptions;

    /**
     * Payment timeout, counted in polls. The check runs on a response, after the count was raised,
     * so the 181st poll that still reports CREATED cancels the order, after at least 180
     * one-second delays.
     */
    private final static int MAX_OFFLINE_SHOPPING_CAR_QUERY_COUNT = 180;
    /**
     * Number of status polls sent for the current order. It is reset to 0 when an order is saved
     * and raised at the start of each poll.
     */
    private int offlineShoppingCarQueryCount = 0;
    /**
     * Bound to the main looper, so a re-poll runs on the same thread as the Rx callbacks that post
     * it and that read and write the counter.
     */
    private final Handler mPollHandler = new Handler(Looper.getMainLooper());

    /**
     * The view gets its reference through setPresenter here, so a caller can construct this
     * without keeping the result, as ReturnGoodsActivity does.
     */
    CashierPresenter(DataRepository dataRepository, CashierContract.View view) {
        mDataRepository = dataRepository;
        mView = view;
        mSubscriptions = new CompositeSubscription();
        mView.setPresenter(this);
    }

    @Override
    public void prepareInitData() {
    }

    @Override
    public void queryProduct(String keywordLikes) {

        // Without a store id from the logged-in user's working org, no request is made and no
        // message is shown.
        String storeIdEquals = null;
        //获取StoreId
        if (getUser() != null && getUser().getWorkingOrg() != null && TextUtil.isValid(getUser().getWorkingOrg().getId())) {
            storeIdEquals = getUser().getWorkingOrg().getId();
        }
        if (!TextUtils.isEmpty(storeIdEquals)) {
            mView.showProgressDialog();

            // Only the first record of the returned page is used, so when several products match
            // the keyword only that one is added.
            Subscription subscription = mDataRepository.getStoreProduct(1, 1, null, storeIdEquals,
                    null, null, new Boolean(true),
                    keywordLikes, null, null, true).map(new ServerResponseFunc())
                    .onErrorResumeNext(new HttpResponseFunc())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new RxSubscriber<PageResultStoreProductDTO>() {
                        @Override
                        public void onNext(PageResultStoreProductDTO pageResultStoreProductDTO) {
                            super.onNext(pageResultStoreProductDTO);

                            if (pageResultStoreProductDTO != null && pageResultStoreProductDTO.getRecords() != null && !pageResultStoreProductDTO.getRecords().isEmpty()) {
                                StoreProductDTO addProduct = pageResultStoreProductDTO.getRecords().get(0);
                                // The looked-up product starts at quantity one. It becomes a new
                                // cart line only when no line with the same id exists.
                                addProduct.setProductNum(BigDecimal.ONE);
                                if (!NewMerchantApplication.shoppingCarProductList.isEmpty()) {
                                    boolean isAdd = false;
                                    // Searches the cart by id. A match raises that line's quantity
                                    // by one and stops the loop; reaching the last index without a
                                    // match sets isAdd. For example, with cart ids [A, B],
                                    // scanning B makes B's quantity grow by one, and scanning C
                                    // sets isAdd at i = 1.
                                    for (int i = 0; i < NewMerchantApplication.shoppingCarProductList.size(); i++) {
                                        if (NewMerchantApplication.shoppingCarProductList.get(i).getId().equals(addProduct.getId())) {
                                            NewMerchantApplication.shoppingCarProductList.get(i).setProductNum(NewMerchantApplication.shoppingCarProductList.get(i).getProductNum().add(BigDecimal.ONE));
                                            break;
                                        } else {
                                            if (i == NewMerchantApplication.shoppingCarProductList.size() - 1) {
                                                isAdd = true;
                                            }
                                        }
                                    }
                                    if (isAdd) {
                                        // A new product goes to the top of a non-empty cart.
                                        NewMerchantApplication.shoppingCarProductList.add(0, addProduct);
                                    }
                                } else {
                                    // With an empty cart, the first product is simply appended.
                                    NewMerchantApplication.shoppingCarProductList.add(addProduct);
                                }
                                // The view refreshes its list and then asks this presenter for the
                                // new totals.
                                mView.notifyDataSetChanged();
                            } else {
                                mView.showMessage("暂未找到该商品");
                            }

                            // Hidden on both the found and the not-found paths.
                            mView.hideProgressDialog();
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
    }

    @Override
    public List<StoreProductDTO> getProductList() {
        // Returns the shared cart list itself, not a copy, so adding, changing or clearing done by
        // this presenter shows through the returned reference.
        return NewMerchantApplication.shoppingCarProductList;
    }

    @Override
    public void subTotal() {
        // Sums sellPrice times productNum over the cart, skipping lines where either is null. For
        // example, 3.50 × 2 plus 1.25 × 1 gives 8.25, and an empty cart gives 0.
        BigDecimal total = new BigDecimal(0);
        for (StoreProductDTO product : NewMerchantApplication.shoppingCarProductList) {
            if (product.getSellPrice() != null && product.getProductNum() != null) {
                total = total.add(product.getSellPrice().multiply(product.getProductNum()));
            }
        }
        mView.showSubTotal(total);
    }

    @Override
    public void subProductAllNum() {
        // Adds up line quantities exactly, skipping null ones, so 1.5 plus 2 gives 3.5.
        BigDecimal num = new BigDecimal(0);
        for (StoreProductDTO product : NewMerchantApplication.shoppingCarProductList) {
            if (product.getProductNum() != null) {
                num = num.add(product.getProductNum());
            }
        }
        mView.showProductAllNum(num);
    }

    @Override
    public void printOrder() {
        // Runs only when isSunMi is true. The data is sent only if connectBlueTooth returns true;
        // a failed connect shows no message.
        if (NewMerchantApplication.getInstance().isSunMi()) {
            if (BluetoothUtil.connectBlueTooth(NewMerchantApplication.getInstance())) {
                BluetoothUtil.sendData(BytesUtil.getErlmoData());
            }
        } else {
            mView.showMessage("该设备暂不支持打印小票");
        }
    }

    @Override
    public void scanMemberCodeSuccess(final String memberMobile) {
        // A member code must be exactly 11 characters; any other length is rejected before a
        // request is made.
        if (memberMobile.isEmpty() || memberMobile.length() != 11) {
            mView.showMessage("请扫描正确的会员码!");
        } else {
            // The order carries CREATED status, the member mobile, the store id and one product
            // entry per cart line with its quantity and id.
            OffLineShoppingCarDTO request = new OffLineShoppingCarDTO();
            request.setMemberMobile(memberMobile);
            request.setStatus(EnumOfflineShoppingCarStatus.CREATED);
            if (getUser() != null && getUser().getWorkingOrg() != null && getUser().getWorkingOrg().getId() != null) {
                request.setStoreId(getUser().getWorkingOrg().getId());
            } else {
                mView.showMessage("获取门店信息失败");
            }
            List<OffLineProductDTO> offLineProductList = new ArrayList<>();
            for (StoreProductDTO product : NewMerchantApplication.shoppingCarProductList) {
                OffLineProductDTO offLineProduct = new OffLineProductDTO();
                offLineProduct.setCount(product.getProductNum());
                offLineProduct.setProductId(product.getId());
                offLineProductList.add(offLineProduct);
            }
            request.setProducts(offLineProductList);

            mView.showProgressDialog();

            // On success the wait-pay dialog replaces the progress dialog, and polling starts.
            Subscription subscription = mDataRepository.offlineShoppingCarSave(request).map(new ServerResponseFunc())
                    .onErrorResumeNext(new HttpResponseFunc())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new RxSubscriber<String>() {
                        @Override
                        public void onNext(String result) {
                            super.onNext(result);
                            mView.hideProgressDialog();
                            mView.showMessage("下单成功!");
                            mView.showWaitPayDialog();
                            // Reset before the first poll, so each new order gets the full
                            // timeout.
                            offlineShoppingCarQueryCount = 0;
                            offlineShoppingCarQuery(memberMobile);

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

    }

    /**
     * The count is raised before the request, so it equals the number of polls sent for this
     * order. The response then decides whether the next call is scheduled.
     */
    private void offlineShoppingCarQuery(final String memberMobile) {
        offlineShoppingCarQueryCount++;
        Subscription subscription = mDataRepository.offlineShoppingCarQuery(memberMobile).map(new ServerResponseFunc())
                .onErrorResumeNext(new HttpResponseFunc())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxSubscriber<OffLineShoppingCarDTO>() {
                    @Override
                    public void onNext(OffLineShoppingCarDTO result) {
                        super.onNext(result);
                        // A null result or a null status schedules no further poll.
                        if (result != null && result.getStatus() != null) {
                            switch (result.getStatus()) {
                                case CREATED:
                                    if (offlineShoppingCarQueryCount > MAX_OFFLINE_SHOPPING_CAR_QUERY_COUNT) {
                                        mView.showMessage("用户支付超时，订单已取消");
                                        // The wait-pay dialog is hidden on this path, like
                                        // the FINISHED and CANCELED branches.
                                        mView.hideWaitPayDialog();
                                        offlineShoppingCarClear(memberMobile);
                                    } else {
                                        // Re-polls on the main looper, where results are
                                        // observed. The posted Runnable is not part of
                                        // mSubscriptions, so unsubscribe removes a pending
                                        // re-poll from the handler separately.
                                        mPollHandler.postDelayed(new Runnable() {
                                            public void run() {
                                                //execute the task
                                                offlineShoppingCarQuery(memberMobile);
                                            }
                                        }, 1000L);
                                    }
                                    break;
                                // Payment is done, so printOrder runs before the cart is cleared.
                                case FINISHED:
                                    mView.hideWaitPayDialog();
                                    mView.showMessage("用户支付完成");
                                    printOrder();
                                    offlineShoppingCarClear(memberMobile);
                                    break;
                                case CANCELED:
                                    mView.hideWaitPayDialog();
                                    mView.showMessage("用户取消支付");
                                    offlineShoppingCarClear(memberMobile);
                                    break;
                                // Any status other than the three handled ends polling without
                                // touching the dialog.
                                default:
                                    break;
                            }
                        }
                    }

                    @Override
                    protected void onError(ApiException ex) {
                        super.onError(ex);
                        // A failed poll is retried one second later until the timeout is reached.
                        mView.showErrorMessage(ex.message);
                        // Past the limit, a failing poll only hides the dialog; the cart is kept
                        // and no clear request is sent.
                        if (offlineShoppingCarQueryCount > MAX_OFFLINE_SHOPPING_CAR_QUERY_COUNT) {
                            mView.hideWaitPayDialog();
                        } else {
                            mPollHandler.postDelayed(new Runnable() {
                                public void run() {
                                    offlineShoppingCarQuery(memberMobile);
                                }
                            }, 1000L);
                        }
                    }
                });
        mSubscriptions.add(subscription);
    }

    private void offlineShoppingCarClear(final String memberMobile) {
        // The local cart is emptied and the view refreshed before the server request. The server's
        // reply, success or failure, is not acted on here.
        NewMerchantApplication.shoppingCarProductList.clear();
        mView.notifyDataSetChanged();
        Subscription subscription = mDataRepository.offlineShoppingCarClear(memberMobile).map(new ServerResponseFunc())
                .onErrorResumeNext(new HttpResponseFunc())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxSubscriber<String>() {
                    @Override
                    public void onNext(String result) {
                        super.onNext(result);
                    }

                    @Override
                    protected void onError(ApiException ex) {
                        super.onError(ex);
                    }
                });
        mSubscriptions.add(subscription);

    }

    /**
     * Read from the repository on each call, so each check in this class sees the currently stored
     * user.
     */
    public LoginUser getUser() {
        return mDataRepository.getUser();
    }

    @Override
    public void subscribe() {

    }

    @Override
    public void unsubscribe() {
        // clear unsubscribes every pending request but keeps the composite usable for new ones.
        // Passing null removes every callback posted to mPollHandler.
        mSubscriptions.clear();
        mPollHandler.removeCallbacksAndMessages(null);
    }
}
