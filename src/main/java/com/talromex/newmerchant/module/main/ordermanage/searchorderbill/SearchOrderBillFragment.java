/*
 * Lets a merchant find orders by a typed or scanned code and act on each result row. User actions
 * call methods on mPresenter, and the presenter answers through the contract callbacks here, which
 * fill the list adapter or open dialogs. mPresenter is assigned only in setPresenter:
 * initalizeData builds the presenter with this view, does not store it, and uses mPresenter right
 * away. Scan results arrive as EventBus events in onEventMainThread, and the scanType field
 * remembers which scan a camera-permission detour belongs to. Every dialog is opened through
 * showDialog and kept in the shared menuDialog field.
 */
package com.talromex.newmerchant.module.main.ordermanage.searchorderbill;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.talromex.gomorelibrary.utils.DateUtil;
import com.talromex.gomorelibrary.utils.DensityUtil;
import com.talromex.gomorelibrary.utils.DialogUtils;
import com.talromex.gomorelibrary.utils.StringUtils;
import com.talromex.gomorelibrary.view.sweetdialog.SweetAlertDialog;
import com.talromex.newmerchant.NewMerchantApplication;
import com.talromex.newmerchant.R;
import com.talromex.newmerchant.base.BaseFragment;
import com.talromex.newmerchant.base.Constant;
import com.talromex.newmerchant.base.IntentStart;
import com.talromex.newmerchant.model.EventScanCode;
import com.talromex.newmerchant.model.OfflineOrderParam;
import com.talromex.newmerchant.model.PayMethodType;
import com.talromex.newmerchant.model.ScanType;
import com.talromex.newmerchant.model.swagger.InsertRefundDTO;
import com.talromex.newmerchant.model.swagger.OrderDeliveryDTO;
import com.talromex.newmerchant.model.swagger.OrderListDTO;
import com.talromex.newmerchant.model.swagger.RefundDTO;
import com.talromex.newmerchant.model.swagger.TrackingCompanyEnum;
import com.talromex.newmerchant.model.swagger.UserDTO;
import com.talromex.newmerchant.module.createorder.adapter.OrderPayMethodAdapter;
import com.talromex.newmerchant.module.main.ordermanage.adapter.ImageViewAdapter;
import com.talromex.newmerchant.module.main.ordermanage.adapter.OrderBillAdapter;
import com.talromex.newmerchant.module.main.ordermanage.adapter.RiderStatusAdapter;
import com.talromex.newmerchant.module.system.PermissionsActivity;
import com.talromex.newmerchant.utils.EditTextUtil;
import com.talromex.newmerchant.utils.MyDialogUtils;
import com.talromex.newmerchant.utils.PermissionsChecker;
import com.talromex.newmerchant.utils.TextUtil;
import com.talromex.newmerchant.utils.ToastShowUtils;
import com.talromex.newmerchant.view.CustomLoadMoreView;
import com.talromex.newmerchant.view.MyGridLayoutManager;
import com.talromex.newmerchant.view.MyLinearLayoutManager;
import com.talromex.newmerchant.view.dialog.ProjectCommonView;
import com.talromex.newmerchant.view.dialog.ReasonDialog;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * @描述 搜索订单Fragment
 */
