/*
 * Launches each screen of the merchant app by building an explicit Intent for the target Activity,
 * attaching any arguments under the string keys declared at the top, and starting it from the
 * caller. All but the login and dialer launchers then pass the caller to
 * AnimationUtils.showActivityExitAnim right after startActivity, so that call always comes second.
 * The key constants are the contract with the target screens, which read the extras back under the
 * same names. Callers reach the methods through the one shared instance that getInstance returns,
 * and the class keeps no other state.
 */
package com.talromex.newmerchant.base;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.talromex.newmerchant.NewMerchantApplication;
import com.talromex.newmerchant.data.remote.bean.response.Attachment;
import com.talromex.newmerchant.model.JPushReceiverBean;
import com.talromex.newmerchant.model.NewActivity;
import com.talromex.newmerchant.model.OfflineOrderParam;
import com.talromex.newmerchant.model.ScanType;
import com.talromex.newmerchant.model.swagger.BackCashAccountDetails;
import com.talromex.newmerchant.model.swagger.BackCashDetailsDTO;
import com.talromex.newmerchant.model.swagger.CalcUsableCouponsDTO;
import com.talromex.newmerchant.model.swagger.CouponDTO;
import com.talromex.newmerchant.module.bankcard.SelectBankCardActivity;
import com.talromex.newmerchant.module.cashier.CashierActivity;
import com.talromex.newmerchant.module.cashier.ReturnGoodsActivity;
import com.talromex.newmerchant.module.cashierrecord.CashierRecordActivity;
import com.talromex.newmerchant.module.cashierscan.CashierDeviceActivity;
import com.talromex.newmerchant.module.cashierscan.CashierScanActivity;
import com.talromex.newmerchant.module.category.AllProductCategoryActivity;
import com.talromex.newmerchant.module.coupondetail.CouponDetailActivity;
import com.talromex.newmerchant.module.couponuse.CouponUseActivity;
import com.talromex.newmerchant.module.createorder.CashPayMethodActivity;
import com.talromex.newmerchant.module.createorder.CreateOrderActivity;
import com.talromex.newmerchant.module.createorder.OrderSelectCouponActivity;
import com.talromex.newmerchant.module.directlypay.DirectlyPayActivity;
import com.talromex.newmerchant.module.displaypicture.ImageViewerActivity;
import com.talromex.newmerchant.module.goodsmanage.GoodManageActivity;
import com.talromex.newmerchant.module.goodsmanage.haddowngoods.HadDownGoodsActivity;
import com.talromex.newmerchant.module.goodsmanage.haddowngoods.HadDownGoodsSearchActivity;
import com.talromex.newmerchant.module.inputpackagemessage.InputPackageMessageActivity;
import com.talromex.newmerchant.module.login.LoginActivity;
import com.talromex.newmerchant.module.main.MainActivity;
import com.talromex.newmerchant.module.main.ordermanage.searchorderbill.SearchOrderBillActivity;
import com.talromex.newmerchant.module.main.saleactivity.sharebackcash.SearchShareBackCashActivity;
import com.talromex.newmerchant.module.member.SelectMemberActivity;
import com.talromex.newmerchant.module.newcoupon.NewCouponActivity;
import com.talromex.newmerchant.module.orderstatus.OrderStatusFailedActivity;
import com.talromex.newmerchant.module.orderstatus.OrderStatusQueryActivity;
import com.talromex.newmerchant.module.orderstatus.OrderStatusSuccessActivity;
import com.talromex.newmerchant.module.packagerecord.PackageRecordActivity;
import com.talromex.newmerchant.module.personmanage.forbidenlist.ForbidenListActivity;
import com.talromex.newmerchant.module.personmanage.newperson.NewPersonActivity;
import com.talromex.newmerchant.module.personmanage.personmanagelist.PersonManageListActivity;
import com.talromex.newmerchant.module.qrcode.MipcaActivityCapture;
import com.talromex.newmerchant.module.rewardpoint.BindMemberActivity;
import com.talromex.newmerchant.module.rewardpoint.RewardPointActivity;
import com.talromex.newmerchant.module.rewardpoint.RewardPointUsedActivity;
import com.talromex.newmerchant.module.rewardpoint.RewardPointUsedActivity2;
import com.talromex.newmerchant.module.rewardpoint.RewardRecordActivity;
import com.talromex.newmerchant.module.scanphonenumber.ScanPhoneNumberActivity;
import com.talromex.newmerchant.module.searchproduct.SearchProductActivity;
import com.talromex.newmerchant.module.storageunenough.StorageUnenoughActivity;
import com.talromex.newmerchant.module.system.ChangePasswordActivity;
import com.talromex.newmerchant.module.system.GuideActivity;
import com.talromex.newmerchant.module.unsealintime.UnsealInTimeActivity;
import com.talromex.newmerchant.module.waittaketotal.WaitTakeTotalActivity;
import com.talromex.newmerchant.utils.AnimationUtils;

