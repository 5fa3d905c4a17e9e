/*
 * Drives the offline order screen: it works out the amount due, looks up a member, loads score
 * deduction, creates the order, checks the pay method and starts payment. The usual path is
 * prepareInitData → calcPromotions → calcPromotionsByMember, which fills totalDiscount and
 * shouldAmount. Scanning a member code runs setMember → getScore → getScoreDiscount, which fills
 * mScoreRuleDTO, and isUsedScore then recomputes shouldAmount. createOrder stores orderDetails,
 * which initiatePay needs, so payment must follow a successful order creation. When the member id
 * or the store pay methods are still unknown, queryOptions loads the static defaults on
 * NewMerchantApplication and then resumes the requested step.
 */
package com.talromex.newmerchant.module.createorder;

import com.talromex.newmerchant.NewMerchantApplication;
import com.talromex.newmerchant.data.DataRepository;
import com.talromex.newmerchant.data.remote.retrofit.HttpResponseFunc;
import com.talromex.newmerchant.data.remote.retrofit.RxSubscriber;
import com.talromex.newmerchant.data.remote.retrofit.ServerResponseFunc;
import com.talromex.newmerchant.exception.ApiException;
import com.talromex.newmerchant.model.OfflineOrderParam;
import com.talromex.newmerchant.model.PayMethodType;
import com.talromex.newmerchant.model.swagger.CalcOrderPromotionRequest;
import com.talromex.newmerchant.model.swagger.CalcUsableCouponsDTO;
import com.talromex.newmerchant.model.swagger.InsertOrderDTO;
import com.talromex.newmerchant.model.swagger.InsertOrderDetailsDTO;
import com.talromex.newmerchant.model.swagger.LoginUser;
import com.talromex.newmerchant.model.swagger.MemberDTO;
import com.talromex.newmerchant.model.swagger.OptionsDTO;
import com.talromex.newmerchant.model.swagger.OrderDetailsDTO;
import com.talromex.newmerchant.model.swagger.OrderPromotions;
import com.talromex.newmerchant.model.swagger.OrderTypeEnum;
import com.talromex.newmerchant.model.swagger.PageResultMemberDTO;
import com.talromex.newmerchant.model.swagger.ScoreRuleDTO;
import com.talromex.newmerchant.model.swagger.SourceEnum;
import com.talromex.newmerchant.model.swagger.UnifiedCashPaySignRequest;
import com.talromex.newmerchant.model.swagger.UsableCouponDTO;
import com.talromex.newmerchant.utils.TextUtil;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.List;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public class CreateOrderPresenter implements
        CreateOrderContract.Presenter {

    private final CreateOrderContract.View mView;
    private CompositeSubscription mSubscriptions;
    /**
     * Holds the most recent promotion response from calcPromotionsByMember.
     */
    private OrderPromotions orderPromotions;
    /**
     * Set by a successful createOrderBill; once non-null, createOrder reuses its id instead of
     * creating a second order, and initiatePay reads its id.
     */
    private OrderDetailsDTO orderDetails;
    private DataRepository mDataRepository;

    private MemberDTO mSelectMember;
    /**
     * Starts as the application-wide default member id, which may still be null; a null id makes
     * calcPromotions and createOrder call queryOptions first.
     */
    private String memberId = NewMerchantApplication.fictitiousMemberId;
    /**
     * Filled by getScoreDiscount; while null, isUsedScore ignores toggles and no score is added to
     * the order.
     */
    ScoreRuleDTO mScoreRuleDTO = null;
    UsableCouponDTO selectCoupon = null;

    /**
     * Always cart total minus the score amount (only when score is in use) minus totalDiscount; it
     * becomes the order's allPrice and the payment total.
     */
    BigDecimal shouldAmount = BigDecimal.ZERO;       //应收
    /**
     * Overwritten only when a promotion response carries a total discount, so a response without
     * one keeps the previous value.
     */
    BigDecimal totalDiscount = BigDecimal.ZERO;      //优惠总金额
     boolean isUsedScore;           //是否使用过积分抵现

    /**
     * Tells queryOptions which step to resume once the options are loaded.
     */
    private final static int CALC_PROMOTION = 1;
    private final static int CREATE_ORDER = 2;
    private final static int STORE_SUPPORT_PAY_METHOD = 3;

    CreateOrderPresenter(DataRepository dataRepository, CreateOrderContract.View createOrderView) {
        this.mDataRepository = dataRepository;
        this.mView = createOrderView;
        // Collects the member-lookup subscription so that unsubscribe can cancel it.
        mSubscriptions = new CompositeSubscription();
        // Registers this presenter with the view as soon as it is built.
        this.mView.setPresenter(this);
    }

    @Override
    public void subscribe() {

    }

    @Override
    public void unsubscribe() {
        mSubscriptions.clear();
    }

    @Override
    public void prepareInitData() {
        // With no coupon, this first calculation sets the starting shouldAmount and totalDiscount.
        calcPromotions(null);
    }

    @Override
    public void scanMemberCodeSuccess(String memberCode) {
        // A null code throws here; the code must be exactly 11 characters, so a 10-character scan
        // shows the rescan prompt without any request.
        if (!memberCode.isEmpty() && memberCode.length() == 11) {
            mView.showProgressDialog();
            Subscription subscription = mDataRepository.queryMember(1, 1,
                    memberCode, null)
                    .map(new ServerResponseFunc<>())
                    .onErrorResumeNext(new HttpResponseFunc<>())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new RxSubscriber<PageResultMemberDTO>() {
                        @Override
                        public void onNext(PageResultMemberDTO response) {
                            super.onNext(response);
                            mView.hideProgressDialog();
                            // Only the first record is used, and an empty or missing list, or a
                            // null first record, counts as no member found.
                            if (response.getRecords() != null && response.getRecords().size() > 0
                                    && response.getRecords().get(0) != null) {
                                setMember(response.getRecords().get(0));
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
            mSubscriptions.add(subscription);
        } else {
            mView.showMessage("请扫描正确的会员码!");
        }
    }

    @Override
    public void setMember(MemberDTO memberDTO) {
        mSelectMember = memberDTO;
        // From here on, promotions and orders use the scanned member instead of the default one;
        // this method does not recalculate the promotions.
        memberId = mSelectMember.getId();
        mView.showMember(mSelectMember);
        // Starts the chain that loads the member's score and then its deductible amount.
        getScore(mSelectMember.getMobile());
    }

    @Override
    public void isUsedScore(boolean isUsedScore) {
        // Toggles before the score rule has loaded are dropped without changing the flag.
        if (mScoreRuleDTO != null) {
            this.isUsedScore = isUsedScore;
            if (isUsedScore) {
                // Example: a cart total of 100, a scoreAmount of 5 and a totalDiscount of 10 give
                // a shouldAmount of 85; turning score off gives 90.
                shouldAmount = NewMerchantApplication.getInstance().getLocalShoppingCarTotal()
                        .subtract(mScoreRuleDTO.getScoreAmount()).subtract(totalDiscount);
            } else {
                shouldAmount = NewMerchantApplication.getInstance().getLocalShoppingCarTotal()
                        .subtract(totalDiscount);
            }
            mView.isUsedScoreUpdateView(shouldAmount);

        }
    }

    /***
     * 获取积分
     */
    public void getScore(String phone) {
        // Failures reach only the base subscriber, so the score deduction simply stays hidden.
        mDataRepository.getMemberScore(phone)
                .map(new ServerResponseFunc<>())
                .onErrorResumeNext(new HttpResponseFunc<>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxSubscriber<String>() {
                    @Override
                    public void onNext(String response) {
                        super.onNext(response);
                        if (response != null) {
                            // The score arrives as text; a non-numeric string makes the BigDecimal
                            // constructor throw.
                            getScoreDiscount(new BigDecimal(response));
                        }
                    }

                    @Override
                    protected void onError(ApiException ex) {
                        super.onError(ex);
                    }
                });
    }

    /***
     * 已知会员积分计算可抵扣积分金额
     */
    public void getScoreDiscount(BigDecimal score) {
        // Sends the current shouldAmount, so the deductible amount depends on what was due when
        // the score was fetched.
        mDataRepository.getScoreDeutible(score, new BigDecimal(0), shouldAmount)
                .map(new ServerResponseFunc<>())
                .onErrorResumeNext(new HttpResponseFunc<>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxSubscriber<ScoreRuleDTO>() {
                    @Override
                    public void onNext(ScoreRuleDTO response) {
                        super.onNext(response);
                        if (response != null && response.getOrderAmount() != null
                                && response.getScoreSpace() != null) {
                            // Example: an orderAmount of 250 and a scoreSpace of 30 give 8.33,
                            // because 8.333 is rounded down to two places; a zero scoreSpace
                            // throws ArithmeticException.
                            response.setScoreAmount(response.getOrderAmount()
                                    .divide(response.getScoreSpace(), 2, RoundingMode.DOWN));
                            // The integer part of orderAmount is later sent as the order's score
                            // in getInsertOrderDTO.
                            response.setSelectScore(response.getOrderAmount().intValue());
                            mScoreRuleDTO = response;
                            mView.showScoreDeduction(response);
                        }
                    }

                    @Override
                    protected void onError(ApiException ex) {
                        super.onError(ex);
                    }
                });
    }


    /**
     * 计算折扣
     */
    @Override
    public void calcPromotions(UsableCouponDTO usableCouponDTO) {
        // Stored before branching because calcPromotionsByMember may run later, after queryOptions
        // returns, and reads the coupon from this field.
        selectCoupon = usableCouponDTO;
        if (memberId == null) {
            // With no member id yet, the options are loaded first, and the CALC_PROMOTION
            // continuation then runs the calculation.
            queryOptions(CALC_PROMOTION, null, null);
        } else {
            mView.showProgressDialog();
            calcPromotionsByMember();
        }
    }

    @Override
    public void createOrder() {
        if(orderDetails!=null){
            // Reopens pay method selection for the existing order instead of creating another one.
            mView.showPayMethod(new OfflineOrderParam(orderDetails.getId(), shouldAmount, shouldAmount));
        }else {
            if (memberId == null) {
                queryOptions(CREATE_ORDER, null, null);
            } else {
                mView.showProgressDialog();
                createOrderByMember();
            }
        }
    }

    @Override
    public void supportPayMethod(PayMethodType payMethodType, OfflineOrderParam offlineOrderParam) {
        // A null method is ignored, and any progress dialog already shown stays open.
        if (payMethodType == null) {
            return;
        } else {
            if (NewMerchantApplication.storeSupportPayMethod == null) {
                // The options load sets the static value and calls back here; if the value is
                // still null, queryOptions shows the not-configured message, so this cannot loop.
                queryOptions(STORE_SUPPORT_PAY_METHOD, payMethodType, offlineOrderParam);
            } else {
                if (NewMerchantApplication.storeSupportPayMethod != null
                        && NewMerchantApplication.storeSupportPayMethod.contains(payMethodType.getSupportPayMethod())) {
                    mView.selectPayMethodSuccess(payMethodType, offlineOrderParam);
                } else {
                    mView.showMessage("该功能未设置，请联系管理员");
                    mView.hideProgressDialog();
                }
            }
        }
    }

    @Override
    public void initiatePay(PayMethodType payMethodType, String authCode) {
        mView.showProgressDialog();
        UnifiedCashPaySignRequest unifiedCashPaySignRequest = new UnifiedCashPaySignRequest();
        unifiedCashPaySignRequest.setAuthCode(authCode);
        unifiedCashPaySignRequest.setPayMethod(payMethodType);
        // orderDetails must already be set by createOrderByMember; otherwise this line throws.
        unifiedCashPaySignRequest.setOrderId(orderDetails.getId());
        unifiedCashPaySignRequest.setTotal(shouldAmount);
        mDataRepository.getCashPaySign(unifiedCashPaySignRequest)
                .map(new ServerResponseFunc<>())
                .onErrorResumeNext(new HttpResponseFunc<>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxSubscriber<String>() {
                    @Override
                    public void onNext(String response) {
                        super.onNext(response);
                        mView.hideProgressDialog();
                        // The response body is not used; a successful sign call moves the view on
                        // to the order status query with the same amount.
                        mView.toOrderStatusQuery(new OfflineOrderParam(orderDetails.getId(), shouldAmount, shouldAmount));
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
     * 计算会员优惠折扣
     */
    private void calcPromotionsByMember() {
        CalcOrderPromotionRequest calcReqeust = new CalcOrderPromotionRequest();
        // The products come from the locally held shopping cart, not from this presenter's state.
        calcReqeust.setProducts(CalcOrderPromotionRequest.getProductListByShoppingCar());
        calcReqeust.setStoreId(getStoreId());
        calcReqeust.setMemberId(memberId);
        // Used coupons are sent only when one was chosen, so calcPromotions(null) works out the
        // discount without a coupon.
        if (selectCoupon != null) {
            calcReqeust.setUsedCoupons(CalcOrderPromotionRequest.getUsedCouponsList(selectCoupon));
        }
        mDataRepository.calcPromotions(calcReqeust)
                .map(new ServerResponseFunc<>())
                .onErrorResumeNext(new HttpResponseFunc<>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxSubscriber<OrderPromotions>() {
                    @Override
                    public void onNext(OrderPromotions response) {
                        super.onNext(response);
                        mView.hideProgressDialog();
                        // Either discount stays null when the response lacks it, and the view
                        // receives the null.
                        BigDecimal couponDiscount = null;
                        BigDecimal memberDiscount = null;
                        orderPromotions = response;
                        if (orderPromotions != null && orderPromotions.getDiscounts() != null) {
                            OrderPromotions.DiscountsBean discounts = orderPromotions.getDiscounts();
                            if (discounts.getCashDiscount() != null) {
                                memberDiscount = discounts.getCashDiscount().getDiscount();
                            }
                            if (discounts.getCouponDiscount() != null) {
                                couponDiscount = discounts.getCouponDiscount().getDiscount();
                            }
                            if (discounts.getTotalDiscount() != null) {
                                totalDiscount = discounts.getTotalDiscount();
                            }
                        }
                        BigDecimal scoreDownMoney = BigDecimal.ZERO;
                        // The score amount is subtracted only when a rule is loaded, it has an
                        // amount and the user turned score on, which matches isUsedScore.
                        if (mScoreRuleDTO != null && mScoreRuleDTO.getScoreAmount() != null && isUsedScore) {
                            scoreDownMoney = mScoreRuleDTO.getScoreAmount();
                        }
                        // Recomputed with the same formula as isUsedScore, so the two stay
                        // consistent whichever runs last.
                        shouldAmount = NewMerchantApplication.getInstance().getLocalShoppingCarTotal()
                                .subtract(scoreDownMoney).subtract(totalDiscount);
                        mView.showDiscounts(memberDiscount, couponDiscount, shouldAmount);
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
     * 生成线下会员订单
     */
    private void createOrderByMember() {
        // The order is built from the current fields, so the allPrice is whatever shouldAmount is
        // at the moment of the call.
        mDataRepository.createOrderBill(getInsertOrderDTO())
                .map(new ServerResponseFunc<>())
                .onErrorResumeNext(new HttpResponseFunc<>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxSubscriber<OrderDetailsDTO>() {
                    @Override
                    public void onNext(OrderDetailsDTO response) {
                        super.onNext(response);
                        // Storing the response makes later createOrder calls skip creation and
                        // makes initiatePay possible.
                        orderDetails = response;
                        mView.hideProgressDialog();
                        mView.showPayMethod(new OfflineOrderParam(orderDetails.getId(), shouldAmount, shouldAmount));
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
     * 组装订单
     */
    private InsertOrderDTO getInsertOrderDTO() {
        InsertOrderDTO insertOrderDTO = new InsertOrderDTO();
        // Offline order type, buy-now source and self shipment are fixed for every order built
        // here.
        insertOrderDTO.setType(OrderTypeEnum.OFFLINE);
        insertOrderDTO.setMemberId(memberId);
        insertOrderDTO.setProducts(InsertOrderDetailsDTO.getOrderDetailListByShoppingCar());
        insertOrderDTO.setScource(SourceEnum.BUYNOW);
        insertOrderDTO.setShipmentType(InsertOrderDTO.ShipmentTypeEnum.SELF);
        insertOrderDTO.setStoreId(getStoreId());
        // The client-side amount due is sent as the order total.
        insertOrderDTO.setAllPrice(shouldAmount);

        if (selectCoupon != null) {
            insertOrderDTO.setCouponId(selectCoupon.getCoupon().getId());
        }
        // The score is attached only while score deduction is switched on, using the integer
        // selectScore taken from orderAmount.
        if (mScoreRuleDTO != null && isUsedScore) {
            insertOrderDTO.setScore(new BigDecimal(mScoreRuleDTO.getSelectScore()));
        }
        return insertOrderDTO;
    }


    /**
     * 查询默认会员、默认商品及门店支持的支付方式
     */
    private void queryOptions(int type, PayMethodType payMethodType, OfflineOrderParam offlineOrderParam) {
        // Shown here too because the STORE_SUPPORT_PAY_METHOD path reaches this method without a
        // dialog open.
        mView.showProgressDialog();
        mDataRepository.queryOptions()
                .map(new ServerResponseFunc<>())
                .onErrorResumeNext(new HttpResponseFunc<>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxSubscriber<List<OptionsDTO>>() {
                    @Override
                    public void onNext(List<OptionsDTO> response) {
                        super.onNext(response);
                        if (mDataRepository != null && response != null && response.size() > 0) {
                            for (OptionsDTO optionsDTO : response) {
                                // Keys are matched one by one; the default member id is copied
                                // both into this presenter and into the application static, so
                                // later presenters start with it.
                                if ("fictitiousMemberId".equals(optionsDTO.getKey())) {
                                    memberId = optionsDTO.getValue();
                                    NewMerchantApplication.fictitiousMemberId = optionsDTO.getValue();
                                }
                                if ("fictitiousProductId".equals(optionsDTO.getKey())) {
                                    NewMerchantApplication.fictitiousProductId = optionsDTO.getValue();
                                }
                                if ("storeSupportPayMethod".equals(optionsDTO.getKey())) {
                                    NewMerchantApplication.storeSupportPayMethod = optionsDTO.getValue();
                                }
                            }
                        }
                        // The pay method path needs only storeSupportPayMethod; the other two
                        // paths need a member id.
                        if (type == STORE_SUPPORT_PAY_METHOD) {
                            if (NewMerchantApplication.storeSupportPayMethod == null) {
                                mView.showMessage("该功能未设置，请联系管理员");
                                mView.hideProgressDialog();
                            } else {
                                supportPayMethod(payMethodType, offlineOrderParam);
                            }
                        } else {
                            // If the options did not supply a default member, neither calculation
                            // nor creation can proceed.
                            if (memberId != null) {
                                switch (type) {
                                    case CALC_PROMOTION: {
                                        calcPromotionsByMember();
                                        break;
                                    }
                                    case CREATE_ORDER: {
                                        createOrderByMember();
                                        break;
                                    }
                                }
                            } else {
                                mView.hideProgressDialog();
                                mView.showErrorMessage("默认会员未配置");
                            }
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
        mSelectMember = null;
        memberId = NewMerchantApplication.fictitiousMemberId;
        // Runs while the score rule is still set, so shouldAmount is recomputed without score
        // before the rule is dropped.
        isUsedScore(false);
        mScoreRuleDTO = null;
        // Promotions are recalculated only when a coupon was chosen, which clears the coupon and
        // refreshes the discounts for the default member.
        if (selectCoupon != null) {
            calcPromotions(null);
        }
        mView.showMember(mSelectMember);
    }

    @Override
    public LoginUser getUser() {
        LoginUser loginUser = mDataRepository.getUser();
        return loginUser;
    }

    @Override
    public void getCalcUsableCouponsRequest() {
        // Coupons can only be chosen for a scanned member, not for the default one.
        if (mSelectMember != null) {
            CalcUsableCouponsDTO calcUsableCouponsDTO = new CalcUsableCouponsDTO();
            calcUsableCouponsDTO.setMemberId(mSelectMember.getId());
            // The order candidate is built from the current state, including the present
            // shouldAmount, coupon and score.
            calcUsableCouponsDTO.setMealOrder(getInsertOrderDTO());
            mView.gotoSelectCouponActivity(calcUsableCouponsDTO);
        } else {
            mView.showMessage("请先选择会员");
        }
    }

    private String getStoreId() {
        String storeId = null;
        // The store id stays null unless the logged-in user has a working organisation whose id
        // passes TextUtil.isValid.
        if (getUser() != null && getUser().getWorkingOrg() != null && TextUtil.isValid(getUser().getWorkingOrg().getId())) {
            storeId = getUser().getWorkingOrg().getId();
        }
        return storeId;
    }

}