public class SearchOrderBillFragment extends BaseFragment implements SearchOrderBillContract.View, BaseQuickAdapter.RequestLoadMoreListener {
    /**
     * Passed to PermissionsActivity and matched in onActivityResult, so that a scan can resume
     * after the camera permission prompt.
     */
    static final int REQUEST_CODE = 1002;//权限请求码
    /**
     * The only permission checked before starting the camera scanner.
     */
    static final String[] PERMISSIONS = new String[]{android.Manifest.permission.CAMERA};//请求权限集合
    private PermissionsChecker mPermissionsChecker;//权限管理
    @Bind(R.id.edt_search)
    EditText editTextSearch;
    @Bind(R.id.img_delete_search)
    ImageView imgDeleteSearch;
    @Bind(R.id.order_bill_list)
    RecyclerView order_bill_list;
    /**
     * Pay-method popup built by showPayMethod and dismissed by its item listener and by
     * selectPayMethodSuccess, so it is null until showPayMethod has run once.
     */
    PopupWindow popupWindow;
    /**
     * Reassigned each time getInputTrackingDialogView builds a dialog. onEventMainThread and the
     * confirm handler therefore always reach the views of the most recently built tracking dialog.
     */
    private TextView txt_tracking_company;//快递公司
    private EditText edt_tracking_number;//跟踪号码
    private SearchOrderBillContract.Presenter mPresenter;
    private OrderBillAdapter orderBillAdapter;
    /**
     * The scan to start once PermissionsActivity returns. The scan buttons set it before launching
     * that activity, and onActivityResult reads it. MEMBER is used only if a permission result
     * arrives before either button has set it.
     */
    ScanType scanType = ScanType.MEMBER;
    /**
     * Guide chosen in the designate-guides dialog. It is not cleared after claimGuide, so a later
     * dialog opens with this user already shown and selected.
     */
    UserDTO selectGuidesUser = null;
    /**
     * Set when the offline-cashier control of a row is tapped, then read by showPayMethod, the
     * cash screen and initiatePay after a PAY_CODE scan.
     */
    OfflineOrderParam offlineOrderParam;
    /**
     * Set by the pay-method item listener and read when a PAY_CODE scan result arrives, so the
     * payment uses the method picked last.
     */
    PayMethodType payMethodType;
    /**
     * The dialog most recently opened by showDialog. Every cancel or back handler dismisses
     * whatever this field holds when it is clicked.
     */
    private Dialog menuDialog;

    @Override
    protected int getLayoutView() {
        return R.layout.search_order_bill_fragment;
    }

    public static SearchOrderBillFragment getInstance() {
        return new SearchOrderBillFragment();
    }

    @Override
    protected void initalizeData() {
        super.initalizeData();
        // Registration lets onEventMainThread receive scan results; onDestroyView unregisters.
        EventBus.getDefault().register(this);
        // The constructed presenter is not kept here; the mPresenter used just below is the one
        // handed back through setPresenter.
        new SearchOrderBillPresenter(NewMerchantApplication.getInstance().
                getRepositoryComponent().getDataRepository(), this);
        mPermissionsChecker = new PermissionsChecker(getActivity());
        // A code passed as the SearchOrderBillScanCode extra of the hosting activity's intent
        // fills the search box and runs a query at once. The first argument is false here and true
        // only in onLoadMoreRequested.
        if (getActivity().getIntent() != null) {
            String scanCode = getActivity().getIntent().getStringExtra("SearchOrderBillScanCode");
            if (StringUtils.isNotEmpty(scanCode)) {
                editTextSearch.setText(scanCode);
                mPresenter.queryOrtderBill(false, editTextSearch.getText().toString());
            }
        }
    }

