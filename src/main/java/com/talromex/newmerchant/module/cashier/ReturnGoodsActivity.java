/*
 * Screen for a return-goods cart that uses CashierPresenter as its presenter and implements the
 * view callbacks it calls. Scan results arrive as EventBus events, and a scanned product is handed
 * to queryProduct. Each cart change goes through notifyDataSetChanged, which refreshes the list
 * and asks the presenter for totals that come back through showSubTotal and showProductAllNum. On
 * API 23 and later the camera permission is checked before scanning, and onActivityResult resumes
 * the scan after PermissionsActivity returns.
 */
package com.talromex.newmerchant.module.cashier;

import android.Manifest;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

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
import com.talromex.newmerchant.view.MyLinearLayoutManager;

import de.greenrobot.event.EventBus;

import java.math.BigDecimal;

/**
 * 退货
 */
public class ReturnGoodsActivity extends BaseActivity implements CashierContract.View {

    /**
     * Request codes passed to PermissionsActivity. onActivityResult uses them to choose which scan
     * type to start once it returns.
     */
    static final int REQUEST_CODE_SCAN_PRODUCT = 1001;
    static final int REQUEST_CODE_SCAN_MEMBER = 1002;
    /**
     * Checked before every scan; the camera permission is the only one.
     */
    static final String[] PERMISSIONS = new String[]{
            Manifest.permission.CAMERA,
    };
    /**
     * Filled by setPresenter from CashierPresenter's constructor, not assigned directly here.
     */
    CashierContract.Presenter mPresenter;
    CashierProductAdapter cashierProductAdapter;
    @Bind(R.id.product_list)
    RecyclerView product_list;
    @Bind(R.id.txt_all_num)
    TextView txt_all_num;
    @Bind(R.id.txt_total)
    TextView txt_total;

    private PermissionsChecker mPermissionsChecker; // 权限检测器

    @Override
    protected void initalizeViews() {
        mPermissionsChecker = new PermissionsChecker(this);
        // The matching unregister is in onDestroy.
        EventBus.getDefault().register(this);
        // The result is not kept. The constructor calls setPresenter, which fills mPresenter
        // before the next line reads it.
        new CashierPresenter(NewMerchantApplication.getInstance().getRepositoryComponent().getDataRepository(), this);
        // The adapter is built over the list from getProductList, which is the application-wide
        // cart.
        cashierProductAdapter = new CashierProductAdapter(this, mPresenter.getProductList());
        cashierProductAdapter.openLoadAnimation(5);
        MyLinearLayoutManager myLinearLayoutManager = new MyLinearLayoutManager(this);
        product_list.setLayoutManager(myLinearLayoutManager);
        product_list.setAdapter(cashierProductAdapter);
    }

    @Override
    protected void initializeDependencyInjector() {
    }

    @Override
    protected int getLayoutView() {
        return R.layout.activity_return_goods;
    }

    @Override
    public void setPresenter(CashierContract.Presenter presenter) {
        mPresenter = presenter;
    }

    @OnClick({R.id.txt_confirm, R.id.img_scan_product_code, R.id.txt_input_product_code})
    void OnClick(View view) {
        // Confirm starts a member scan and the scan icon starts a product scan. Both first check
        // the camera permission on API 23 and later; the text entry opens the search screen
        // instead.
        switch (view.getId()) {
            case R.id.txt_confirm:
                // Below API 23 permissions are granted at install, so the scanner starts directly.
                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
                    if (mPermissionsChecker.lacksPermissions(PERMISSIONS)) {
                        PermissionsActivity.startActivityForResult(this, REQUEST_CODE_SCAN_MEMBER, PERMISSIONS);
                    } else {
                        IntentStart.getInstance().startMipcaActivityCapture(this, ScanType.MEMBER);
                    }
                } else {
                    IntentStart.getInstance().startMipcaActivityCapture(this, ScanType.MEMBER);
                }
                break;
            case R.id.img_scan_product_code:
                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
                    if (mPermissionsChecker.lacksPermissions(PERMISSIONS)) {
                        PermissionsActivity.startActivityForResult(this, REQUEST_CODE_SCAN_PRODUCT, PERMISSIONS);
                    } else {
                        IntentStart.getInstance().startMipcaActivityCapture(this, ScanType.PRODUCT);
                    }
                } else {
                    IntentStart.getInstance().startMipcaActivityCapture(this, ScanType.PRODUCT);
                }
                break;
            case R.id.txt_input_product_code:
                IntentStart.getInstance().startSearchActivity(this);
                break;
            default:
                break;
        }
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
        // Uses the same MyDialogUtils loading-dialog calls as the progress dialog with a different
        // text, so hiding either one makes the same call.
        MyDialogUtils.showLoadingDialog(this, getResources().getString(R.string.wait_offline_pay));
    }

    @Override
    public void hideWaitPayDialog() {
        MyDialogUtils.closeLoadingDialog();
    }

    @Override
    public void showMessage(String msg) {
        // A null message shows nothing.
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

    @Override
    public void notifyDataSetChanged() {
        // Refreshes the list first, then has the presenter recompute the totals, which come back
        // through showSubTotal and showProductAllNum.
        cashierProductAdapter.notifyDataSetChanged();
        mPresenter.subTotal();
        mPresenter.subProductAllNum();
    }

    @Override
    public void showSubTotal(BigDecimal total) {
        txt_total.setText(total == null ? "0.00" : BigDecimalUtils.forMate(total).toString());
    }

    @Override
    public void showProductAllNum(BigDecimal num) {
        // intValue drops any fraction, so a quantity total of 2.5 shows as "2".
        txt_all_num.setText(num == null ? "0" : String.valueOf(num.intValue()));
    }

    /**
     * 事件 - 扫码
     *
     * @param eventScanCode
     */
    public void onEventMainThread(EventScanCode eventScanCode) {
        // EventBus delivers onEventMainThread methods on the main thread. Only PRODUCT scans are
        // acted on here; other scan types, and events with a null code or type, are ignored.
        if (eventScanCode != null && eventScanCode.getScanCode() != null && eventScanCode.getScanType() != null) {
            switch (eventScanCode.getScanType()) {
                case PRODUCT:
                    mPresenter.queryProduct(eventScanCode.getScanCode());
                    break;
                default:
                    break;
            }
        }
    }

    public void onEventMainThread(EventCashierProductChange event) {
        // Refreshes the list and totals only when the event's isChange is true.
        if (event != null && event.isChange()) {
            notifyDataSetChanged();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result other than PERMISSIONS_DENIED is treated as a grant, and the scan type comes
        // from the request code; other request codes start nothing.
        if (resultCode == PermissionsActivity.PERMISSIONS_DENIED) {
            showMessage(getString(R.string.authorization_failure));
        } else {
            if (requestCode == REQUEST_CODE_SCAN_PRODUCT) {
                IntentStart.getInstance().startMipcaActivityCapture(this, ScanType.PRODUCT);
            } else if (requestCode == REQUEST_CODE_SCAN_MEMBER) {
                IntentStart.getInstance().startMipcaActivityCapture(this, ScanType.MEMBER);
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Balances the register in initalizeViews, so the bus stops delivering events to this
        // destroyed activity.
        EventBus.getDefault().unregister(this);
    }
}
