/*
 * Cashier screen where products are added by code, the item count and subtotal are shown, and
 * confirming a non-empty cart starts a member-code scan. Codes arrive on three paths: EventBus
 * EventScanCode events, broadcasts from the built-in iData scanner, and iData hardware keys that
 * start that scanner. Each path is routed by scan type to the presenter's queryProduct or
 * scanMemberCodeSuccess. Every list change goes through notifyDataSetChanged, which refreshes the
 * adapter and asks the presenter to push new totals back through showSubTotal and
 * showProductAllNum.
 */
package com.talromex.newmerchant.module.cashier;

import android.Manifest;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.OnClick;

import com.talromex.newmerchant.NewMerchantApplication;
import com.talromex.newmerchant.R;
import com.talromex.newmerchant.base.BaseActivity;
import com.talromex.newmerchant.base.IntentStart;
import com.talromex.newmerchant.model.EventCashierProductChange;
import com.talromex.newmerchant.model.EventScanCode;
import com.talromex.newmerchant.model.ScanType;
import com.talromex.newmerchant.module.cashier.adapter.CashierProductAdapter;
import com.talromex.newmerchant.module.system.PermissionsActivity;
import com.talromex.newmerchant.utils.BigDecimalUtils;
import com.talromex.newmerchant.utils.MyDialogUtils;
import com.talromex.newmerchant.utils.PermissionsChecker;
import com.talromex.newmerchant.utils.ToastShowUtils;
import com.talromex.newmerchant.utils.idata.ScannerInterface;
import com.talromex.newmerchant.view.MyLinearLayoutManager;

import de.greenrobot.event.EventBus;

import java.math.BigDecimal;

public class CashierActivity extends BaseActivity implements CashierContract.View {


    CashierProductAdapter cashierProductAdapter;

    @Bind(R.id.txt_total)
    TextView txt_total;

    @Bind(R.id.txt_all_num)
    TextView txt_all_num;

    @Bind(R.id.product_list)
    RecyclerView product_list;

    CashierContract.Presenter mPresenter;

    private PermissionsChecker mPermissionsChecker;
    /**
     * Only the camera permission is checked before the capture screen is opened.
     */
    static final String[] PERMISSIONS = new String[]{Manifest.permission.CAMERA};
    /**
     * The request codes tell onActivityResult which scan to open after PermissionsActivity
     * returns.
     */
    static final int REQUEST_CODE_SCAN_PRODUCT = 1001;

    static final int REQUEST_CODE_SCAN_MEMBER = 1002;

    /**
     * Read from the launching intent's "iDataScan" extra, which defaults to false when absent.
     * When it is true on an iData device, scanning starts out as product scanning.
     */
    boolean iDataScan;
    ScannerInterface scanner;
    IntentFilter intentFilter;
    BroadcastReceiver scanReceiver;
    /**
     * This is the only action the receiver registered in initScanner listens for.
     */
    private static final String RES_ACTION = "android.intent.action.SCANRESULT";

    /**
     * True from starting the built-in scanner until a result broadcast arrives, so onDestroy knows
     * whether the scanner still needs stopping.
     */
    private boolean scanIsOpen;
    /**
     * Decides whether a built-in scanner result is a product or a member code. It stays null until
     * it is set, and results that arrive while it is null are dropped.
     */
    private ScanType iDataScanType;

    @Override
    protected void initalizeViewData() {
        super.initalizeViewData();
        iDataScan = getIntent().getBooleanExtra("iDataScan", false);
    }

    @Override
    protected void initalizeViews() {
        // The built-in scanner is set up only on iData devices. Elsewhere scanner and scanReceiver
        // stay null, and the null checks later in this class skip them.
        if (NewMerchantApplication.getInstance().isIData()) initScanner();
        mPermissionsChecker = new PermissionsChecker(this);
        // Registration enables the onEventMainThread handlers below and is paired with unregister
        // in onDestroy.
        EventBus.getDefault().register(this);
        // The next line reads mPresenter, so this constructor must hand the presenter back through
        // setPresenter, or getProductList fails on null.
        new CashierPresenter(NewMerchantApplication.getInstance().getRepositoryComponent().getDataRepository(), this);
        cashierProductAdapter = new CashierProductAdapter(this, mPresenter.getProductList());
        cashierProductAdapter.openLoadAnimation(5);
        MyLinearLayoutManager myLinearLayoutManager = new MyLinearLayoutManager(this);
        product_list.setLayoutManager(myLinearLayoutManager);
        product_list.setAdapter(cashierProductAdapter);
        // Preselecting product scanning lets a scanner result that arrives before any button or
        // key press still be handled.
        if (iDataScan&&NewMerchantApplication.getInstance().isIData()){
            iDataScanType=ScanType.PRODUCT;
        }
        // The first refresh also shows the totals for whatever the presenter's list already holds.
        notifyDataSetChanged();
    }


