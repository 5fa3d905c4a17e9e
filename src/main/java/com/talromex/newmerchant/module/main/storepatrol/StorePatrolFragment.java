/*
 * Shows the store overview screen: store name, status and shipping methods, product counts, and
 * shortcuts to related screens, each shown or hidden by the user's permission codes. It is the
 * view half of a presenter pair. The presenter loads data and calls back showStoreSetting,
 * showUpDown, storageUnenough and unsaleProduct, which read its cached results into the text
 * views. Clicks go through one onClick that opens screens or edits status or shipping methods
 * through a selection dialog whose choice goes to updateStore. EventBus handlers registered in
 * initalizeData trigger reloads and handle coupon scan results until onDestroy unregisters them.
 */
package com.talromex.newmerchant.module.main.storepatrol;

import android.Manifest;
import android.content.Intent;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.talromex.newmerchant.NewMerchantApplication;
import com.talromex.newmerchant.R;
import com.talromex.newmerchant.base.BaseFragmentV4;
import com.talromex.newmerchant.base.Constant;
import com.talromex.newmerchant.base.IntentStart;
import com.talromex.newmerchant.base.Permissions;
import com.talromex.newmerchant.model.EventScanCode;
import com.talromex.newmerchant.model.ScanType;
import com.talromex.newmerchant.model.StoreSetting;
import com.talromex.newmerchant.model.event.EventMenuClick;
import com.talromex.newmerchant.model.event.EventRefreshStorePatrol;
import com.talromex.newmerchant.model.event.EventStoreStatusUpdate;
import com.talromex.newmerchant.model.swagger.StoreDTO;
import com.talromex.newmerchant.model.swagger.StoreProductCountDTO;
import com.talromex.newmerchant.model.swagger.UpdateStoreStatusListDTO;
import com.talromex.newmerchant.module.system.PermissionsActivity;
import com.talromex.newmerchant.utils.MyDialogUtils;
import com.talromex.newmerchant.utils.PermissionsChecker;
import com.talromex.newmerchant.utils.TextUtil;
import com.talromex.newmerchant.utils.ToastShowUtils;
import com.talromex.newmerchant.view.dialog.StoreStatusSelectDialog;
import com.talromex.newmerchant.view.refresh.JdRefreshLayout;

import de.greenrobot.event.EventBus;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 店铺
 */

public class StorePatrolFragment extends BaseFragmentV4 implements StorePatrolContract.View {
    /**
     * Request code passed to PermissionsActivity when asking for the camera; onActivityResult
     * compares against it to recognise a denial.
     */
    static final int REQUEST_CODE = 1002;
    private PermissionsChecker mPermissionsChecker; // 权限检测器

    /**
     * Only the camera is requested, and only before opening the coupon scanner on API 23 and
     * later.
     */
    static final String[] PERMISSIONS = new String[]{  // 申请的权限.

            Manifest.permission.CAMERA

    };
    @Bind(R.id.store_name)
    TextView store_name;
    @Bind(R.id.jdly_pull_up)
    JdRefreshLayout jdRefreshLayout;  // 刷新
    @Bind(R.id.store_manage_layout)
    LinearLayout store_manage_layout; // 店铺


    @Bind(R.id.cashier_layout)
    LinearLayout cashier_layout; // 收银台

    @Bind(R.id.return_goods_layout)
    LinearLayout return_goods_layout;  // 退款退货
    @Bind(R.id.store_status)
    TextView store_status; //店铺状态

    @Bind(R.id.trans_method)
    TextView trans_method; // 配送方式
    @Bind(R.id.all)
    TextView all; //所有商品

    @Bind(R.id.up)
    TextView up; //上架商品

    @Bind(R.id.unsale_product)
    TextView unsale_product; // 滞销商品

    @Bind(R.id.storage_unenough)
    TextView storage_unenough; // 库存不足
    @Bind(R.id.layout_store_patrol_good_manage)
    LinearLayout layout_store_patrol_good_manage;
    @Bind(R.id.unseal_in_time_layout)
    LinearLayout unseal_in_time_layout;

    @Bind(R.id.digit_total_layout)
    LinearLayout digit_total_layout;

    /**
     * Set only by setPresenter. Every data read and reload goes through it, so it must be assigned
     * before the first refresh, click or event arrives.
     */
    private StorePatrolContract.Presenter mPresenter;

    @Override
    protected int getLayoutView() {
        return R.layout.fragment_store_patrol;
    }

    public static StorePatrolFragment getInstance() {
        return new StorePatrolFragment();
    }