import java.util.ArrayList;

/**
 * The methods read no fields besides the static key constants, so one instance serves every caller
 * and no call depends on an earlier one.
 */
public class IntentStart {

    /**
     * Created by getInstance on first use and then reused, since it is held in a static field.
     */
    private static IntentStart instance;

    /**
     * Extra key for the NewActivity argument of startNewCouponActivity, which NewCouponActivity
     * reads back; it is the only key here declared without final.
     */
    public static String NEWACTIVITY = "newActivity";
    public static final String COUPON_DTO = "CouponDTO";
    /**
     * The scan type is sent as its toString text, not as an object, so the capture screen reads it
     * as a String extra.
     */
    public static final String SCAN_TYPE = "scanType";
    /**
     * Despite its name, this key carries the list of Attachment objects rather than URL strings,
     * while FIELD_DEFAULT_INDEX carries the position the viewer should start on.
     */
    public static final String FIELD_URLS = "urls";
    public static final String FIELD_DEFAULT_INDEX = "default_index";
    /**
     * PERSON_ID, IS_FORBIDEN and IS_EDIT are the three extras that startNewPersonActivity always
     * sends together.
     */
    public static final String PERSON_ID = "person_id";
    public static final String IS_FORBIDEN = "is_forbiden";
    public static final String COUPON_ACTIVITY_ID = "couponActivityId";
    /**
     * 选择退出登录还是选择重新登录
     */
    public static final String IS_OUT_LOGIN = "isOutLogin";
    /**
     * 返现状态
     */
    public static final String BACK_CASH_STATUS = "BackCashStatus";
    /**
     * 扫码对象
     */
    public static final String COUPON_SCAN_CODE = "CouponScanCode";
    /**
     * 扫码对象
     */
    public static final String SEARCH_ORDER_BILL_SCAN_CODE = "SearchOrderBillScanCode";

    /**
     * Carries the push payload to MainActivity. The one-argument startMainActivity stores null
     * under this key, so the main screen gets a null bean on an ordinary start.
     */
    public static final String JPUSH_RECEIVER_BEAN = "jPushReceiverBean";

    /**
     * 返现账户详情对象
     */
    public static final String BACK_CASH_ACCOUNT_DETAILS = "BackCashAccountDetails";

    /**
     * Shared by the query, success and pay-method order screens, which each receive an
     * OfflineOrderParam under this one key.
     */
    public static final String OFFLINE_ORDER_PARAM = "offlineOrderParam";

    public static final String IS_EDIT = "isEdit";

    /**
     * Boolean extra for CashierActivity; the one-argument startCashierActivity sends false under
     * it.
     */
    public static final String iDATA_SCAN = "iDataScan";


    private IntentStart() {
    }

    /**
     * Builds the instance on the first call only; every later call returns that same object.
     */
    public static IntentStart getInstance() {
        if (instance == null) {
            instance = new IntentStart();
        }
        return instance;
    }

    /**
     * 非嵌套页, 不需要finish
     */
    public void startGuideActivity(final Activity activity) {

        // Explicit Intent with the caller as context and no flags set here, and the caller is not
        // finished here, so it stays on its back stack.
        final Intent intent = new Intent(activity, GuideActivity.class);
        activity.startActivity(intent);
        // Runs on the same caller after startActivity; every Activity-based launcher below repeats
        // this pair in this order.
        AnimationUtils.showActivityExitAnim(activity);
    }

    /**
     * The payload may be null and is passed through unchanged under JPUSH_RECEIVER_BEAN.
     */
    public void startMainActivity(Activity activity, JPushReceiverBean jPushReceiverBean) {
        final Intent intent = new Intent(activity, MainActivity.class);
        intent.putExtra(JPUSH_RECEIVER_BEAN, jPushReceiverBean);
        activity.startActivity(intent);
        AnimationUtils.showActivityExitAnim(activity);
    }

    /**
     * 跳转首页activity
     *
     * @param activity
     */
    public void startMainActivity(final Activity activity) {
        // Same as the push variant with a null payload.
        startMainActivity(activity, null);
    }

