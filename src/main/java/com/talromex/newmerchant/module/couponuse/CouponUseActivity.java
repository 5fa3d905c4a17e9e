/*
 * Lets a user enter or scan a coupon code, shows the coupon returned for it and, after a
 * confirmation dialog, asks for it to be redeemed. Codes arrive by three paths: an intent extra at
 * startup, the keyboard's editor action and a scan event. Each path hands the code to the
 * presenter's getCouponById, and the scan and intent paths also fill the input field. The
 * presenter calls back into the show and hide methods here, and btn_use reads the input field
 * again when the confirmation is accepted. On API 23 and later, scanning first checks the camera
 * permission and routes through PermissionsActivity and onActivityResult when it is missing.
 */
package com.talromex.newmerchant.module.couponuse;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.talromex.gomorelibrary.utils.StringUtils;
import com.talromex.newmerchant.NewMerchantApplication;
import com.talromex.newmerchant.R;
import com.talromex.newmerchant.base.BaseSwipeBackActivity;
import com.talromex.newmerchant.base.IntentStart;
import com.talromex.newmerchant.model.EventScanCode;
import com.talromex.newmerchant.model.ScanType;
import com.talromex.newmerchant.model.swagger.CouponDTO;
import com.talromex.newmerchant.model.swagger.FunctionEnum;
import com.talromex.newmerchant.module.system.PermissionsActivity;
import com.talromex.newmerchant.utils.DateUtil;
import com.talromex.newmerchant.utils.MyDialogUtils;
import com.talromex.newmerchant.utils.PermissionsChecker;
import com.talromex.newmerchant.utils.ToastShowUtils;

public class CouponUseActivity extends BaseSwipeBackActivity implements CouponUseContract.View {

    /**
     * Request code for the permission screen; onActivityResult compares against it to detect a
     * denial.
     */
    static final int REQUEST_CODE = 1002;

    /**
     * Only the camera permission is checked before scanning.
     */
    static final String[] PERMISSIONS = new String[]{Manifest.permission.CAMERA};

    private PermissionsChecker mPermissionsChecker;

    /**
     * Set through setPresenter while CouponUsePresenter is being constructed, and stays null until
     * initalizeViewData runs.
     */
    CouponUseContract.Presenter mPresenter;

    @Bind(R.id.layout_no_data)
    RelativeLayout layout_no_data;

    @Bind(R.id.edt_input_coupon)
    EditText edt_input_coupon;

    @Bind(R.id.txt_couponActivityName)
    TextView txt_couponActivityName;

    @Bind(R.id.txt_bytimeStart)
    TextView txt_bytimeStart;

    @Bind(R.id.txt_bytimeEnd)
    TextView txt_bytimeEnd;

    @Bind(R.id.txt_coupon_type_des)
    TextView txt_coupon_type_des;

    @Bind(R.id.txt_useRule)
    TextView txt_useRule;

    @Bind(R.id.txt_bytimeStart2)
    TextView txt_bytimeStart2;

    @Bind(R.id.txt_bytimeEnd2)
    TextView txt_bytimeEnd2;

    @Bind(R.id.txt_coupon_activity_description)
    TextView txt_coupon_activity_description;

    @Bind(R.id.btn_use)
    Button btn_use;

    @Override
    protected int getLayoutView() {
        return R.layout.activity_coupon_use;
    }

    @Override
    protected void initializeDependencyInjector() {

    }

    @Override
    protected void initalizeViewData() {
        super.initalizeViewData();
        mPermissionsChecker = new PermissionsChecker(this);
        // The presenter's constructor calls setPresenter(this), so mPresenter is ready without
        // keeping the returned instance. This line must come before the intent check below, which
        // already calls mPresenter.
        new CouponUsePresenter(NewMerchantApplication.getInstance().getRepositoryComponent().getDataRepository(), this);
        if (getIntent() != null) {
            // A code passed in under the CouponScanCode extra is shown in the field and looked up
            // at once; a null or empty extra leaves the screen idle.
            String couponId = getIntent().getStringExtra("CouponScanCode");
            if(StringUtils.isNotEmpty(couponId)){
                edt_input_coupon.setText(couponId);
                mPresenter.getCouponById(couponId);
            }
        }
    }