    /**
     * Registers with EventBus before building the presenter, so the onEventMainThread handlers
     * below are live from here until onDestroy. The new presenter is not kept here; mPresenter is
     * filled only when setPresenter receives it.
     */
    @Override
    protected void initalizeData() {
        super.initalizeData();
        mPermissionsChecker = new PermissionsChecker(getActivity());
        EventBus.getDefault().register(this);
        new StorePatrolPresenter(
                NewMerchantApplication.getInstance().getRepositoryComponent().getDataRepository(),
                this);

    }

    @Override
    protected void initalizeViews() {
        super.initalizeViews();
        // Cashier and refund entries start hidden regardless of permissions, and nothing in this
        // class makes them visible again.
        cashier_layout.setVisibility(View.GONE); //  收银台
        return_goods_layout.setVisibility(View.GONE); // 退货退款
        // Pull-to-refresh reloads the store with both flags true. showStoreSetting calls
        // refreshComplete, which ends the spinner.
        jdRefreshLayout.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                mPresenter.getStoreById(true, true);
            }
        });
        // Each block maps one permission code to one section: without "mall:store:view" the store
        // section is hidden. The same applies to product management and the pending-count section.
        if (Permissions.isHavePermissions("mall:store:view")) {
            store_manage_layout.setVisibility(View.VISIBLE);
        } else {
            store_manage_layout.setVisibility(View.GONE);
        }

        if (Permissions.isHavePermissions("mall:store_product:view")) {
            layout_store_patrol_good_manage.setVisibility(View.VISIBLE);
        } else {
            layout_store_patrol_good_manage.setVisibility(View.GONE);

        }
        if (Permissions.isHavePermissions("report:product:penging_list_view")) {
            digit_total_layout.setVisibility(View.VISIBLE);
        } else {
            digit_total_layout.setVisibility(View.GONE);

        }
    }

    @Override
    public void showProgressDialog() {
        MyDialogUtils.showLoadingDialog(getActivity(), getResources().getString(R.string.loading));
    }

    @Override
    public void hideProgressDialog() {
        MyDialogUtils.closeLoadingDialog();
    }

    /**
     * Null messages are dropped without showing a toast.
     */
    @Override
    public void showMessage(String msg) {
        if (msg != null)
            ToastShowUtils.showToastMsg(getActivity(), msg);
    }

    @Override
    public void showErrorMessage(String msg) {
        if (msg != null)
            ToastShowUtils.showToastErrorMsg(getActivity(), msg);
    }

    /**
     * Stops the refresh spinner first. If the refresh view is already null, the whole update is
     * skipped and no other field is touched.
     */
    @Override
    public void showStoreSetting() {
        if (jdRefreshLayout != null) {
            jdRefreshLayout.refreshComplete();

        } else {
            return;
        }
        StoreDTO storeDTO = mPresenter.getStoreDetail();
        if (storeDTO != null) {
            // The status text is the state label plus the suffix 中, so a label X is shown as X中.
            if (storeDTO.getStatus() != null) {
                store_status.setText(storeDTO.getStatus().getState() + "中");
            }
            // Builds the shipping text from the comma-separated code list. Each code matching one
            // of four known types adds its caption plus a comma, and unknown codes are skipped.
            // For two matching codes with captions a and b, the buffer holds "a,b," and the
            // trailing comma is cut below, leaving "a,b".
            StringBuffer stringBuffer = new StringBuffer();
            if (storeDTO.getShipmentTypes() != null) {
                String[] arr = storeDTO.getShipmentTypes().split(",");
                for (String a : arr) {
                    if (a.equals(Constant.TransType.SELF.toString())) {
                        stringBuffer.append(Constant.TransType.SELF.getCaption() + ",");
                    }
                    if (a.equals(Constant.TransType.EXPRESS.toString())) {
                        stringBuffer.append(Constant.TransType.EXPRESS.getCaption() + ",");
                    }
                    if (a.equals(Constant.TransType.TAKEMEALNOW.toString())) {
                        stringBuffer.append(Constant.TransType.TAKEMEALNOW.getCaption() + ",");
                    }
                    if (a.equals(Constant.TransType.LOGISTICAL.toString())) {
                        stringBuffer.append(Constant.TransType.LOGISTICAL.getCaption() + ",");
                    }

                }

            }
            String s = stringBuffer.toString();
            // The cut happens only when the text is non-empty, since substring(0, -1) on an empty
            // buffer would throw. With no matching codes the view is set to an empty string.
            if (TextUtil.isValid(s)) {
                s = s.substring(0, stringBuffer.length() - 1);
            }
            trans_method.setText(s);
            // When the store has no name, a placeholder resource string is shown instead.
            if (storeDTO != null && storeDTO.getName() != null) {
                store_name.setText(storeDTO.getName());
            } else {
                store_name.setText(getString(R.string.current_no_data));
            }
        }
    }

    /**
     * Adds the counts of ON and OFF entries into the total, while the up count is taken from the
     * ON entry. For example, ON 12 and OFF 5 give all 17 and up 12. Entries with a null status or
     * count, or any other status, add nothing.
     */
    @Override
    public void showUpDown() {
        int allNum = 0;
        int upNum = 0;
        List<StoreProductCountDTO> storeProductCountDTOs = mPresenter.getStatusCountData();
        for (StoreProductCountDTO storeProductCountDTO : storeProductCountDTOs) {
            if (storeProductCountDTO.getStatus() != null) {
                switch (storeProductCountDTO.getStatus()) {
                    case ON:
                        if (storeProductCountDTO.getCount() != null) {
                            upNum = storeProductCountDTO.getCount();
                            allNum = allNum + storeProductCountDTO.getCount();
                        }
                        break;
                    case OFF:
                        if (storeProductCountDTO.getCount() != null) {
                            allNum = allNum + storeProductCountDTO.getCount();
                        }
                        break;
                }
            }
        }
        // Each string resource is a format pattern with one integer slot.
        all.setText(String.format(getString(R.string.all_number), allNum));
        up.setText(String.format(getString(R.string.up_number), upNum));


    }

    @Override
    public void storageUnenough(int storageUnenough) {
        storage_unenough.setText(String.format(getString(R.string.storage_unenough_tip), storageUnenough));
    }

    @Override
    public void unsaleProduct(int unsaleProduct) {
        unsale_product.setText(String.format(getString(R.string.unsale_product), unsaleProduct));
    }

    @Override
    public void setPresenter(StorePatrolContract.Presenter presenter) {
        mPresenter = presenter;

    }

    /**
     * Every id in this list gets a debouncing listener in the view binder that routes here; the
     * switch below tells them apart.
     */
    @OnClick({R.id.store_status_layout, R.id.trans_method_layout,
            R.id.person_manage_layout, R.id.good_up_down_layout, R.id.wait_take_layout,
            R.id.coupon_use_layout, R.id.cashier_layout, R.id.return_goods_layout,
            R.id.unseal_in_time_layout, R.id.storage_unenough_layout})
    @Override
    public void onClick(View view) {
        // Read once up front. Only the shipping-method branch uses it, and it may be null before
        // the first load.
        StoreDTO storeDTO = mPresenter.getStoreDetail();
        switch (view.getId()) {
            case R.id.storage_unenough_layout:
                IntentStart.getInstance().startStorageUnenoughActivity(getActivity());
                break;
            case R.id.wait_take_layout:
                IntentStart.getInstance().startWaitTakeTotalActivity(getActivity());
                break;
            case R.id.unseal_in_time_layout:
                IntentStart.getInstance().startUnsealInTimeActivity(getActivity());
                break;
            case R.id.return_goods_layout:
                //退货退款
                if (isStoreOpen()) {
                    IntentStart.getInstance().startReturnGoodsActivity(getActivity());
                }
                break;
            case R.id.cashier_layout:
                //收银台
                if (isStoreOpen())
                    IntentStart.getInstance().startCashierActivity(getActivity());
                break;
            case R.id.coupon_use_layout:

                // From API 23 the camera permission is checked at runtime. If it is missing,
                // PermissionsActivity is started for a result with REQUEST_CODE; older versions
                // open the scanner directly. The scan result comes back as an EventScanCode.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    if (mPermissionsChecker.lacksPermissions(PERMISSIONS)) {
                        PermissionsActivity.startActivityForResult(getActivity(), REQUEST_CODE, PERMISSIONS);
                    } else {

                        IntentStart.getInstance().startMipcaActivityCapture(getActivity(), ScanType.COUPON_CODE); // 优惠卷扫描
                    }
                } else {
                    IntentStart.getInstance().startMipcaActivityCapture(getActivity(), ScanType.COUPON_CODE); // 优惠卷扫描
                }
                break;
            case R.id.good_up_down_layout:
                IntentStart.getInstance().startGoodManageActivity(getActivity()); // 商品上下架
                break;
            case R.id.person_manage_layout:
                //人员管理
                if (Permissions.isHavePermissions("mall:store_clerk:view")) {
                    IntentStart.getInstance().startPersonManageListActivity(getActivity());

                } else {
                    showMessage(getString(R.string.no_permissions));
                }
                break;
            case R.id.trans_method_layout:
                //配送方式
                if (Permissions.isHavePermissions("mall:store:update")) {
                    if (storeDTO != null && storeDTO.getShipmentTypes() != null) {
                        StoreSetting storeSetting = new StoreSetting();
                        // storeStatus false marks this as the shipping-method dialog; the status
                        // dialog sets true.
                        storeSetting.setStoreStatus(false);
                        // Three options are offered. TAKEMEALNOW is shown by showStoreSetting but
                        // is not offered here.
                        List<StoreSetting.DataBean> dataBeanList = new ArrayList<>();
                        StoreSetting.DataBean dataBean1 = new StoreSetting.DataBean();
                        dataBean1.setName(Constant.TransType.SELF.getCaption());
                        dataBean1.setValue(Constant.TransType.SELF.toString());
                        dataBeanList.add(dataBean1);
                        StoreSetting.DataBean dataBean2 = new StoreSetting.DataBean();
                        dataBean2.setName(Constant.TransType.EXPRESS.getCaption());
                        dataBean2.setValue(Constant.TransType.EXPRESS.toString());
                        dataBeanList.add(dataBean2);
                        StoreSetting.DataBean dataBean4 = new StoreSetting.DataBean();
                        dataBean4.setName(Constant.TransType.LOGISTICAL.getCaption());
                        dataBean4.setValue(Constant.TransType.LOGISTICAL.toString());
                        dataBeanList.add(dataBean4);
                        // Each option whose value appears in the store's list starts selected. For
                        // example, a list holding the SELF and LOGISTICAL values pre-selects the
                        // first and third entries.
                        String[] arr = storeDTO.getShipmentTypes().split(",");
                        for (String a : arr) {
                            for (StoreSetting.DataBean dataBean : dataBeanList) {
                                if (a.equals(dataBean.getValue())) {
                                    dataBean.setSelect(true);
                                }
                            }
                        }
                        storeSetting.setDataBeanList(dataBeanList);
                        MyDialogUtils.showStoreStatusSelectDailog(getActivity(), getString(R.string.trans_method), storeSetting, new StoreStatusSelectDialog.OnConfirmClickListener() {
                            @Override
                            public void onConfirmClick(EventStoreStatusUpdate eventStoreStatusUpdate) {
                                // On confirm the selected values are collected, and an empty
                                // selection sends no update. isStoreStatus from the event is
                                // passed to updateStore unchanged.
                                if (eventStoreStatusUpdate.getDataBeanList() != null) {

                                    List<String> shippents = new ArrayList<>();
                                    for (StoreSetting.DataBean dataBean : eventStoreStatusUpdate.getDataBeanList()) {
                                        if (dataBean.isSelect()) {
                                            shippents.add(dataBean.getValue());
                                        }

                                    }
                                    if (shippents.size() != 0) {

                                        mPresenter.updateStore(shippents, eventStoreStatusUpdate.isStoreStatus());

                                    }


                                }

                            }
                        });


                    }

                } else {
                    showMessage(getString(R.string.no_permissions));

                }


                break;
            case R.id.store_status_layout:
                //店铺状态
                changeStoreStatus();
                break;
        }
    }

    /**
     * Offers OPEN, INACTIVE and CLOSE. It needs "mall:store:update" and a loaded status; without
     * permission a toast is shown, and without a status nothing opens.
     */
    private void changeStoreStatus() {
        StoreDTO storeDTO = mPresenter.getStoreDetail();
        if (Permissions.isHavePermissions("mall:store:update")) {
            if (storeDTO != null && storeDTO.getStatus() != null) {
                StoreSetting storeSetting = new StoreSetting();
                storeSetting.setStoreStatus(true);
                List<StoreSetting.DataBean> dataBeanList = new ArrayList<>();
                StoreSetting.DataBean dataBean1 = new StoreSetting.DataBean();
                dataBean1.setName(UpdateStoreStatusListDTO.StatusEnum.OPEN.getState());
                dataBean1.setValue(UpdateStoreStatusListDTO.StatusEnum.OPEN.toString());
                dataBeanList.add(dataBean1);

                StoreSetting.DataBean dataBean2 = new StoreSetting.DataBean();
                dataBean2.setName(UpdateStoreStatusListDTO.StatusEnum.INACTIVE.getState());
                dataBean2.setValue(UpdateStoreStatusListDTO.StatusEnum.INACTIVE.toString());
                dataBeanList.add(dataBean2);

                StoreSetting.DataBean dataBean3 = new StoreSetting.DataBean();
                dataBean3.setName(UpdateStoreStatusListDTO.StatusEnum.CLOSE.getState());
                dataBean3.setValue(UpdateStoreStatusListDTO.StatusEnum.CLOSE.toString());
                dataBeanList.add(dataBean3);


                // The current status is matched by checking whether its text contains each option
                // value, in list order. The first hit is selected and the search stops, so at most
                // one option starts selected.
                for (StoreSetting.DataBean dataBean : dataBeanList) {
                    if (storeDTO.getStatus().toString().contains(dataBean.getValue())) {
                        dataBean.setSelect(true);
                        break;
                    }
                }
                storeSetting.setDataBeanList(dataBeanList);
                MyDialogUtils.showStoreStatusSelectDailog(getActivity(), getString(R.string.store_status), storeSetting, new StoreStatusSelectDialog.OnConfirmClickListener() {
                    @Override
                    public void onConfirmClick(EventStoreStatusUpdate eventStoreStatusUpdate) {
                        // Works the same as the shipping dialog: selected values go to
                        // updateStore, and no selection means no call.
                        if (eventStoreStatusUpdate.getDataBeanList() != null) {
                            List<String> shippents = new ArrayList<>();
                            for (StoreSetting.DataBean dataBean : eventStoreStatusUpdate.getDataBeanList()) {
                                if (dataBean.isSelect()) {
                                    shippents.add(dataBean.getValue());
                                }

                            }
                            if (shippents.size() != 0) {

                                mPresenter.updateStore(shippents, eventStoreStatusUpdate.isStoreStatus());

                            }


                        }

                    }
                });

            }

        } else {
            showMessage(getString(R.string.no_permissions));

        }
    }

    /**
     * Compares the loaded status with OPEN by enum identity. When the store is not open it shows a
     * prompt, opens the status dialog, and returns false so the caller does not navigate.
     */
    private boolean isStoreOpen() {
        if (mPresenter.getStoreDetail().getStatus() != UpdateStoreStatusListDTO.StatusEnum.OPEN) {
            showMessage(getString(R.string.please_change_store_status));
            changeStoreStatus();
            return false;

        } else {
            return true;
        }
    }

    /**
     * Switching to this tab loads the store only while the status text is empty, that is, before
     * anything has been shown. Revisiting the tab therefore does not reload.
     */
    public void onEventMainThread(EventMenuClick event) {

        if (event != null) {

            if (event.getMenuType() != null) {
                if (event.getMenuType().equals(Constant.MenuType.storepatrol)) {

                    if (TextUtils.isEmpty(store_status.getText().toString().trim()))
                        mPresenter.getStoreById(true, true);
                }
            }
        }
    }

    /**
     * The guard is the reverse of the menu handler: an external refresh request reloads, with the
     * first flag false, only when data has already been shown.
     */
    public void onEventMainThread(EventRefreshStorePatrol event) {

        if (event != null) {

            if (event.isRefreshHome()) {
                if (!TextUtils.isEmpty(store_status.getText().toString().trim()))
                    mPresenter.getStoreById(false, true);
            }
        }
    }

    /**
     * Scan results arrive here. Only coupon codes are acted on, opening the coupon screen with the
     * scanned code, and events missing a code or type are ignored.
     */
    public void onEventMainThread(EventScanCode event) {
        if (event != null && event.getScanCode() != null && event.getScanType() != null) {

            switch (event.getScanType()) {
                case COUPON_CODE:
                    IntentStart.getInstance().startCouponUseActivity(getActivity(), event.getScanCode());
                    break;
                default:
                    break;
            }

        }
    }

    /**
     * A denial from PermissionsActivity under REQUEST_CODE shows a failure toast; every other
     * result opens the coupon scanner.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == REQUEST_CODE && resultCode == PermissionsActivity.PERMISSIONS_DENIED) {
            showMessage(getString(R.string.authorization_failure));

        } else {
            IntentStart.getInstance().startMipcaActivityCapture(getActivity(), ScanType.COUPON_CODE); // 优惠卷扫描

        }
    }

    /**
     * The presenter unsubscribes before the base teardown runs. Unregistering from EventBus
     * afterward stops the handlers from reaching this fragment.
     */
    @Override
    public void onDestroy() {
        mPresenter.unsubscribe();
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