    @Override
    protected void initalizeViews() {
        super.initalizeViews();
        //搜索框
        EditTextUtil.searchRealTimeEditText(editTextSearch, imgDeleteSearch, new EditTextUtil.EditTextSearchListener() {
            @Override
            public void search(View view, String searchString) {
                List<OrderListDTO> list = new ArrayList<>();
                switch (view.getId()) {
                    case R.id.edt_search:
                        if (TextUtils.isEmpty(searchString)) {
                            orderBillAdapter.setNewData(list);
                        }
                        break;
                    case R.id.img_delete_search:
                        orderBillAdapter.setNewData(list);
                        break;
                }
            }
        });
        //监听软件盘确定搜索
        editTextSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                closeInputWindow();
                if (StringUtils.isNotEmpty(editTextSearch.getText().toString())) {
                    mPresenter.queryOrtderBill(false, editTextSearch.getText().toString());
                }
                return false;
            }
        });
        //初始化订单列表
        orderBillAdapter = new OrderBillAdapter(getActivity(), mPresenter.getData());
        MyLinearLayoutManager myLinearLayoutManager = new MyLinearLayoutManager(getActivity());
        order_bill_list.setLayoutManager(myLinearLayoutManager);
        order_bill_list.setAdapter(orderBillAdapter);
        orderBillAdapter.openLoadAnimation(5);
        // Scrolling to the end of order_bill_list calls onLoadMoreRequested, which asks for the
        // next page of the same search.
        orderBillAdapter.setOnLoadMoreListener(this, order_bill_list);
        orderBillAdapter.setLoadMoreView(new CustomLoadMoreView());
        orderBillAdapter.setEnableLoadMore(true);
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.no_data, null);
        // The no_data layout is shown whenever the adapter holds no rows, including after the
        // search box is cleared.
        orderBillAdapter.setEmptyView(view);
        //订单列表点击事件
        orderBillAdapter.setExpandClickListener(new OrderBillAdapter.ExpendClickListener() {
            @Override
            public void expandClick(View view, int position, final OrderListDTO orderListDTO) {
                switch (view.getId()) {
                    case R.id.txt_offline_cashier://线下支付
                        // The cash total is passed for both of the last two arguments.
                        // showPayMethod does nothing unless offlineOrderParam is set, so the
                        // assignment must come first.
                        offlineOrderParam = new OfflineOrderParam(orderListDTO.getId(), orderListDTO.getCashTotal(), orderListDTO.getCashTotal());
                        showPayMethod();
                        break;
                    case R.id.merchant_distribution_expand:
                        mPresenter.getStoreById(orderListDTO);
                        break;
                    case R.id.rider_status:
                        mPresenter.getOrderDelivery(orderListDTO.getId());
                        break;
                    case R.id.good_expand:// 跳转到商品详情
                        // A null business type does nothing. CATERING opens the meal detail, and
                        // any other value opens the normal detail.
                        if (orderListDTO.getBusiness() != null) {
                            switch (orderListDTO.getBusiness()) {
                                case CATERING://餐饮订单
                                    mPresenter.getMealOrderDetail(orderListDTO);
                                    break;
                                default://普通订单
                                    mPresenter.getNormalOrderDetail(orderListDTO);
                                    break;
                            }
                        }
                        break;
                    case R.id.txt_view_tracking://查看跟踪号码
                        mPresenter.getOrderTrackingNumAndCom(orderListDTO);
                        break;
                    case R.id.txt_input_tracking://录入跟踪号码
                        showDialog(getInputTrackingDialogView(orderListDTO));
                        break;
                    case R.id.txt_confirm_delivery://配送完成
                        mPresenter.orderConfirm(orderListDTO.getId());
                        break;
                    case R.id.txt_merchant_Distribution://商家配送
                        // A row with no delivery status goes to merchantDelivery; any status at
                        // all goes to merchantDistribution.
                        if (orderListDTO.getDeliveryStatus() == null) {
                            mPresenter.merchantDelivery(orderListDTO.getId());
                        } else {
                            mPresenter.merchantDistribution(orderListDTO.getId());
                        }
                        break;
                    case R.id.txt_pushThirdAgain:
                        mPresenter.pushThirdAgain(orderListDTO.getId());
                        break;
                    case R.id.txt_order_stock:
                        mPresenter.orderStock(orderListDTO.getId());
                        break;
                    case R.id.txt_confirm_order:
                        //确认取货
                        if (orderListDTO != null && orderListDTO.getId() != null) {
                            DialogUtils.confirmDialog(getActivity(), getString(R.string.tips), getString(R.string.sure_take_goods)
                                    , new SweetAlertDialog.OnSweetClickListener() {
                                        @Override
                                        public void onClick(SweetAlertDialog sweetAlertDialog) {
                                            mPresenter.orderConfirm(orderListDTO.getId());
                                            DialogUtils.closeLoadingDialog();
                                        }
                                    });
                        }
                        break;
                    case R.id.assign_order:
                        mPresenter.assignOrder(orderListDTO.getId());
                        break;
                    case R.id.claim_guide://选择导购员
                        // Guides already cached by the presenter open the dialog directly.
                        // Otherwise queryUser fetches them, and showDesignateGuidesDialogView is
                        // the callback that opens the same dialog.
                        if (mPresenter.getUserList().size() > 0) {
                            showDesignateGuidesDialogView(orderListDTO.getId(), mPresenter.getUserList());
                        } else {
                            mPresenter.queryUser(orderListDTO.getId());
                        }
                        break;
                    case R.id.all_return_cash://全部退款
                        if (orderListDTO != null && orderListDTO.getId() != null) {
                            // The reason entered in the dialog becomes the apply reason of the
                            // refund record sent to createRefused.
                            MyDialogUtils.showReasonDailog(getActivity(), false, new ReasonDialog.OnReasonClickListener() {
                                @Override
                                public void onClick(String reason) {
                                    InsertRefundDTO insertRefundDTO = new InsertRefundDTO();
                                    insertRefundDTO.setOrderId(orderListDTO.getId());
                                    insertRefundDTO.setApplyReason(reason);
                                    mPresenter.createRefused(insertRefundDTO);
                                }
                            });
                        }
                        break;
                    // Rejecting, passing and viewing a refund all call getOrderRefused. They
                    // differ in the DoOptionEnum value and the reason, and in the third argument,
                    // which is true only for return_detail.
                    case R.id.reject_refund://拒绝退款
                        if (orderListDTO != null && orderListDTO.getId() != null) {
                            MyDialogUtils.showReasonDailog(getActivity(), true, new ReasonDialog.OnReasonClickListener() {
                                @Override
                                public void onClick(String reason) {
                                    mPresenter.getOrderRefused(orderListDTO.getId(), true, false, SearchOrderBillPresenter.DoOptionEnum.doReject, reason);
                                }
                            });
                        }
                        break;
                    case R.id.pass_refund:
                        //通过退款
                        if (orderListDTO != null && orderListDTO.getId() != null) {
                            DialogUtils.confirmDialog(getActivity(), getString(R.string.tips), getString(R.string.sure_return)
                                    , new SweetAlertDialog.OnSweetClickListener() {
                                        @Override
                                        public void onClick(SweetAlertDialog sweetAlertDialog) {
                                            mPresenter.getOrderRefused(orderListDTO.getId(), true, false, SearchOrderBillPresenter.DoOptionEnum.doPass, null);
                                            DialogUtils.closeLoadingDialog();
                                        }
                                    });
                        }
                        break;
                    case R.id.return_detail:
                        if (orderListDTO != null && orderListDTO.getId() != null) {
                            mPresenter.getOrderRefused(orderListDTO.getId(), true, true, SearchOrderBillPresenter.DoOptionEnum.doShow, null);
                        }
                        break;
                    default:
                        break;
                }
            }
        });
    }

    //关闭软件盘
    private void closeInputWindow() {
        // Hiding by the decor view's window token works whichever view in the window currently
        // holds focus.
        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(getActivity().getWindow().getDecorView().getWindowToken(), 0);
    }

    @Override
    public void showProgressDialog() {
        MyDialogUtils.showLoadingDialog(getActivity(), this.getResources().
                getString(R.string.loading));
    }

    @Override
    public void hideProgressDialog() {
        MyDialogUtils.closeLoadingDialog();
    }

    @Override
    public void showMessage(String msg) {
        // A null message is skipped without a toast.
        if (msg != null) {
            ToastShowUtils.showToastMsg(getActivity(), msg);
        }
    }

    @Override
    public void showErrorMessage(String msg) {
        if (msg != null) {
            ToastShowUtils.showToastErrorMsg(getActivity(), msg);
        }
    }

    @Override
    public void reflashComplete(List<OrderListDTO> list) {
        // Replaces all rows and is used for a fresh query; loadMoreComplete appends instead.
        orderBillAdapter.setNewData(list);
    }

    @Override
    public void loadMoreComplete(boolean loadMoreEnd, List<OrderListDTO> list) {
        // The page is appended before the footer state changes. loadMoreEnd stops further
        // load-more requests, while loadMoreComplete lets the next scroll to the end request
        // another page.
        orderBillAdapter.addData(list);
        if (loadMoreEnd) {
            orderBillAdapter.loadMoreEnd();
        } else {
            orderBillAdapter.loadMoreComplete();
        }
    }

    @Override
    public void notifyAdapter() {
        orderBillAdapter.notifyDataSetChanged();
    }

    @Override
    public void refresh() {
        // Re-runs a fresh query with whatever text is currently in the search box, for instance
        // after the presenter has changed an order.
        mPresenter.queryOrtderBill(false, editTextSearch.getText().toString());
    }

    @Override
    public void showRefundDetail(RefundDTO refundDTO) {
        showDialog(getDialogView(refundDTO));
    }

    @Override
    public void setPresenter(SearchOrderBillContract.Presenter presenter) {
        this.mPresenter = presenter;
    }

    @Override
    public void onDestroyView() {
        // Unregistering before super.onDestroyView stops scan events from reaching views that are
        // being torn down.
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }

    /**
     * 显示dialog
     */
    private void showDialog(View mMenuView) {
        // A view can have only one parent. If the view is already attached, that parent's children
        // are all removed so setContentView can take it.
        ViewGroup parent = (ViewGroup) mMenuView.getParent();
        if (parent != null) {
            parent.removeAllViews();
        }
        // A new Dialog is built on every call, and menuDialog is pointed at it. The previous
        // dialog is not dismissed here.
        menuDialog = new Dialog(getActivity(), R.style.MenuDialogStyle);
        menuDialog.setContentView(mMenuView);

        Window window = menuDialog.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        //宽度设置为屏幕的4/5
        int screenW = DensityUtil.getScreenW(getActivity());
        // The width is multiplied before dividing to limit integer truncation: a 1080-pixel screen
        // gives 4*1080/5 = 864, and a 1920-pixel height gives 640.
        lp.width = 4 * screenW / 5;
        //高度设置为屏幕的1/3
        lp.height = DensityUtil.getScreenH(getActivity()) * 1 / 3;
        window.setGravity(Gravity.CENTER);
        window.setWindowAnimations(R.style.MenuDialogAnimation);
        menuDialog.setCanceledOnTouchOutside(true);// 设置点击dialog外部消失
        menuDialog.show();
    }

    /**
     * @描述 dialog弹出框
     */
    private View getDialogView(RefundDTO refundDTO) {
        View mMenuView = LayoutInflater.from(getActivity()).inflate(R.layout.check_apply_return_layout, null);
        ImageView dialog_cancel = (ImageView) mMenuView.findViewById(R.id.dialog_cancel);
        TextView time = (TextView) mMenuView.findViewById(R.id.time);
        TextView reason = (TextView) mMenuView.findViewById(R.id.reason);
        RecyclerView recyclerView = (RecyclerView) mMenuView.findViewById(R.id.recyclerView);

        // A missing apply time or an invalid reason leaves that text view as the layout defines
        // it.
        if (refundDTO.getApplyTime() != null) {
            time.setText(DateUtil.dateToString(refundDTO.getApplyTime(), "yyyy-MM-dd HH:mm:ss"));
        }
        if (TextUtil.isValid(refundDTO.getApplyReason())) {
            reason.setText(refundDTO.getApplyReason());
        }
        List<String> imageUrls = new ArrayList<>();
        // The image field is a comma-separated list: "a,b" becomes two entries. When
        // TextUtil.isValid rejects the field the list stays empty, and the strip shows no images.
        if (TextUtil.isValid(refundDTO.getDescriptionImageUrls())) {
            String[] imageUrlArray = refundDTO.getDescriptionImageUrls().split(",");
            imageUrls.addAll(Arrays.asList(imageUrlArray));
        }

        ImageViewAdapter imageViewAdapter = new ImageViewAdapter(getActivity(), imageUrls);
        // The refund images scroll horizontally in a single row.
        MyLinearLayoutManager myLinearLayoutManager = new MyLinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);
        recyclerView.setLayoutManager(myLinearLayoutManager);
        recyclerView.setAdapter(imageViewAdapter);

        dialog_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 隐藏对话框
                if (menuDialog != null && menuDialog.isShowing()) {
                    menuDialog.dismiss();
                }
            }
        });
        return mMenuView;
    }

    /**
     * @描述 录入跟踪号码
     */
    private View getInputTrackingDialogView(final OrderListDTO orderListDTO) {
        View mMenuView = LayoutInflater.from(getActivity()).inflate(R.layout.input_tracking_layout, null);
        // Overwrites the shared fields so that a scanned tracking number lands in this dialog's
        // number field.
        txt_tracking_company = (TextView) mMenuView.findViewById(R.id.txt_tracking_company);
        edt_tracking_number = (EditText) mMenuView.findViewById(R.id.edt_tracking_number);
        //选择订单跟踪快递公司
        txt_tracking_company.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The picked position is mapped back through a second
                // TrackingCompanyEnum.getAllValues() call, so both calls must return the same
                // order.
                ProjectCommonView.selectStrings(getActivity(), TrackingCompanyEnum.getAllValues(), new ProjectCommonView.ProjectListListener() {
                    @Override
                    public void selectPosition(int position) {
                        txt_tracking_company.setText(TrackingCompanyEnum.getAllValues().get(position));
                    }
                });
            }
        });
        //扫码录入订单跟踪号
        mMenuView.findViewById(R.id.img_scan).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Runtime permissions exist only from Android M on. Older versions start the
                // camera directly. Newer ones record ORDER in scanType before the permission
                // screen, so onActivityResult reopens the right scanner.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    //检查权限
                    if (mPermissionsChecker.lacksPermissions(PERMISSIONS)) {
                        scanType = ScanType.ORDER;
                        PermissionsActivity.startActivityForResult(getActivity(), REQUEST_CODE, PERMISSIONS);
                    } else {
                        // 扫描条形码，准备启动相机
                        IntentStart.getInstance().startMipcaActivityCapture(getActivity(), ScanType.ORDER);
                    }
                } else {
                    // 扫描条形码，准备启动相机
                    IntentStart.getInstance().startMipcaActivityCapture(getActivity(), ScanType.ORDER);
                }
            }
        });
        //取消
        mMenuView.findViewById(R.id.txt_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 隐藏对话框
                if (menuDialog != null && menuDialog.isShowing()) {
                    menuDialog.dismiss();
                }
            }
        });
        //确定
        mMenuView.findViewById(R.id.txt_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both values are trimmed, so whitespace alone counts as empty. The company is
                // checked before the number, and the dialog is dismissed only once both pass.
                String trackingCompany = txt_tracking_company.getText().toString().trim();
                String trackingNumber = edt_tracking_number.getText().toString().trim();
                if (StringUtils.isEmpty(trackingCompany)) {
                    showMessage(getString(R.string.select_tracking_company));
                } else if (StringUtils.isEmpty(trackingNumber)) {
                    showMessage(getString(R.string.input_tracking_number));
                } else {
                    menuDialog.dismiss();
                    mPresenter.completeOrderTracking(orderListDTO.getId(), trackingCompany, trackingNumber);
                }
            }
        });
        return mMenuView;
    }

    /**
     * @描述 选择导购员
     */
    private View getDesignateGuidesDialogView(final String orderId, final List<UserDTO> userList) {
        View mMenuView = LayoutInflater.from(getActivity()).inflate(R.layout.designate_sale_guides_layout, null);
        final TextView txt_select_guides = (TextView) mMenuView.findViewById(R.id.txt_select_guides);
        // Shows the guide remembered from an earlier dialog, with a null name shown as empty text.
        if (selectGuidesUser != null) {
            txt_select_guides.setText(selectGuidesUser.getRealName() == null ? "" : selectGuidesUser.getRealName());
        }
        // Names are kept in the same order as userList, with a null name as "", so a picked
        // position indexes the same user in both lists.
        final List<String> stringList = new ArrayList<>();
        for (UserDTO user : userList) {
            stringList.add(user.getRealName() == null ? "" : user.getRealName());
        }
        //选择导购员
        mMenuView.findViewById(R.id.layout_select_guides).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ProjectCommonView.selectStrings(getActivity(), stringList, new ProjectCommonView.ProjectListListener() {
                    @Override
                    public void selectPosition(int position) {
                        txt_select_guides.setText(stringList.get(position));
                        selectGuidesUser = userList.get(position);
                    }
                });
            }
        });
        //cancel
        mMenuView.findViewById(R.id.txt_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 隐藏对话框
                if (menuDialog != null && menuDialog.isShowing()) {
                    menuDialog.dismiss();
                }
            }
        });
        //confirm
        mMenuView.findViewById(R.id.txt_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Confirming without a chosen guide only shows a message and keeps the dialog
                // open.
                if (selectGuidesUser != null) {
                    menuDialog.dismiss();
                    mPresenter.claimGuide(selectGuidesUser.getId(), selectGuidesUser.getRealName(), orderId);
                } else {
                    showMessage("请先选择导购员");
                }
            }
        });
        return mMenuView;
    }

    /**
     * @描述 骑士状态
     */
    private View getRiderStatusDialogView(List<OrderDeliveryDTO> orderDeliveryList) {
        View mMenuView = LayoutInflater.from(getActivity()).inflate(R.layout.rider_status_layout, null);
        RecyclerView recycler_view = (RecyclerView) mMenuView.findViewById(R.id.recycler_view);
        recycler_view.setLayoutManager(new MyLinearLayoutManager(getActivity()));
        // Delivery records are listed vertically in the order the presenter supplied them.
        RiderStatusAdapter adapter = new RiderStatusAdapter(getActivity(), orderDeliveryList);
        recycler_view.setAdapter(adapter);

        mMenuView.findViewById(R.id.txt_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Back dismisses whatever menuDialog holds, which is this dialog while it is the
                // latest one shown.
                menuDialog.dismiss();
            }
        });
        return mMenuView;
    }

    @Override
    public void onLoadMoreRequested() {
        // true marks a next-page request for the current text; every other call passes false.
        mPresenter.queryOrtderBill(true, editTextSearch.getText().toString());
    }

    @OnClick({R.id.img_back, R.id.img_search, R.id.img_scan})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.img_search://查询
                // The search icon queries only when the box has text; an empty box does nothing.
                if (StringUtils.isNotEmpty(editTextSearch.getText().toString())) {
                    mPresenter.queryOrtderBill(false, editTextSearch.getText().toString());
                }
                break;
            case R.id.img_scan://扫码
                //版本判断
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    //检查权限
                    if (mPermissionsChecker.lacksPermissions(PERMISSIONS)) {
                        // PENDING_CODE is recorded so that onActivityResult starts this same scan
                        // once permission is granted.
                        scanType = ScanType.PENDING_CODE;
                        PermissionsActivity.startActivityForResult(getActivity(), REQUEST_CODE, PERMISSIONS);
                    } else {
                        // 扫描条形码，准备启动相机
                        IntentStart.getInstance().startMipcaActivityCapture(getActivity(), ScanType.PENDING_CODE);
                    }
                } else {
                    // 扫描条形码，准备启动相机
                    IntentStart.getInstance().startMipcaActivityCapture(getActivity(), ScanType.PENDING_CODE);
                }
                break;
            case R.id.img_back://返回
                getActivity().finish();
                break;
        }
    }

    /**
     * @param eventScanCode 扫描结果
     * @描述 回调扫描结果
     */
    public void onEventMainThread(EventScanCode eventScanCode) {
        // Events lacking a code or a type are ignored, and so are types other than the three
        // handled below.
        if (eventScanCode != null && eventScanCode.getScanCode() != null && eventScanCode.getScanType() != null) {
            switch (eventScanCode.getScanType()) {
                case ORDER:
                    // Puts the scanned number into the latest tracking dialog and moves the cursor
                    // to the end; a 5-character code gives selection 5.
                    edt_tracking_number.setText(eventScanCode.getScanCode());
                    edt_tracking_number.setSelection(eventScanCode.getScanCode().length());
                    break;
                case PENDING_CODE:
                    // Every "VM" in the scanned text is removed before it fills the box and is
                    // queried, so "VM123" becomes "123".
                    editTextSearch.setText(eventScanCode.getScanCode().replace("VM", ""));
                    mPresenter.queryOrtderBill(false, editTextSearch.getText().toString());
                    break;
                case PAY_CODE:
                    // Pays with the order and method recorded when the pay-method popup was used.
                    mPresenter.initiatePay(offlineOrderParam, payMethodType, eventScanCode.getScanCode());
                    break;
            }
        }
    }

    @Override
    public void toOrderStatusQuery(OfflineOrderParam offlineOrderParam) {
        IntentStart.getInstance().startOrderStatusQueryActivity(getActivity(), offlineOrderParam);
    }

    @Override
    public void selectPayMethodSuccess(PayMethodType payMethod, OfflineOrderParam offlineOrderParam) {
        // Switches on the payMethodType field, which was set by the popup's item listener.
        // popupWindow must already exist, because the scanner and cash branches dismiss it.
        switch (payMethodType) {
            case ALIPAY_BAR_PAY://支付宝支付
            case WXPAY_MICRO_PAY://微信支付
            case CARDPAY://银行卡支付
                scanType = ScanType.PAY_CODE;
                popupWindow.dismiss();
                IntentStart.getInstance().startMipcaActivityCapture(getActivity(), ScanType.PAY_CODE);
                break;
            case CASHPAY://现金支付
                popupWindow.dismiss();
                IntentStart.getInstance().startCashPayMethodActivity(getActivity(), offlineOrderParam);
                break;
            default:
                showErrorMessage("暂不支持的支付方式");
                break;
        }
    }

    @Override
    public void showDesignateGuidesDialogView(String orderId, List<UserDTO> userList) {
        showDialog(getDesignateGuidesDialogView(orderId, userList));
    }

    @Override
    public void showOrderDeliveryList(List<OrderDeliveryDTO> orderDeliveryList) {
        showDialog(getRiderStatusDialogView(orderDeliveryList));
    }

    private void showPayMethod() {
        // Does nothing unless a row's offline-cashier control has set offlineOrderParam. The
        // methods are shown three per row.
        if (offlineOrderParam != null) {
            View view = LayoutInflater.from(getActivity()).inflate(R.layout.layout_order_select_pay_method, null);
            RecyclerView pay_method_list = (RecyclerView) view.findViewById(R.id.pay_method_list);
            OrderPayMethodAdapter orderPayMethodAdapter = new OrderPayMethodAdapter(Constant.getPayMethodList());
            MyGridLayoutManager myGridLayoutManager = new MyGridLayoutManager(getActivity(), 3);
            pay_method_list.setLayoutManager(myGridLayoutManager);
            pay_method_list.setAdapter(orderPayMethodAdapter);
            orderPayMethodAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {

                    // The tapped position is read back from a fresh Constant.getPayMethodList()
                    // call, the same source the adapter was built on.
                    payMethodType = Constant.getPayMethodList().get(position);
                    //开始支付接口
                    switch (payMethodType) {
                        case ALIPAY_BAR_PAY://支付宝支付
                        case WXPAY_MICRO_PAY://微信支付
                        case CARDPAY://银行卡支付
                            popupWindow.dismiss();
                            IntentStart.getInstance().startMipcaActivityCapture(getActivity(), ScanType.PAY_CODE);
                            break;
                        case CASHPAY://现金支付
                            popupWindow.dismiss();
                            IntentStart.getInstance().startCashPayMethodActivity(getActivity(), offlineOrderParam);
                            break;
                        default:
                            showErrorMessage("暂不支持的支付方式");
                            break;
                    }

                }
            });

            View root_view = view.findViewById(R.id.root_view);
            // The popup covers the whole window and is anchored to the bottom. A tap on its
            // root_view background dismisses it.
            popupWindow = new PopupWindow(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT);
            popupWindow.setContentView(view);
            popupWindow.setAnimationStyle(R.style.MenuDialogAnimation);
            popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                }
            });
            root_view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    popupWindow.dismiss();
                }
            });
            popupWindow.showAtLocation(root_view, Gravity.BOTTOM, 0, 0);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        //拒绝时，没有进入扫码界面，所以管理返回
        if (requestCode == REQUEST_CODE && resultCode == PermissionsActivity.PERMISSIONS_DENIED) {
            showMessage(getString(R.string.authorization_failure));
        } else if (requestCode == REQUEST_CODE) {
            // 扫描条形码，准备启动相机
            IntentStart.getInstance().startMipcaActivityCapture(getActivity(), scanType);
        }
    }
}
