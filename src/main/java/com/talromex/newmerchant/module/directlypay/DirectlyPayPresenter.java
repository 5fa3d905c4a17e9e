/*
 * Runs a cashier direct-pay screen. It looks up a member from a scanned code, creates an offline
 * order for an entered amount against a default or chosen member and a default product, and then
 * either opens the cash-pay screen or requests a scan-to-pay signature for that order. Each server
 * call runs on the io scheduler, is unwrapped by ServerResponseFunc, has its errors routed through
 * HttpResponseFunc, and reports to the view on the main thread. The methods share memberId,
 * productId, mAllAmount and orderDetails; once orderDetails is set, later createOrder calls skip
 * creation and go straight to initiatePay.
 */
package com.talromex.newmerchant.module.directlypay;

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
import com.talromex.newmerchant.model.swagger.OptionsDTO;
import com.talromex.newmerchant.model.swagger.OrderDetailsDTO;
import com.talromex.newmerchant.model.swagger.OrderTypeEnum;
import com.talromex.newmerchant.model.swagger.PageResultMemberDTO;
import com.talromex.newmerchant.model.swagger.SourceEnum;
import com.talromex.newmerchant.model.swagger.UnifiedCashPaySignRequest;
import com.talromex.newmerchant.utils.TextUtil;