    @Override
    protected void initializeDependencyInjector() {

    }

    @Override
    protected int getLayoutView() {
        return R.layout.activity_cashier;
    }

    @Override
    public void setPresenter(CashierContract.Presenter presenter) {
        mPresenter = presenter;
    }

    @OnClick({R.id.img_scan_product_code, R.id.txt_input_product_code, R.id.txt_confirm})
    void OnClick(View view) {
        switch (view.getId()) {
            case R.id.img_scan_product_code:
                // On iData devices the built-in scanner replaces the camera screen, and break
                // leaves the switch before any permission check.
                if (NewMerchantApplication.getInstance().isIData()){
                    iDataScanType=ScanType.PRODUCT;
                    if (scanner != null) {
                        scanIsOpen = true;
                        scanner.scan_start();
                    }
                    break;
                }
                // Runtime permission checks apply only from API 23. Older versions grant the
                // camera at install, so the capture screen opens directly.
                if (Build.VERSION.SDK_INT >= 23) {
                    if (mPermissionsChecker.lacksPermissions(PERMISSIONS)) {
                        // The capture screen is opened later in onActivityResult, once
                        // PermissionsActivity returns without a denial.
                        PermissionsActivity.startActivityForResult(this, REQUEST_CODE_SCAN_PRODUCT, PERMISSIONS);
                    } else {
                        // 扫商品二维码
                        IntentStart.getInstance().startMipcaActivityCapture(this, ScanType.PRODUCT);
                    }
                } else {
                    // 扫商品二维码
                    IntentStart.getInstance().startMipcaActivityCapture(this, ScanType.PRODUCT);
                }
                break;
            case R.id.txt_input_product_code:
                IntentStart.getInstance().startSearchActivity(this);
                break;
            case R.id.txt_confirm:
                // A member scan starts only when the shared cart holds at least one product; a
                // null or empty cart shows a prompt instead.
                if (NewMerchantApplication.shoppingCarProductList != null && NewMerchantApplication.shoppingCarProductList.size() != 0) {
                    if (NewMerchantApplication.getInstance().isIData()){
                        // The member type is set before the scanner starts so the result broadcast
                        // is routed to scanMemberCodeSuccess.
                        iDataScanType=ScanType.MEMBER;
                        if (scanner != null) {
                            scanIsOpen = true;
                            scanner.scan_start();
                        }
                        break;
                    }
                    if (Build.VERSION.SDK_INT >= 23) {
                        if (mPermissionsChecker.lacksPermissions(PERMISSIONS)) {
                            PermissionsActivity.startActivityForResult(this, REQUEST_CODE_SCAN_MEMBER, PERMISSIONS);
                        } else {
                            // 扫会员二维码
                            IntentStart.getInstance().startMipcaActivityCapture(this, ScanType.MEMBER);
                        }
                    } else {
                        // 扫会员二维码
                        IntentStart.getInstance().startMipcaActivityCapture(this, ScanType.MEMBER);
                    }
                } else {
                    showMessage(getString(R.string.please_add_product));
                }
                break;
        }
    }

    @Override
    public void showSubTotal(BigDecimal total) {
        txt_total.setText(total == null ? "0.00" : BigDecimalUtils.forMate(total).toString());
    }