    /**
     * 跳转登录页面
     */
    public void startLoginActivity() {
        // Defaults IS_OUT_LOGIN to false, the re-login case.
        startLoginActivity(false);
    }

    /**
     * 启动登录页(从任意位置启动)
     */
    public void startLoginActivity(boolean isOutLogin) {
        // Uses the Application object as context instead of an Activity, so it can be called from
        // code that has no Activity to hand.
        final Intent intent = new Intent(NewMerchantApplication.getInstance(), LoginActivity.class);
        // Android requires FLAG_ACTIVITY_NEW_TASK when starting an Activity from a non-Activity
        // context; without it the platform rejects the start.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra(IS_OUT_LOGIN, isOutLogin);

        // No exit animation is applied here because there is no calling Activity to apply it to.
        NewMerchantApplication.getInstance().startActivity(intent);
    }


    /**
     * 跳启系统拨打电话
     *
     * @param activity
     */
    public void startCallPhone(final Activity activity, final String phone) {
        try {
            // ACTION_DIAL only opens the dialer with the number filled in, and the user still
            // presses call, so no call permission is needed. The URI is plain concatenation: a
            // phone of "5551234" gives "tel:5551234", and a null phone gives "tel:null".
            Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone));
            // NEW_TASK opens the dialer as a task of its own rather than on top of this app's back
            // stack.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            activity.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    /**
     * 商品管理
     *
     * @param activity 当前activity
     */
    public void startGoodManageActivity(final Activity activity) {

        final Intent intent = new Intent(activity, GoodManageActivity.class);
        activity.startActivity(intent);
        AnimationUtils.showActivityExitAnim(activity);
    }

    /**
     * 库存不足
     *
     * @param activity 当前activity
     */
    public void startStorageUnenoughActivity(final Activity activity) {

        final Intent intent = new Intent(activity, StorageUnenoughActivity.class);
        activity.startActivity(intent);
        AnimationUtils.showActivityExitAnim(activity);
    }

    /**
     * 未收排单
     *
     * @param activity 当前activity
     */
    public void startUnsealInTimeActivity(final Activity activity) {

        final Intent intent = new Intent(activity, UnsealInTimeActivity.class);
        activity.startActivity(intent);
        AnimationUtils.showActivityExitAnim(activity);
    }

    /**
     * 新建优惠券
     *
     * @param activity 当前activity
     */
    public void startNewCouponActivity(final Activity activity, final NewActivity newActivity) {

        final Intent intent = new Intent(activity, NewCouponActivity.class);
        // The NewActivity is sent whole as one extra; putExtra picks the Serializable or
        // Parcelable overload from its declared type, and the receiver must read it back with the
        // matching getter.
        intent.putExtra(NEWACTIVITY, newActivity);
        activity.startActivity(intent);
        AnimationUtils.showActivityExitAnim(activity);
    }

    /**
     * 已下架商品
     *
     * @param activity
     */
    public void startHadDownGoodsActivity(final Activity activity) {
        final Intent intent = new Intent(activity, HadDownGoodsActivity.class);
        activity.startActivity(intent);
        AnimationUtils.showActivityExitAnim(activity);
    }

    /**
     * 搜索已下架商品
     *
     * @param activity
     */
    public void startHadDownGoodsSearchActivity(final Activity activity) {
        final Intent intent = new Intent(activity, HadDownGoodsSearchActivity.class);
        activity.startActivity(intent);
        AnimationUtils.showActivityExitAnim(activity);
    }

    /**
     * 修改密码
     *
     * @param activity
     */
    public void startChangePasswordActivity(final Activity activity) {
        final Intent intent = new Intent(activity, ChangePasswordActivity.class);
        activity.startActivity(intent);
        AnimationUtils.showActivityExitAnim(activity);
    }

    /**
     * 银行卡
     *
     * @param activity
     */
    public void startSelectBankCardActivity(final Activity activity) {
        final Intent intent = new Intent(activity, SelectBankCardActivity.class);
        activity.startActivity(intent);
        AnimationUtils.showActivityExitAnim(activity);
    }


    /**
     * 搜索订单
     *
     * @param activity
     */
    public void startSearchOrderBillActivity(final Activity activity, final String scanCode) {
        final Intent intent = new Intent(activity, SearchOrderBillActivity.class);
        // The scan code is passed unchanged, null included; with null the search screen's
        // getStringExtra returns null.
        intent.putExtra(SEARCH_ORDER_BILL_SCAN_CODE, scanCode);
        activity.startActivity(intent);
        AnimationUtils.showActivityExitAnim(activity);
    }