import java.math.BigDecimal;
import java.util.List;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public class DirectlyPayPresenter implements DirectlyPayContract.Presenter {

    private DataRepository mDataRepository;
    private final DirectlyPayContract.View mView;
    /**
     * Only the member query from scanMemberCodeSuccess is added here, so unsubscribe cancels only
     * that request; the order, options, payment and member-code calls are not tracked.
     */
    private CompositeSubscription mSubscriptions;
    /**
     * Holds the member chosen by scan or by setMember; clearMember sets it back to null.
     */
    private MemberDTO mSelectMember;

    /**
     * The entered amount, set by createOrder and getCodeTypeByScanCode. It is reused as the single
     * product's price, the order's allPrice, the payment total and the amounts passed to the
     * status screen.
     */
    BigDecimal mAllAmount;


    /**
     * Set by the first successful createOrderByDirectly and never reset in this class, so every
     * later createOrder pays against this same order.
     */
    private OrderDetailsDTO orderDetails;//创建订单成功信息



    //DirectPay 连接会员,商品
    private String memberId = NewMerchantApplication.fictitiousMemberId;
    /**
     * Both ids start from the application-wide defaults and may be null until queryOptions loads
     * them; memberId is replaced by a chosen member and set to null by clearMember.
     */
    private String productId = NewMerchantApplication.fictitiousProductId;



    /**
     * Registers itself with the view through setPresenter, so the view can call back as soon as
     * construction finishes.
     */
    DirectlyPayPresenter(DataRepository dataRepository,
                         DirectlyPayContract.View directlyPayView) {
        mDataRepository = dataRepository;
        mView = directlyPayView;

        mSubscriptions = new CompositeSubscription();

        mView.setPresenter(this);
    }

    @Override
    public void prepareInitData() {
    }

    @Override
    public void scanMemberCodeSuccess(final String memberMobile) {

        // Only an 11-character code is queried; any other length shows a prompt and makes no
        // network call.
        if (!memberMobile.isEmpty() && memberMobile.length() == 11) {
            mView.showProgressDialog();
            Subscription rxSubscription = mDataRepository.queryMember(1, 1,memberMobile,null)
                    .map(new ServerResponseFunc<PageResultMemberDTO>())
                    .onErrorResumeNext(new HttpResponseFunc<PageResultMemberDTO>())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new RxSubscriber<PageResultMemberDTO>() {
                        @Override
                        public void onNext(PageResultMemberDTO result) {
                            super.onNext(result);
                            mView.hideProgressDialog();
                            // Only the first record is used; an empty or null record list leaves
                            // the current member unchanged.
                            if(result.getRecords()!=null&&result.getRecords().size()>0&&result.getRecords().get(0)!=null){
                                setMember(result.getRecords().get(0));
                            }else {
                                mView.showMessage("未查询到会员");
                            }
                        }

                        @Override
                        protected void onError(ApiException ex) {
                            super.onError(ex);

                            mView.hideProgressDialog();
                            mView.showErrorMessage(ex.message);
                        }
                    });
            mSubscriptions.add(rxSubscription);
        } else {
            mView.showMessage("请扫描正确的会员码!");
        }

    }

    @Override
    public void setMember(MemberDTO member) {
        // memberId switches to this member's id, so the next order created by
        // createOrderByDirectly is attached to them.
        this.mSelectMember = member;
        this.memberId = mSelectMember.getId();
        mView.showMember(mSelectMember);
    }

    //添加查询商品 创建离线订单
    @Override
    public void createOrder(final BigDecimal allAmount, final PayMethodType payMethod, final String authCode) {

        // Chooses one of three paths: if an order already exists, pay it, but only when payMethod
        // is non-null and authCode is non-empty, otherwise nothing happens; if both ids are known,
        // create the order now; else load the default ids through queryOptions first. For example,
        // after clearMember, memberId is null, so the call goes through queryOptions, which
        // restores the default member before creating the order.
        this.mAllAmount= allAmount;

        if(orderDetails!=null){
            if(payMethod!=null&& StringUtils.isNotEmpty(authCode))
            initiatePay(payMethod,authCode);
        }else {

            if(memberId !=null&&productId!=null){
                mView.showProgressDialog();
                createOrderByDirectly(payMethod,authCode);
            }else {
                queryOptions(payMethod,authCode);
            }
        }
    }
    /**
     * Builds an offline BUYNOW order with self pickup, the operator's store and one product line
     * priced at mAllAmount. The caller has already shown the progress dialog; this method hides it
     * on success or error.
     */
    private void createOrderByDirectly(final PayMethodType payMethod, final String authCode){
        final InsertOrderDTO insertOrderDTO = new InsertOrderDTO();
        insertOrderDTO.setType(OrderTypeEnum.OFFLINE);

        insertOrderDTO.setMemberId(memberId);
        insertOrderDTO.setScource(SourceEnum.BUYNOW);

        //Common首先去除快递
        insertOrderDTO.setShipmentType(InsertOrderDTO.ShipmentTypeEnum.SELF);
        insertOrderDTO.setStoreId(getStoreId());

        insertOrderDTO.setProducts(InsertOrderDetailsDTO.getProductListById(productId, mAllAmount));
        insertOrderDTO.setAllPrice(mAllAmount);

        mDataRepository.createOrderBill(insertOrderDTO)
                .map(new ServerResponseFunc<OrderDetailsDTO>())
                .onErrorResumeNext(new HttpResponseFunc<OrderDetailsDTO>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxSubscriber<OrderDetailsDTO>() {

                    @Override
                    public void onNext(OrderDetailsDTO response) {
                        super.onNext(response);

                        // Storing the response makes a later createOrder skip creation and reuse
                        // this order id.
                        orderDetails=response;
                        mView.hideProgressDialog();

                        // Cash goes to the cash-pay screen with the server's cashTotal as both
                        // amounts; every other method pays at once with the same authCode through
                        // initiatePay.
                        if (payMethod.equals(PayMethodType.CASHPAY)) {
                            mView.hideProgressDialog();
                            mView.toCashPayMethodActivity(new OfflineOrderParam(orderDetails.getId(),orderDetails.getCashTotal(),orderDetails.getCashTotal()));
                        } else {
                            initiatePay(payMethod,authCode);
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
     * Reads the server's option list for the default member and product ids and copies them into
     * the application statics and the local fields.
     */
    private void queryOptions(final PayMethodType payMethod, final String authCode){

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


                        if (mDataRepository!=null && response!=null&&response.size()>0) {
                            for (OptionsDTO optionsDTO: response){
                                if ("fictitiousMemberId".equals(optionsDTO.getKey())) {
                                    NewMerchantApplication.fictitiousMemberId = optionsDTO.getValue();
                                    // memberId is filled only when empty, so a chosen member is
                                    // kept; productId is always overwritten.
                                    if(memberId==null){
                                        memberId=optionsDTO.getValue();
                                    }
                                }
                                if ("fictitiousProductId".equals(optionsDTO.getKey())) {
                                    NewMerchantApplication.fictitiousProductId = optionsDTO.getValue();
                                    productId=optionsDTO.getValue();
                                }
                            }
                        }
                        // On success the progress dialog stays up into createOrderByDirectly,
                        // which hides it. When both ids are missing, only the member message is
                        // shown, because memberId is checked first.
                        if (memberId!=null&&productId!=null) {
                           createOrderByDirectly(payMethod,authCode);
                        } else if(memberId==null){

                            mView.hideProgressDialog();
                            mView.showErrorMessage("默认会员未配置");
                        }else if(productId==null){

                            mView.hideProgressDialog();
                            mView.showErrorMessage("默认商品未配置");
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
    @Override
    public void clearMember() {
        // With memberId null, the next createOrder goes through queryOptions to restore the
        // default member.
        mSelectMember = null;
        memberId=null;
        mView.showMember(mSelectMember);
    }



    //对已创建的订单发起扫码支付
    @Override
    public void initiatePay(PayMethodType payMethod, String authCode) {


            // Needs orderDetails to be set, because its id is read here. The total sent is
            // mAllAmount, not the order's cashTotal. The returned string is not inspected: any
            // successful response leads to the status query screen.
            mView.showProgressDialog();
            final UnifiedCashPaySignRequest request = new UnifiedCashPaySignRequest();
            request.setAuthCode(authCode);
            request.setPayMethod(payMethod);
            request.setOrderId(orderDetails.getId());
            request.setTotal(mAllAmount);

            mDataRepository.getCashPaySign(request)
                    .map(new ServerResponseFunc<String>())
                    .onErrorResumeNext(new HttpResponseFunc<String>())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new RxSubscriber<String>() {

                        @Override
                        public void onNext(String response) {
                            super.onNext(response);
                             mView.hideProgressDialog();

                            // Both amounts passed to the status screen are mAllAmount.
                            mView.toOrderStatusQuery(new OfflineOrderParam(orderDetails.getId(),mAllAmount,mAllAmount));

                        }

                        @Override
                        protected void onError(ApiException ex) {
                            super.onError(ex);
                            mView.hideProgressDialog();
                            mView.showErrorMessage(ex.getMessage());
                        }
                    });

    }

    @Override
    public LoginUser getUser() {
        return mDataRepository.getUser();
    }

    @Override
    public void getCodeTypeByScanCode(BigDecimal allAmount, String code) {

        // Routes a scanned code by prefix and length. A code starting 25 to 30 with 16 to 24
        // characters is an Alipay barcode; one starting 10 to 15 with exactly 18 characters is a
        // WeChat code; any other 11-character code is a member code. For example, "134…" with 18
        // characters fails the Alipay prefix and becomes a WeChat payment, while an 11-character
        // "138…" fails the 18-length test and becomes a member lookup.
        this.mAllAmount= allAmount;
        //根据条码判断支付类型
        if (((code.startsWith("25") ||
                code.startsWith("26") || code.startsWith("27") ||
                code.startsWith("28") || code.startsWith("29") ||
                code.startsWith("30")) &&
                (code.length() >= 16 && code.length() <= 24))) {

            //开始创建订单
            createOrder(allAmount,PayMethodType.ALIPAY_BAR_PAY,code);

        } else if ((code.startsWith("10") || code.startsWith("11") ||
                code.startsWith("12") || code.startsWith("13") ||
                code.startsWith("14") || code.startsWith("15")) &&
                code.length() == 18) {

            //开始创建订单
            createOrder(allAmount, PayMethodType.WXPAY_MICRO_PAY, code);
        } else if (code.length() == 11) {

           //获取会员
            getByMbrCode(code);
        } else {
            // Reached for any code whose prefix and length match none of the three branches.
            mView.showErrorMessage("暂未适配该条码");
        }
    }
    /**
     * Checks that the member code exists and then creates a cached order carrying that code. The
     * returned member is only null-checked: memberId is not changed, so the order is built with
     * the current memberId.
     */
    private void getByMbrCode(final String mbrCode) {
        mView.showProgressDialog();
        mDataRepository.getByMbrCode(mbrCode)
                .map(new ServerResponseFunc<MemberDTO>())
                .onErrorResumeNext(new HttpResponseFunc<MemberDTO>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxSubscriber<MemberDTO>() {
                    @Override
                    public void onNext(MemberDTO response) {
                        super.onNext(response);
                        if (response != null) {

                            // The progress dialog stays up here; orderCreateCache hides it when
                            // its request finishes.
                            orderCreateCache(mbrCode);//做创建订单处理
                        } else {
                            mView.hideProgressDialog();
                            mView.showMessage("暂未查询到该会员");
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
    private void orderCreateCache(final String memberCode) {

        // Uses the same order fields as createOrderByDirectly, plus the member code, but sends
        // them to the cache endpoint, which returns only an order id string.
        final InsertOrderDTO insertOrderDTO = new InsertOrderDTO();
        insertOrderDTO.setType(OrderTypeEnum.OFFLINE);
        insertOrderDTO.setMemberId(memberId);
        insertOrderDTO.setScource(SourceEnum.BUYNOW);
        //Common首先去除快递
        insertOrderDTO.setShipmentType(InsertOrderDTO.ShipmentTypeEnum.SELF);
        insertOrderDTO.setStoreId(getStoreId());

        //扫码枪是单件商品
        insertOrderDTO.setProducts(InsertOrderDetailsDTO.getProductListById(productId, mAllAmount));
        insertOrderDTO.setAllPrice(mAllAmount);


        if (StringUtils.isNotEmpty(memberCode)) {
            insertOrderDTO.setMemberCode(memberCode);
        }

        mDataRepository.orderCreateCache(insertOrderDTO)
                .map(new ServerResponseFunc<String>())
                .onErrorResumeNext(new HttpResponseFunc<String>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxSubscriber<String>() {
                    @Override
                    public void onNext(String orderId) {
                        super.onNext(orderId);

                        mView.hideProgressDialog();
                        // After success, memberId goes back to the application default, so a
                        // member picked for one scanned order does not carry into the next.
                        memberId=NewMerchantApplication.fictitiousMemberId;
                        // The status screen gets the application's local shopping-cart total, not
                        // mAllAmount.
                        mView.toOrderStatusQuery(new OfflineOrderParam(orderId,NewMerchantApplication.getInstance().getLocalShoppingCarTotal(),NewMerchantApplication.getInstance().getLocalShoppingCarTotal()));

                    }

                    @Override
                    protected void onError(ApiException ex) {
                        super.onError(ex);
                        mView.hideProgressDialog();
                        mView.showErrorMessage(ex.getMessage());
                    }

                });
    }
    //根据操作员存储店铺ID
    private String getStoreId(){
        // Stays null when there is no user, no working organisation, or an id that TextUtil
        // rejects. getUser is called again for each check, so every check goes back to the
        // repository.
        String storeId=null;
        if(getUser()!=null&&getUser().getWorkingOrg()!=null&& TextUtil.isValid(getUser().getWorkingOrg().getId())){
            storeId=getUser().getWorkingOrg().getId();
        }
        return storeId;
    }

    @Override
    public void subscribe() {

    }

    @Override
    public void unsubscribe() {
        // Clears only the subscriptions added to mSubscriptions.
        mSubscriptions.clear();
    }
}