    @Override
    public void showProductAllNum(BigDecimal num) {
        // intValue drops any fraction, so a count of 2.5 is shown as 2.
        txt_all_num.setText(num == null ? "0" : String.valueOf(num.intValue()));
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
    public void showWaitPayDialog() {
        MyDialogUtils.showLoadingDialog(this, getResources().getString(R.string.wait_offline_pay));
    }

    @Override
    public void hideWaitPayDialog() {
        // The progress and wait-pay dialogs share one loading dialog, so either hide call closes
        // whichever is showing.
        MyDialogUtils.closeLoadingDialog();
    }

    @Override
    public void showMessage(String msg) {
        // Null messages are ignored instead of being shown as empty toasts.
        if (msg != null) {
            ToastShowUtils.showToastMsg(this, msg);
        }
    }

    @Override
    public void showErrorMessage(String msg) {
        if (msg != null) {
            ToastShowUtils.showToastErrorMsg(this, msg);
        }
    }


    /**
     * 收到EventBus消息处理
     *
     * @param eventScanCode
     */
    public void onEventMainThread(EventScanCode eventScanCode) {
        // Events that lack a code or a type are dropped. Otherwise the type chooses between a
        // product lookup and member handling, and other types are ignored.
        if (eventScanCode != null && eventScanCode.getScanCode() != null && eventScanCode.getScanType() != null) {
            switch (eventScanCode.getScanType()) {
                case PRODUCT:
                    mPresenter.queryProduct(eventScanCode.getScanCode());
                    break;
                case MEMBER:
                    mPresenter.scanMemberCodeSuccess(eventScanCode.getScanCode());
                    break;
            }
        }
    }

    public void onEventMainThread(EventCashierProductChange event) {
        // Only events whose isChange is true trigger a refresh.
        if (event != null && event.isChange()) {
            notifyDataSetChanged();
        }
    }


    @Override
    public void notifyDataSetChanged() {
        // The adapter is refreshed first and both totals are recomputed after it, which keeps the
        // list and the figures in step.
        cashierProductAdapter.notifyDataSetChanged();
        mPresenter.subTotal();
        mPresenter.subProductAllNum();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any result other than PERMISSIONS_DENIED, including one for another request code,
        // reaches the else branch, where only the two scan request codes act.
        super.onActivityResult(requestCode, resultCode, data);
        // 1: permission denied
        if (resultCode == PermissionsActivity.PERMISSIONS_DENIED) {
            showMessage(getString(R.string.authorization_failure));
        } else {
            if (requestCode == REQUEST_CODE_SCAN_PRODUCT) {
                // 扫商品二维码
                IntentStart.getInstance().startMipcaActivityCapture(this, ScanType.PRODUCT);
            } else if (requestCode == REQUEST_CODE_SCAN_MEMBER) {
                // 扫会员二维码
                IntentStart.getInstance().startMipcaActivityCapture(this, ScanType.MEMBER);

            }
        }
    }

    /*
            * 初始化内置扫描模块
            */
    private void initScanner() {
        // The receiver registered here is unregistered in onDestroy. That step checks scanReceiver
        // for null because non-iData devices never create it.
        scanner = new ScannerInterface(this);
        scanner.setOutputMode(1);//广播接收
        scanner.continceScan(false);//true为开启连扫   false为关闭连扫
        scanner.enablePlayVibrate(true);
        scanner.enableFailurePlayBeep(true);
        intentFilter = new IntentFilter();
        intentFilter.addAction(RES_ACTION);
        scanReceiver = new ScannerResultReceiver();
        registerReceiver(scanReceiver, intentFilter);
    }


    /*
    * 内置扫描模版返回监听广播
    */
    private class ScannerResultReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            // The scanner is stopped after every result and scanIsOpen is cleared, so onDestroy
            // does not stop it a second time.
            if (scanner != null) {
                scanIsOpen=false;
                scanner.scan_stop();
            }

            Log.d("111","intent.getAction()-->"+intent.getAction());

            String scanResult;
            scanResult = intent.getStringExtra("value");

            if (intent.getAction().equals(RES_ACTION)) {
                // An empty result shows a decode-failure toast. A non-empty one is routed by
                // iDataScanType and is ignored while that type is null.
                if (scanResult.length() > 0) {
                    if (iDataScanType != null) switch (iDataScanType) {
                        case PRODUCT:
                            mPresenter.queryProduct(scanResult);
                            break;
                        case MEMBER:
                            mPresenter.scanMemberCodeSuccess(scanResult);
                            break;
                    }
                } else {
                    Toast.makeText(getApplicationContext(), "解码失败！", Toast.LENGTH_SHORT).show();
                }
            }
        }
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back first dismisses a showing loading dialog, so a second back press is needed to
        // finish the screen.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            if (MyDialogUtils.loadingDialogIsShow()) {
                MyDialogUtils.closeLoadingDialog();
            } else {
                finish();
            }
        }
        // iData上按键
        else if (NewMerchantApplication.getInstance().isIData()
                && (keyCode == 139 || keyCode == 140 || keyCode == 141) && event.getRepeatCount() == 0) {
            // Pressing one of these three keys without repeat always starts a product scan, even
            // if the confirm button last set the member type.
            iDataScanType=ScanType.PRODUCT;
            if (scanner != null) {
                scanIsOpen = true;
                scanner.scan_start();
            }
            // Returning false skips super.onKeyDown for these keys.
            return false;
        }

        return super.onKeyDown(keyCode, event);
    }


    @Override
    protected void onDestroy() {
        // The presenter is unsubscribed before the base teardown. The scanner is stopped only if a
        // scan is still open, and the receiver is nulled after unregistering so it cannot be
        // unregistered twice.
        mPresenter.unsubscribe();
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        if (scanner != null && scanIsOpen) {
            scanner.scan_stop();
        }
        if (scanReceiver != null) {
            unregisterReceiver(scanReceiver);
            scanReceiver = null;
        }
    }
}
