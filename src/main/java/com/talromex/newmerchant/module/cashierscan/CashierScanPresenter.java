/*
 * Turns each code scanned at the cashier screen into a cart change, a member lookup or an order,
 * and drives the view through chains of RxJava requests on the data repository.
 * getCodeTypeByScanCode sorts a code by its prefix and length. Goods barcodes lead to product
 * lookups that add items to the application-wide shoppingCarProductList or raise their quantity,
 * while payment and member codes lead to order creation from that cart. Every request runs on the
 * IO scheduler and reports back on the main thread. There it hides the progress dialog and, in
 * most paths, restarts the camera decode so the next scan can be taken. The memberId field starts
 * from the application's fictitious member id, can be filled from server options, and is set back
 * to that id after an order is created.
 */
package com.talromex.newmerchant.module.cashierscan;

import android.text.TextUtils;
import android.util.Log;

import com.talromex.gomorelibrary.utils.StringUtils;
import com.talromex.newmerchant.NewMerchantApplication;
import com.talromex.newmerchant.data.DataRepository;
import com.talromex.newmerchant.data.remote.retrofit.HttpResponseFunc;
import com.talromex.newmerchant.data.remote.retrofit.RxSubscriber;
import com.talromex.newmerchant.data.remote.retrofit.ServerResponseFunc;
import com.talromex.newmerchant.exception.ApiException;
import com.talromex.newmerchant.model.OfflineOrderParam;
import com.talromex.newmerchant.model.PayMethodType;
import com.talromex.newmerchant.model.swagger.InsertOrderDTO;
import com.talromex.newmerchant.model.swagger.InsertOrderDetailsDTO;
import com.talromex.newmerchant.model.swagger.LoginUser;
import com.talromex.newmerchant.model.swagger.MemberDTO;
import com.talromex.newmerchant.model.swagger.MemberVipDTO;
import com.talromex.newmerchant.model.swagger.OptionsDTO;
import com.talromex.newmerchant.model.swagger.OrderDetailsDTO;
import com.talromex.newmerchant.model.swagger.OrderTypeEnum;
import com.talromex.newmerchant.model.swagger.PageResultProductDTO;
import com.talromex.newmerchant.model.swagger.PageResultStoreProductDTO;
import com.talromex.newmerchant.model.swagger.SourceEnum;
import com.talromex.newmerchant.model.swagger.StoreProductDTO;
import com.talromex.newmerchant.model.swagger.UnifiedCashPaySignRequest;
import com.talromex.newmerchant.utils.DateUtil;
import com.talromex.newmerchant.utils.TextUtil;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public class CashierScanPresenter implements CashierScanContract.Presenter {

    /**
     * Source of every network call in this presenter and of the logged-in user read by getUser.
     */
    private DataRepository mDataRepository;
    private final CashierScanContract.View mView;
    /**
     * Holds the subscriptions added by queryProduct and queryStoreProduct, which unsubscribe
     * clears.
     */
    private CompositeSubscription mSubscriptions;

    /**
     * Member id put on every order; copied from the application field when the presenter is built.
     * A null value makes createOrder fetch options first.
     */
    private String memberId = NewMerchantApplication.fictitiousMemberId;

    /**
     * Registers itself on the view at construction, so the view can call the presenter right away.
     */
    CashierScanPresenter(DataRepository dataRepository, CashierScanContract.View mView) {
        mDataRepository = dataRepository;
        this.mView = mView;
        mSubscriptions = new CompositeSubscription();
        this.mView.setPresenter(this);
    }

    @Override
    public void prepareInitData() {

    }

    /**
     * Two-step lookup: barcode to product id, then that id to the product as stocked in the
     * current store. When the user has no valid working org id, nothing happens at all, not even a
     * progress dialog.
     */
    @Override
    public void queryProduct(String barCode) {
        String storeIdEquals = null;
        if (getUser() != null && getUser().getWorkingOrg() != null && TextUtil.isValid(getUser().getWorkingOrg().getId())) {
            storeIdEquals = getUser().getWorkingOrg().getId();
        }
        if (!TextUtils.isEmpty(storeIdEquals)) {
            mView.showProgressDialog();
            // Effectively final copy so the anonymous subscriber can pass the store id on to
            // queryStoreProduct.
            String finalStoreIdEquals = storeIdEquals;
            // Passes 1 and 1 with the barcode; only the first returned record is used below.
            Subscription subscription = mDataRepository.productQuery(1, 1, barCode)
                    .map(new ServerResponseFunc<>())
                    .onErrorResumeNext(new HttpResponseFunc())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new RxSubscriber<PageResultProductDTO>() {
                        @Override
                        public void onNext(PageResultProductDTO result) {
                            super.onNext(result);
                            // The progress dialog stays open here, because queryStoreProduct hides
                            // it once the second request ends.
                            if (result != null && result.getRecords() != null && result.getRecords().size() > 0 && result.getRecords().get(0) != null) {
                                queryStoreProduct(finalStoreIdEquals, result.getRecords().get(0).getId());
                            } else {
                                // Not found: scanning resumes and the dialog is closed before the
                                // message is shown.
                                mView.restartPreviewAndDecode();
                                mView.hideProgressDialog();
                                mView.showMessage("未查询到该商品");
                            }
                        }

                        @Override
                        protected void onError(ApiException ex) {
                            super.onError(ex);
                            mView.hideProgressDialog();
                            mView.showErrorMessage(ex.message);
                            mView.restartPreviewAndDecode();
                        }
                    });
            mSubscriptions.add(subscription);
        }
    }

    /**
     * Filters by the current store and a one-element id list, then merges the first match into the
     * shared cart.
     */
    private void queryStoreProduct(String storeIdEquals, String productId) {
        List<String> productIdIn = new ArrayList<>();
        productIdIn.add(productId);
        Subscription subscription = mDataRepository.getStoreProductById(1, 1, storeIdEquals, productIdIn)
                .map(new ServerResponseFunc<>())
                .onErrorResumeNext(new HttpResponseFunc())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxSubscriber<PageResultStoreProductDTO>() {
                    @Override
                    public void onNext(PageResultStoreProductDTO pageResultStoreProductDTO) {
                        super.onNext(pageResultStoreProductDTO);
                        if (pageResultStoreProductDTO != null && pageResultStoreProductDTO.getRecords() != null && !pageResultStoreProductDTO.getRecords().isEmpty()) {
                            StoreProductDTO addProduct = pageResultStoreProductDTO.getRecords().get(0);
                            // Each scan counts as one unit, so the fetched item starts with
                            // quantity 1 whatever the server sent.
                            addProduct.setProductNum(new BigDecimal(1));
                            // Set only when the loop reaches the last index without a match. The
                            // break on a match stops it from being set.
                            boolean isAdd = false;
                            if (!NewMerchantApplication.shoppingCarProductList.isEmpty()) {
                                for (int i = 0; i < NewMerchantApplication.shoppingCarProductList.size(); i++) {
                                    if (NewMerchantApplication.shoppingCarProductList.get(i).getId().equals(addProduct.getId())) {
                                        //更新数量
                                        NewMerchantApplication.shoppingCarProductList.get(i).setProductNum(NewMerchantApplication.shoppingCarProductList.get(i).getProductNum().add(new BigDecimal(1)));
                                        // A matched item gets one more unit and moves to the
                                        // front. Example: cart [A, B, C] and C scanned again gives
                                        // C one more unit and the order [C, A, B].
                                        StoreProductDTO newProduct = NewMerchantApplication.shoppingCarProductList.get(i);
                                        NewMerchantApplication.shoppingCarProductList.remove(i);
                                        NewMerchantApplication.shoppingCarProductList.add(0, newProduct);
                                        break;
                                    } else {
                                        // Example: cart [A, B] and new item D scanned; i=0 and i=1
                                        // miss, i=1 is the last index, so isAdd is set and the
                                        // cart becomes [D, A, B].
                                        if (i == NewMerchantApplication.shoppingCarProductList.size() - 1) {
                                            isAdd = true;
                                        }
                                    }
                                }
                                if (isAdd) {
                                    NewMerchantApplication.shoppingCarProductList.add(0, addProduct);
                                }
                            } else {
                                // Empty cart: the item is simply added as the only entry.
                                NewMerchantApplication.shoppingCarProductList.add(addProduct);
                            }
                            mView.refreshShoppingCarData();
                            mView.addAnimation();
                        } else {
                            mView.showMessage("未查询到门店商品");
                        }
                        // Both the found and not-found cases close the dialog and resume scanning.
                        mView.hideProgressDialog();
                        mView.restartPreviewAndDecode();
                    }

                    @Override
                    protected void onError(ApiException ex) {
                        super.onError(ex);
                        mView.hideProgressDialog();
                        mView.showErrorMessage(ex.message);
                        mView.restartPreviewAndDecode();
                    }
                });
        mSubscriptions.add(subscription);
    }

    /**
     * True only when some cart item has a non-null barcode exactly equal to the given one; a null
     * or empty cart gives false.
     */
    @Override
    public boolean isHaveProduct(String barCode) {
        if (NewMerchantApplication.shoppingCarProductList == null || NewMerchantApplication.shoppingCarProductList.size() <= 0)
            return false;
        for (StoreProductDTO product : NewMerchantApplication.shoppingCarProductList) {
            if (product.getBarCode() != null && product.getBarCode().equals(barCode)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Returns the shared list itself, not a copy, so changes made by the caller change the cart.
     */
    @Override
    public List<StoreProductDTO> getProductList() {
        return NewMerchantApplication.shoppingCarProductList;
    }

    @Override
    public void subTotal() {
        // The total is computed by the application object from the shared cart.
        mView.showSubTotal(NewMerchantApplication.getInstance().getLocalShoppingCarTotal());
    }

    @Override
    public void subProductAllNum() {
        mView.showProductAllNum(NewMerchantApplication.getInstance().getLocalShoppingCarNum());
    }

    /**
     * Checks run in this order: a VM prefix, then 13- or 8-character goods codes, then payment and
     * member codes, which need a non-empty cart. Example: "VM123" opens order search with "123";
     * replace drops every "VM" in the code, not just the leading one.
     */
    @Override
    public void getCodeTypeByScanCode(String code) {
        if (code.startsWith("VM")) {
            mView.toSearchOrderActivity(code.replace("VM", ""));
        } else if (code.length() == 13 || code.length() == 8) {//商品条码，13 位且以 2 开头的为称重码
            // Example: a 13-character code starting with 2 is a weight code; any other 13- or
            // 8-character code goes to the view's product search.
            if (code.length() == 13 && code.startsWith("2")) {
                getProductByWeightCode(code);
            } else {
                mView.searchProduct(code);
            }
        } else if (NewMerchantApplication.shoppingCarProductList.size() > 0) {
            // A code starting with 25 to 30 and 16 to 24 characters long goes to ALIPAY_BAR_PAY.
            // This check runs first, so an 18-character code starting with 25 never reaches the
            // WXPAY_MICRO_PAY branch.
            if (((code.startsWith("25") || code.startsWith("26")
                    || code.startsWith("27") || code.startsWith("28")
                    || code.startsWith("29") || code.startsWith("30"))
                    && (code.length() >= 16 && code.length() <= 24))) {
                createOrder(PayMethodType.ALIPAY_BAR_PAY, code);
            } else if ((code.startsWith("10") || code.startsWith("11") || code.startsWith("12")
                    || code.startsWith("13") || code.startsWith("14") || code.startsWith("15"))
                    && code.length() == 18) {
                createOrder(PayMethodType.WXPAY_MICRO_PAY, code);
            } else if (code.length() == 11) {
                getByMbrCode(code);
            } else {
                mView.showErrorMessage("暂未适配该条码");
                mView.restartPreviewAndDecode();
            }
        } else {
            mView.restartPreviewAndDecode();
            mView.showMessage("先添加商品后才能付款");
            Log.e("====", "先添加商品后才能付款");
        }
    }

    /**
     * 称重码获取商品信息
     *
     * @param weightCode
     */
    private void getProductByWeightCode(String weightCode) {
        // The dialog is shown here and closed in both callbacks.
        mView.showProgressDialog();
        // Unlike queryProduct, this request's subscription is not added to mSubscriptions.
        mDataRepository.getProductByWeightCode(weightCode)
                .map(new ServerResponseFunc<>())
                .onErrorResumeNext(new HttpResponseFunc())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxSubscriber<StoreProductDTO>() {
                    @Override
                    public void onNext(StoreProductDTO productDTO) {
                        super.onNext(productDTO);
                        // Closing the dialog and resuming the scan happen before the result is
                        // checked, so every branch below leaves the scanner running.
                        mView.hideProgressDialog();
                        mView.restartPreviewAndDecode();
                        if (productDTO != null) {
                            if (productDTO.getCount() != null) {
                                // The server's count becomes the cart quantity. The item is always
                                // put at the front with no merge, so scanning the same weight code
                                // twice gives two cart entries.
                                productDTO.setProductNum(productDTO.getCount());
                                NewMerchantApplication.shoppingCarProductList.add(0, productDTO);
                                mView.refreshShoppingCarData();
                                mView.addAnimation();
                            } else {
                                mView.showMessage("称重码返回商品数量为空");
                            }
                        } else {
                            // No product for the weight code: the same code goes to the view's
                            // product search, as for an ordinary barcode.
                            mView.searchProduct(weightCode);
                        }
                    }

                    @Override
                    protected void onError(ApiException ex) {
                        super.onError(ex);
                        mView.hideProgressDialog();
                        mView.showErrorMessage(ex.getMessage());
                        mView.restartPreviewAndDecode();
                    }

                });
    }

    /**
     * Without a member id, the options are fetched first; queryOptions then calls
     * createOrderByMember itself once the id is known.
     */
    @Override
    public void createOrder(final PayMethodType payMethod, final String authCode) {
        mView.showProgressDialog();
        if (memberId == null) {
            queryOptions(payMethod, authCode);
        } else {
            createOrderByMember(payMethod, authCode);
        }
    }

    /**
     * Reads server key/value options and copies the fictitious member id, fictitious product id
     * and store pay methods into static application fields, so later presenters start with them.
     */
    private void queryOptions(final PayMethodType payMethod, final String authCode) {
        mView.showProgressDialog();
        mDataRepository.queryOptions()
                .map(new ServerResponseFunc<>())
                .onErrorResumeNext(new HttpResponseFunc())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxSubscriber<List<OptionsDTO>>() {
                    @Override
                    public void onNext(List<OptionsDTO> response) {
                        super.onNext(response);
                        // An empty or null option list leaves memberId unchanged, so the check
                        // below reports the missing default member.
                        if (mDataRepository != null && response != null && response.size() > 0) {
                            for (OptionsDTO options : response) {
                                if ("fictitiousMemberId".equals(options.getKey())) {
                                    memberId = options.getValue();
                                    NewMerchantApplication.fictitiousMemberId = options.getValue();
                                }
                                if ("fictitiousProductId".equals(options.getKey())) {
                                    NewMerchantApplication.fictitiousProductId = options.getValue();
                                }
                                if ("storeSupportPayMethod".equals(options.getKey())) {
                                    NewMerchantApplication.storeSupportPayMethod = options.getValue();
                                }
                                if ("isHomePayCodeEnabled".equals(options.getKey()) && StringUtils.isNotEmpty(options.getValue())) {
                                }
                            }
                        }

                        // Continues to the order only if an option supplied the member id;
                        // otherwise the dialog closes with an error.
                        if (memberId != null) {
                            createOrderByMember(payMethod, authCode);
                        } else {
                            mView.hideProgressDialog();
                            mView.showErrorMessage("默认会员未配置");
                        }
                    }

                    @Override
                    protected void onError(ApiException ex) {
                        super.onError(ex);
                        mView.hideProgressDialog();
                        mView.showErrorMessage(ex.getMessage());
                        mView.restartPreviewAndDecode();
                    }
                });
    }

    /**
     * Creates the order from the current cart with no member code. Cash payment opens the cash
     * screen with the order's cash total passed as both amounts; any other method goes on to
     * initiatePay with the scanned auth code.
     */
    private void createOrderByMember(final PayMethodType payMethod, final String authCode) {
        mDataRepository.createOrderBill(getInsertOrderDTO(null))
                .map(new ServerResponseFunc<>())
                .onErrorResumeNext(new HttpResponseFunc())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxSubscriber<OrderDetailsDTO>() {
                    @Override
                    public void onNext(OrderDetailsDTO orderDetails) {
                        super.onNext(orderDetails);
                        // Puts back the application's fictitious member id for the next order.
                        memberId = NewMerchantApplication.fictitiousMemberId;
                        if (payMethod.equals(PayMethodType.CASHPAY)) {
                            mView.hideProgressDialog();
                            mView.toCashPayMethodActivity(new OfflineOrderParam(orderDetails.getId(), orderDetails.getCashTotal(), orderDetails.getCashTotal()));
                        } else {
                            // The dialog stays open; initiatePay shows it again and closes it when
                            // payment signing ends.
                            initiatePay(orderDetails, payMethod, authCode);
                        }
                    }

                    @Override
                    protected void onError(ApiException ex) {
                        super.onError(ex);
                        mView.hideProgressDialog();
                        mView.showErrorMessage(ex.getMessage());
                        mView.restartPreviewAndDecode();
                    }
                });
    }

    /**
     * Builds the order from state read at call time: memberId, the shared cart, the store id, the
     * local cart total and the view's input amount. The member code is set only when non-empty.
     */
    private InsertOrderDTO getInsertOrderDTO(String memberCode) {
        InsertOrderDTO insertOrderDTO = new InsertOrderDTO();
        insertOrderDTO.setType(OrderTypeEnum.OFFLINE);
        insertOrderDTO.setMemberId(memberId);
        if (StringUtils.isNotEmpty(memberCode)) {
            insertOrderDTO.setMemberCode(memberCode);
        }
        insertOrderDTO.setProducts(InsertOrderDetailsDTO.getOrderDetailListByShoppingCar());
        insertOrderDTO.setScource(SourceEnum.BUYNOW);
        insertOrderDTO.setShipmentType(InsertOrderDTO.ShipmentTypeEnum.SELF);
        insertOrderDTO.setStoreId(getStoreId());
        insertOrderDTO.setAllPrice(NewMerchantApplication.getInstance().getLocalShoppingCarTotal());
        insertOrderDTO.setInputAmount(mView.getInputAmount());
        return insertOrderDTO;
    }

    /**
     * Same working-org check as queryProduct; returns null when the user or org id is missing, and
     * the order is then built without a store id.
     */
    private String getStoreId() {
        String storeId = null;
        if (getUser() != null && getUser().getWorkingOrg() != null && TextUtil.isValid(getUser().getWorkingOrg().getId())) {
            storeId = getUser().getWorkingOrg().getId();
        }
        return storeId;
    }

    /**
     * Sends the order id, cash total, pay method and scanned auth code for signing. The response
     * string is not read; success only moves the view to the order status query for that order.
     */
    public void initiatePay(final OrderDetailsDTO orderDetails, final PayMethodType payMethod, final String authCode) {
        mView.showProgressDialog();
        UnifiedCashPaySignRequest request = new UnifiedCashPaySignRequest();
        request.setAuthCode(authCode);
        request.setPayMethod(payMethod);
        request.setOrderId(orderDetails.getId());
        request.setTotal(orderDetails.getCashTotal());
        mDataRepository.getCashPaySign(request)
                .map(new ServerResponseFunc<>())
                .onErrorResumeNext(new HttpResponseFunc())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxSubscriber<String>() {
                    @Override
                    public void onNext(String response) {
                        super.onNext(response);
                        mView.hideProgressDialog();
                        mView.toOrderStatusQuery(new OfflineOrderParam(orderDetails.getId(), orderDetails.getCashTotal(), orderDetails.getCashTotal()));
                    }

                    @Override
                    protected void onError(ApiException ex) {
                        super.onError(ex);
                        mView.hideProgressDialog();
                        mView.showErrorMessage(ex.getMessage());
                        mView.restartPreviewAndDecode();
                    }
                });
    }

    /**
     * Asks the repository each time, so a changed login is picked up on the next call.
     */
    public LoginUser getUser() {
        return mDataRepository.getUser();
    }

    @Override
    public void subscribe() {

    }

    /**
     * CompositeSubscription.clear unsubscribes the held requests but keeps the composite usable,
     * so later queries can still be added.
     */
    @Override
    public void unsubscribe() {
        mSubscriptions.clear();
    }

    /**
     * Looks up the member by code. An active VIP first has member prices applied; any other member
     * goes straight to the cached order.
     */
    private void getByMbrCode(final String mbrCode) {
        mView.showProgressDialog();
        mDataRepository.getByMbrCode(mbrCode)
                .map(new ServerResponseFunc<>())
                .onErrorResumeNext(new HttpResponseFunc())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxSubscriber<MemberDTO>() {
                    @Override
                    public void onNext(MemberDTO memberDTO) {
                        super.onNext(memberDTO);
                        if (memberDTO != null) {
                            // VIP pricing needs the VIP flag, both dates present, and now inside
                            // the start–end range as judged by DateUtil.isEffectiveDate.
                            if (memberDTO != null && memberDTO.isVip() &&
                                    memberDTO.getVipStartTime() != null && memberDTO.getVipEndTime() != null &&
                                    DateUtil.isEffectiveDate(new Date(), memberDTO.getVipStartTime(), memberDTO.getVipEndTime())) {
                                checkVipMemberPrice(mbrCode);
                            } else {
                                orderCreateCache(mbrCode);
                            }
                        } else {
                            // Unknown member: scanning resumes and no order is made.
                            mView.restartPreviewAndDecode();
                            mView.hideProgressDialog();
                            mView.showMessage("暂未查询到该会员");
                        }
                    }

                    @Override
                    protected void onError(ApiException ex) {
                        super.onError(ex);
                        mView.hideProgressDialog();
                        mView.showErrorMessage(ex.getMessage());
                        mView.restartPreviewAndDecode();
                    }
                });
    }

    /*
        查询vip会员等级
        开启价格后，如果没有会员价格，取商品的销售价
        如果有会员价格，设置成会员价格
     */
    private void checkVipMemberPrice(String mbrCode) {
        mDataRepository.gradeVipGet()
                .map(new ServerResponseFunc<>())
                .onErrorResumeNext(new HttpResponseFunc())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxSubscriber<MemberVipDTO>() {
                    @Override
                    public void onNext(MemberVipDTO memberVip) {
                        super.onNext(memberVip);
                        if (memberVip != null && memberVip.isOpenMemberPrice()) {
                            for (StoreProductDTO product : NewMerchantApplication.shoppingCarProductList) {
                                if (product.getMemberPrice() != null) {
                                    product.setSellPrice(product.getMemberPrice());
                                }
                            }
                        }
                        //在处理完数据后再调用下面方法
                        orderCreateCache(mbrCode);
                    }

                    @Override
                    protected void onError(ApiException ex) {
                        super.onError(ex);
                        mView.hideProgressDialog();
                        mView.showErrorMessage(ex.getMessage());
                        mView.restartPreviewAndDecode();
                    }
                });
    }

    /**
     * 把商品，门店，会员，等下单的信息放入服务器缓存中
     *
     * @param memberCode
     */
    private void orderCreateCache(String memberCode) {
        mDataRepository.orderCreateCache(getInsertOrderDTO(memberCode))
                .map(new ServerResponseFunc<>())
                .onErrorResumeNext(new HttpResponseFunc())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxSubscriber<String>() {
                    @Override
                    public void onNext(String orderId) {
                        super.onNext(orderId);
                        mView.hideProgressDialog();
                        mView.restartPreviewAndDecode();
                        // Puts back the fictitious member id, as createOrderByMember does.
                        memberId = NewMerchantApplication.fictitiousMemberId;
                        BigDecimal amount = NewMerchantApplication.getInstance().getLocalShoppingCarTotal();
                        if (mView.getInputAmount() != null) {
                            // Example: cart total 50.00 with input amount 20.00 gives 30.00,
                            // passed as both amounts to the order status query.
                            amount = amount.subtract(mView.getInputAmount());
                        }
                        mView.toOrderStatusQuery(new OfflineOrderParam(orderId, amount, amount));
                    }

                    @Override
                    protected void onError(ApiException ex) {
                        super.onError(ex);
                        mView.hideProgressDialog();
                        mView.showErrorMessage(ex.getMessage());
                        mView.restartPreviewAndDecode();
                    }
                });
    }
}