    @Override
    protected void initalizeViews() {
        // Any editor action, whatever its actionId, hides the keyboard and then looks up the typed
        // code if the field is not empty.
        edt_input_coupon.setOnEditorActionListener(new TextView.OnEditorActionListener() {

            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                closeInputWindow();
                if (StringUtils.isNotEmpty(edt_input_coupon.getText().toString())) {
                    mPresenter.getCouponById(edt_input_coupon.getText().toString());
                }
                // Returning false leaves the event unconsumed, so the editor's default handling
                // still runs.
                return false;
            }
        });
    }
    private void closeInputWindow() {
        // Hides the soft keyboard using the decor view's window token, which covers whichever view
        // currently has focus.
        InputMethodManager imm = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(this.getWindow().getDecorView().getWindowToken(),0);
    }

    @Override
    public void setPresenter(CouponUseContract.Presenter presenter) {
        mPresenter = presenter;
    }

    @Override
    public void showProgressDialog() {
        MyDialogUtils.showLoadingDialog(this, getResources().getString(R.string.loading));
    }

    @Override
    public void hideProgressDialog() {
        MyDialogUtils.closeLoadingDialog();
    }

    @Override
    public void showMessage(String message) {
        // Null messages are dropped here before they reach ToastShowUtils.
        if (message != null) {
            ToastShowUtils.showToastMsg(this, message);
        }
    }

    @Override
    public void showErrorMessage(String errorMessage) {
        if (errorMessage != null) {
            ToastShowUtils.showToastErrorMsg(this, errorMessage);
        }
    }

    @Override
    public void showCouponView(CouponDTO couponDTO) {
        // Hiding the no-data layout reveals the details. hiddenCouponView is its only counterpart,
        // and it leaves these text fields as they were.
        layout_no_data.setVisibility(View.GONE);

        // With no function set, the type description is not touched, so text from a previously
        // shown coupon stays. Free shipping is matched by comparing enum strings and wins over the
        // all-products flag; otherwise isAllProduct chooses between the two remaining
        // descriptions.
        if(couponDTO.getFunction() != null){
            if(couponDTO.getFunction().toString().equals(FunctionEnum.FREESHIP.toString())){
                txt_coupon_type_des.setText("该优惠券只针对配送使用");
            }else if(couponDTO.isAllProduct()){
                txt_coupon_type_des.setText("该优惠券对全部商品(不包括秒杀/拼团等促销商品)适用");
            }else {
                txt_coupon_type_des.setText("该优惠券只针对特定商品使用");
            }
        }

        //优惠券活动名称
        txt_couponActivityName.setText(couponDTO.getCouponActivityName() == null ? "" : couponDTO.getCouponActivityName());
        // Each time is written into two TextViews with minute precision. A null time skips both
        // writes, so any value from an earlier coupon stays on screen.
        if(couponDTO.getBytimeStart() != null){
            txt_bytimeStart.setText(DateUtil.fomatforDate(couponDTO.getBytimeStart(), "yyyy-MM-dd HH:mm"));//有效期开始时间
            txt_bytimeStart2.setText(DateUtil.fomatforDate(couponDTO.getBytimeStart(), "yyyy-MM-dd HH:mm"));//有效期开始时间
        }
        if(couponDTO.getBytimeEnd() != null){
            txt_bytimeEnd.setText(DateUtil.fomatforDate(couponDTO.getBytimeEnd(), "yyyy-MM-dd HH:mm"));//有效期结束时间
            txt_bytimeEnd2.setText(DateUtil.fomatforDate(couponDTO.getBytimeEnd(), "yyyy-MM-dd HH:mm"));//有效期结束时间
        }
        //优惠券使用规则
        txt_useRule.setText(couponDTO.getUseRule() == null ? "" : couponDTO.getUseRule());
        txt_coupon_activity_description.setText(couponDTO.getActivityRemark() == null ? "" : couponDTO.getActivityRemark());

        // Only an OPEN status shows the redeem button. A null or any other status hides it, so
        // such a coupon can be viewed but not used from here.
        if(couponDTO.getStatus() != null && couponDTO.getStatus() == CouponDTO.StatusEnum.OPEN){
            btn_use.setVisibility(View.VISIBLE);
        }else{
            btn_use.setVisibility(View.GONE);
        }
    }

    @Override
    public void hiddenCouponView() {
        // Only reveals the no-data layout; the detail fields and the visibility of btn_use are
        // left as an earlier coupon set them.
        layout_no_data.setVisibility(View.VISIBLE);
    }

    @Override
    public void useSuccess() {
        // Closes the screen after the success toast, so a redeemed coupon is not left on display.
        showMessage(getString(R.string.coupon_use_success));
        finish();
    }

    /**
     * All three clickable views share this handler and are told apart by view ID.
     */
    @OnClick({R.id.img_scan, R.id.img_back, R.id.btn_use})
    void OnClick(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                finish();
                break;
            case R.id.img_scan:
                // Runtime permission checks apply from API 23. Older versions grant the camera
                // permission at install time, so the scanner starts directly.
                if (Build.VERSION.SDK_INT >= 23) {
                    if (mPermissionsChecker.lacksPermissions(PERMISSIONS)) {
                        // The result comes back to onActivityResult under REQUEST_CODE.
                        PermissionsActivity.startActivityForResult(CouponUseActivity.this, REQUEST_CODE, PERMISSIONS);
                    } else {
                        IntentStart.getInstance().startMipcaActivityCapture(CouponUseActivity.this, ScanType.COUPON_CODE);
                    }
                } else {
                    IntentStart.getInstance().startMipcaActivityCapture(CouponUseActivity.this, ScanType.COUPON_CODE);
                }
                break;
            case  R.id.btn_use:
                // An empty field shows a prompt instead of the dialog. The presenter checks again
                // for an empty code and for the GM prefix.
                if(StringUtils.isNotEmpty(edt_input_coupon.getText().toString())){
                    MyDialogUtils.showTipDialog(this, getString(R.string.use_confirm), getString(R.string.coupon_use_confirm_msg), new MyDialogUtils.TipConfirmListener() {
                        @Override
                        public void confirm() {
                            // The code is read from the input field when the user confirms, so
                            // what gets redeemed is whatever the field holds, not necessarily the
                            // code of the coupon on display.
                            mPresenter.couponUse(edt_input_coupon.getText().toString());
                        }
                    });
                }else{
                    showMessage(getString(R.string.coupon_code_not_null));
                }
                break;
        }
    }

    /**
     * Receives scan results as EventScanCode. Events with a null code or type are ignored, and
     * only COUPON_CODE scans fill the field and start a lookup.
     */
    public void onEventMainThread(EventScanCode eventScanCode) {
        if (eventScanCode == null
                || eventScanCode.getScanCode() == null
                || eventScanCode.getScanType() == null)
            return;
        switch (eventScanCode.getScanType()) {
            case COUPON_CODE:
                edt_input_coupon.setText(eventScanCode.getScanCode());
                mPresenter.getCouponById(eventScanCode.getScanCode());
                break;
        }
    }

    /**
     * A denial for REQUEST_CODE shows the authorization message; every other combination of
     * request code and result code opens the coupon scanner.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // result code 1: camera permission was denied
        if (requestCode == REQUEST_CODE && resultCode == PermissionsActivity.PERMISSIONS_DENIED) {
            showMessage(getString(R.string.authorization_failure));
        } else {
            IntentStart.getInstance().startMipcaActivityCapture(CouponUseActivity.this, ScanType.COUPON_CODE);
        }
    }
}