    /**
     * 返现积分
     *
     * @param activity
     */
    public void startRewardPointActivity(final Activity activity, final BackCashDetailsDTO.StatusEnum backCashStatus) {
        final Intent intent = new Intent(activity, RewardPointActivity.class);
        // The status value goes over as one extra under BACK_CASH_STATUS, with no default applied
        // here when it is null.
        intent.putExtra(BACK_CASH_STATUS, backCashStatus);
        activity.startActivity(intent);
        AnimationUtils.showActivityExitAnim(activity);
    }


    /**
     * 绑定会员Activity
     *
     * @param activity
     */
    public void startBindMemberActivity(final Activity activity) {
        final Intent intent = new Intent(activity, BindMemberActivity.class);
        activity.startActivity(intent);
        AnimationUtils.showActivityExitAnim(activity);
    }

    /**
     * 积分记录Activity
     *
     * @param activity
     */
    public void startRewardRecordActivity(final Activity activity) {
        final Intent intent = new Intent(activity, RewardRecordActivity.class);
        activity.startActivity(intent);
        AnimationUtils.showActivityExitAnim(activity);
    }


    /**
     * 扫描快递单Activity
     *
     * @param activity
     */
    public void startInputPackageMessageActivity(final Activity activity) {
        final Intent intent = new Intent(activity, InputPackageMessageActivity.class);
        activity.startActivity(intent);
        AnimationUtils.showActivityExitAnim(activity);
    }


    /**
     * 领取Activity
     *
     * @param activity
     */
    public void startRewardPointUsedActivity(final Activity activity, final BackCashAccountDetails backCashAccountDetails) {
        final Intent intent = new Intent(activity, RewardPointUsedActivity.class);
        // Uses the same key and argument type as startRewardPointUsedActivity2; the two methods
        // differ only in the target screen.
        intent.putExtra(BACK_CASH_ACCOUNT_DETAILS, backCashAccountDetails);

        activity.startActivity(intent);
        AnimationUtils.showActivityExitAnim(activity);
    }

    /**
     * 领取Activity
     *
     * @param activity
     */
    public void startRewardPointUsedActivity2(final Activity activity, final BackCashAccountDetails backCashAccountDetails) {
        final Intent intent = new Intent(activity, RewardPointUsedActivity2.class);
        intent.putExtra(BACK_CASH_ACCOUNT_DETAILS, backCashAccountDetails);

        activity.startActivity(intent);
        AnimationUtils.showActivityExitAnim(activity);
    }


    /**
     * 优惠券详情
     *
     * @param activity
     */
    public void startCouponDetailActivity(final Activity activity, final String couponActivityId, final CouponDTO couponDTO) {
        final Intent intent = new Intent(activity, CouponDetailActivity.class);
        // Both the id string and the whole CouponDTO are sent as given, and either may be null.
        intent.putExtra(COUPON_ACTIVITY_ID, couponActivityId);
        intent.putExtra(COUPON_DTO, couponDTO);
        activity.startActivity(intent);
        AnimationUtils.showActivityExitAnim(activity);
    }


    /**
     * 核销员列表Activity
     *
     * @param activity
     */
    public void startPersonManageListActivity(final Activity activity) {
        final Intent intent = new Intent(activity, PersonManageListActivity.class);
        activity.startActivity(intent);
        AnimationUtils.showActivityExitAnim(activity);
    }


    /**
     * 禁用人员列表
     *
     * @param activity
     */
    public void startForbidenListActivity(final Activity activity) {
        final Intent intent = new Intent(activity, ForbidenListActivity.class);
        activity.startActivity(intent);
        AnimationUtils.showActivityExitAnim(activity);
    }


    /**
     * 新建核销员Activity
     *
     * @param activity
     */
    public void startNewPersonActivity(final Activity activity, final String personId, final boolean isForbiden, final boolean isEdit) {
        final Intent intent = new Intent(activity, NewPersonActivity.class);
        // All three extras are always sent: personId is a String that may be null, while the two
        // flags arrive as plain booleans.
        intent.putExtra(PERSON_ID, personId);
        intent.putExtra(IS_FORBIDEN, isForbiden);
        intent.putExtra(IS_EDIT, isEdit);
        activity.startActivity(intent);
        AnimationUtils.showActivityExitAnim(activity);
    }


    /**
     * 图片展示
     *
     * @param activity
     */
    public void startImageViewerActivity(final Activity activity, ArrayList<Attachment> images, int defaultSelectIndex) {
        final Intent intent = new Intent(activity, ImageViewerActivity.class);
        // images is an ArrayList, so this call resolves to the Serializable putExtra overload, and
        // each Attachment in it must be serializable when the Intent is marshalled.
        intent.putExtra(FIELD_URLS, images);
        // The index is not checked against images.size() here, so any range check falls to the
        // viewer.
        intent.putExtra(FIELD_DEFAULT_INDEX, defaultSelectIndex);

        activity.startActivity(intent);
        AnimationUtils.showActivityExitAnim(activity);
    }


    /**
     * 等待取货总表
     *
     * @param activity
     */
    public void startWaitTakeTotalActivity(final Activity activity) {
        final Intent intent = new Intent(activity, WaitTakeTotalActivity.class);
        activity.startActivity(intent);
        AnimationUtils.showActivityExitAnim(activity);
    }

    /**
     * 扫码
     *
     * @param activity
     */
    public void startMipcaActivityCapture(final Activity activity, ScanType scanType) {
        final Intent intent = new Intent(activity, MipcaActivityCapture.class);
        // toString is called before sending, so a null scanType throws NullPointerException here
        // before any screen starts.
        intent.putExtra(SCAN_TYPE, scanType.toString());

        activity.startActivity(intent);
        AnimationUtils.showActivityExitAnim(activity);
    }


    /**
     * 扫描手机号
     *
     * @param activity
     */
    public void startScanPhoneNumberActivity(final Activity activity) {
        final Intent intent = new Intent(activity, ScanPhoneNumberActivity.class);
        activity.startActivity(intent);
        AnimationUtils.showActivityExitAnim(activity);
    }

    /**
     * 收银作业
     *
     * @param activity
     */
    public void startCashierActivity(final Activity activity) {
        // Same as the two-argument form with iDataScan false.
        startCashierActivity(activity, false);
    }


    /**
     * 收银作业
     *
     * @param activity
     * @param iDataScan
     */
    public void startCashierActivity(final Activity activity, boolean iDataScan) {
        final Intent intent = new Intent(activity, CashierActivity.class);
        // CashierActivity reads this flag back under iDATA_SCAN.
        intent.putExtra(iDATA_SCAN, iDataScan);
        activity.startActivity(intent);
        AnimationUtils.showActivityExitAnim(activity);
    }


    /**
     * 退货
     *
     * @param activity
     */
    public void startReturnGoodsActivity(final Activity activity) {
        final Intent intent = new Intent(activity, ReturnGoodsActivity.class);
        activity.startActivity(intent);
        AnimationUtils.showActivityExitAnim(activity);
    }

    /**
     * 搜索商品
     *
     * @param activity 当前activity
     */
    public void startSearchActivity(final Activity activity) {

        final Intent intent = new Intent(activity, SearchProductActivity.class);
        activity.startActivity(intent);
        AnimationUtils.showActivityExitAnim(activity);
    }

    /**
     * 现金红包使用条形码
     *
     * @param activity 当前activity
     */
    public void startCouponUseActivity(final Activity activity, String code) {

        final Intent intent = new Intent(activity, CouponUseActivity.class);
        intent.putExtra(COUPON_SCAN_CODE, code);
        activity.startActivity(intent);
        AnimationUtils.showActivityExitAnim(activity);
    }

    /**
     * 快递记录
     *
     * @param activity 当前activity
     */
    public void startPackageRecordActivity(final Activity activity) {

        final Intent intent = new Intent(activity, PackageRecordActivity.class);
        activity.startActivity(intent);
        AnimationUtils.showActivityExitAnim(activity);
    }

    /**
     * 分享返现
     *
     * @param activity 当前activity
     */
    public void startSearchShareBackCashActivity(final Activity activity) {

        final Intent intent = new Intent(activity, SearchShareBackCashActivity.class);
        activity.startActivity(intent);
        AnimationUtils.showActivityExitAnim(activity);
    }


    /**
     * 新大陆或iData设备进入设备收银页, 否则进入扫码收银页
     *
     * @param activity
     */
    public void startCashierScanActivity(final Activity activity) {
        final Intent intent;
        // The target is chosen at call time from the application's isNewLand and isIData checks.
        // If either is true, CashierDeviceActivity opens; only when both are false does
        // CashierScanActivity open.
        if (NewMerchantApplication.getInstance().isNewLand()
                || NewMerchantApplication.getInstance().isIData()) {
            intent = new Intent(activity, CashierDeviceActivity.class);
        } else {
            intent = new Intent(activity, CashierScanActivity.class);
        }
        activity.startActivity(intent);
        AnimationUtils.showActivityExitAnim(activity);
    }

    /**
     * 全部商品分类
     */
    public void startAllProductCategoryActivity(final Activity activity) {
        final Intent intent = new Intent(activity, AllProductCategoryActivity.class);
        activity.startActivity(intent);
        AnimationUtils.showActivityExitAnim(activity);
    }


    /**
     * 创建线下订单
     *
     * @param activity 当前activity
     */
    public void startCreateOrderActivity(final Activity activity) {
        final Intent intent = new Intent(activity, CreateOrderActivity.class);
        activity.startActivity(intent);
        AnimationUtils.showActivityExitAnim(activity);
    }

    /**
     * 生成订单中间页面
     *
     * @param activity 当前activity
     */
    public void startOrderStatusQueryActivity(final Activity activity, final OfflineOrderParam offlineOrderParam) {
        final Intent intent = new Intent(activity, OrderStatusQueryActivity.class);
        // This is the intermediate query screen; the success and pay-method launchers send the
        // same OfflineOrderParam type under the same key.
        intent.putExtra(OFFLINE_ORDER_PARAM, offlineOrderParam);
        activity.startActivity(intent);
        AnimationUtils.showActivityExitAnim(activity);
    }


    /**
     * 创建订单成功
     *
     * @param activity 当前activity
     */
    public void startOrderStatusSuccessActivity(final Activity activity, final OfflineOrderParam offlineOrderParam) {

        final Intent intent = new Intent(activity, OrderStatusSuccessActivity.class);
        intent.putExtra(OFFLINE_ORDER_PARAM, offlineOrderParam);
        activity.startActivity(intent);
        AnimationUtils.showActivityExitAnim(activity);
    }

    /**
     * 创建订单失败
     **/
    public void startOrderStatusFailedActivity(final Activity activity) {

        // The failure screen gets no extras, so it cannot know which order failed from the Intent
        // alone.
        final Intent intent = new Intent(activity, OrderStatusFailedActivity.class);
        activity.startActivity(intent);
        AnimationUtils.showActivityExitAnim(activity);
    }

    /**
     * 创建选择支付方式
     *
     * @param activity
     */
    public void startCashPayMethodActivity(final Activity activity, final OfflineOrderParam offlineOrderParam) {
        final Intent intent = new Intent(activity, CashPayMethodActivity.class);
        intent.putExtra(OFFLINE_ORDER_PARAM, offlineOrderParam);
        activity.startActivity(intent);
        AnimationUtils.showActivityExitAnim(activity);
    }


    /**
     * 立即下单
     *
     * @param activity 当前activity
     */
    public void startDirectlyPayActivity(final Activity activity) {
        final Intent intent = new Intent(activity, DirectlyPayActivity.class);
        activity.startActivity(intent);
        AnimationUtils.showActivityExitAnim(activity);
    }


    /**
     * 选择优惠活动
     *
     * @param activity 当前activity
     */
    public void startOrderSelectCouponActivity(final Activity activity, CalcUsableCouponsDTO request) {
        final Intent intent = new Intent(activity, OrderSelectCouponActivity.class);
        // Uses the literal key "CalcUsableCoupons" rather than a constant declared above, so
        // OrderSelectCouponActivity must read the same literal.
        intent.putExtra("CalcUsableCoupons", request);
        activity.startActivity(intent);
        AnimationUtils.showActivityExitAnim(activity);
    }

    /**
     * 选择会员
     *
     * @param activity 当前activity
     */
    public void startSelectMemberActivity(final Activity activity) {
        // Starts SelectMemberActivity with no extras, so that screen gets no arguments from the
        // Intent.
        final Intent intent = new Intent(activity, SelectMemberActivity.class);
        activity.startActivity(intent);
        AnimationUtils.showActivityExitAnim(activity);
    }

    /**
     * 电子秤收银记录
     *
     * @param activity
     */
    public void startCashierRecordActivity(final Activity activity) {
        // Starts CashierRecordActivity with no extras, following the same start-then-animate
        // pattern as the rest.
        final Intent intent = new Intent(activity, CashierRecordActivity.class);
        activity.startActivity(intent);
        AnimationUtils.showActivityExitAnim(activity);
    }
}
