/*
 * Shows the merchant's orders for a chosen date range and status tab, and runs per-order actions
 * through the presenter: delivery, tracking entry, refunds, guide assignment and the offline
 * cashier. initalizeData registers on EventBus, builds the presenter and seeds the range with
 * today. mPresenter is assigned only in setPresenter, and initalizeViews builds the adapter from
 * mPresenter.getData(), so the presenter must be set by then. Tab changes, pull-to-refresh, the
 * date dialog and refresh events reload page one with the current billType and selectTime, while
 * load-more appends. Scan results arrive as a NewLand broadcast or an EventScanCode, and the
 * shared scanType field set when the scan started decides what each result is used for.
 */
package com.talromex.newmerchant.module.main.ordermanage;

import android.Manifest;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import cn.qqtheme.framework.picker.DatePicker;
import cn.qqtheme.framework.picker.WheelPicker;
import cn.qqtheme.framework.util.ConvertUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.talromex.gomorelibrary.utils.DensityUtil;
import com.talromex.gomorelibrary.utils.DialogUtils;
import com.talromex.gomorelibrary.utils.StringUtils;
import com.talromex.gomorelibrary.view.sweetdialog.SweetAlertDialog;
import com.talromex.newmerchant.NewMerchantApplication;
import com.talromex.newmerchant.R;
import com.talromex.newmerchant.base.BaseFragmentV4;
import com.talromex.newmerchant.base.Constant;
import com.talromex.newmerchant.base.IntentStart;
import com.talromex.newmerchant.data.remote.bean.response.Attachment;
import com.talromex.newmerchant.model.EventRefreshOrder;
import com.talromex.newmerchant.model.EventScanCode;
import com.talromex.newmerchant.model.OfflineOrderParam;
import com.talromex.newmerchant.model.PayMethodType;
import com.talromex.newmerchant.model.ScanType;
import com.talromex.newmerchant.model.SelectTime;
import com.talromex.newmerchant.model.event.EventMenuClick;
import com.talromex.newmerchant.model.swagger.InsertRefundDTO;
import com.talromex.newmerchant.model.swagger.OrderDeliveryDTO;
import com.talromex.newmerchant.model.swagger.OrderListDTO;
import com.talromex.newmerchant.model.swagger.RefundDTO;
import com.talromex.newmerchant.model.swagger.TrackingCompanyEnum;
import com.talromex.newmerchant.model.swagger.UserDTO;
import com.talromex.newmerchant.module.createorder.adapter.OrderPayMethodAdapter;
import com.talromex.newmerchant.module.main.MainActivity;
import com.talromex.newmerchant.module.main.ordermanage.adapter.ImageViewAdapter;
import com.talromex.newmerchant.module.main.ordermanage.adapter.OrderBillAdapter;
import com.talromex.newmerchant.module.main.ordermanage.adapter.RiderStatusAdapter;
import com.talromex.newmerchant.module.system.PermissionsActivity;
import com.talromex.newmerchant.utils.DateUtil;
import com.talromex.newmerchant.utils.MyDialogUtils;
import com.talromex.newmerchant.utils.PermissionsChecker;
import com.talromex.newmerchant.utils.SoftKeyBoardListener;
import com.talromex.newmerchant.utils.TextUtil;
import com.talromex.newmerchant.utils.ToastShowUtils;
import com.talromex.newmerchant.utils.newland.NewLandUtils;
import com.talromex.newmerchant.view.CustomLoadMoreView;
import com.talromex.newmerchant.view.GridSpacingItemDecoration;
import com.talromex.newmerchant.view.MyGridLayoutManager;
import com.talromex.newmerchant.view.MyLinearLayoutManager;
import com.talromex.newmerchant.view.dialog.ProjectCommonView;
import com.talromex.newmerchant.view.dialog.ReasonDialog;
import com.talromex.newmerchant.view.dialog.SelectTimeDialog;
import com.talromex.newmerchant.view.refresh.JdRefreshLayout;

import de.greenrobot.event.EventBus;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

public class OrderManageFragment extends BaseFragmentV4 implements OrderManageContract.View, BaseQuickAdapter.RequestLoadMoreListener, SelectTimeDialog.SelectTimeClickListener {

    /**
     * Butterknife fields must not be private, because the generated binder assigns them directly
     * on the fragment.
     */
    @Bind(R.id.jdly_pull_up)
    JdRefreshLayout jdly_pull_up;
    @Bind(R.id.order_bill_list)
    RecyclerView order_bill_list;
    @Bind(R.id.txt_date)
    TextView txt_date;
    @Bind(R.id.radio_group)
    RadioGroup radio_group;
    @Bind(R.id.all)
    RadioButton all;

    private OrderManageContract.Presenter mPresenter;
    private OrderBillAdapter orderBillAdapter;
    /**
     * Stays null until the radio group listener first fires, so any load before a tab change
     * passes a null type to the presenter.
     */
    private Constant.BillType billType;
    /**
     * Holds the pay-method popup created in showPayMethod; selectPayMethodSuccess dismisses it. It
     * is null until showPayMethod has run once.
     */
    PopupWindow popupWindow;
    /**
     * Points at the dialog most recently opened by showDialog; each call replaces it, so every
     * cancel or back button dismisses the latest dialog.
     */
    private Dialog menuDialog;

    /**
     * Set each time the tracking dialog is built, so scan results, the keyboard-hide lookup and
     * showTrackingCompany all write into the most recent dialog; both fields are null before the
     * first one.
     */
    private TextView txt_tracking_company;
    private EditText edt_tracking_number;

    /**
     * One date range shared by the pickers, the select-time dialog and every order query; it is
     * changed in place and never replaced.
     */
    private SelectTime selectTime = new SelectTime();

    /**
     * Passed to PermissionsActivity when camera access is missing and matched again in
     * onActivityResult.
     */
    final static int REQUEST_CODE = 1002;
    final static String[] PERMISSIONS = new String[]{Manifest.permission.CAMERA};
    private PermissionsChecker mPermissionsChecker; // 权限检测器
    /**
     * Tells the date picker which end of the range it edits: 1 means begin, 2 means end.
     */
    private int type;

    /**
     * Non-null only on NewLand devices, where initalizeData creates it.
     */
    NewLandUtils mNewLandUtils;
    /**
     * Records what the next scan result is for; it is set just before each scan starts and read
     * when the result arrives.
     */
    ScanType scanType = ScanType.MEMBER;

    /**
     * Kept across guide dialogs, so reopening the dialog, even for another order, preselects the
     * last chosen user.
     */
    UserDTO selectGuidesUser = null;

    @Override
    protected int getLayoutView() {
        return R.layout.fragment_order_manage;
    }

    public static OrderManageFragment getInstance() {
        return new OrderManageFragment();
    }

    @Override
    protected void initalizeData() {
        super.initalizeData();
        // Paired with the unregister in onDestroy; while registered, the three onEventMainThread
        // methods receive menu, refresh and scan events.
        EventBus.getDefault().register(this);
        // The constructed presenter is not stored here; the fragment receives it through
        // setPresenter.
        new OrderManagePresenter(NewMerchantApplication.getInstance().getRepositoryComponent().getDataRepository(), this);

        // Both ends start at today, so the first query covers a single day.
        selectTime.setBeginTime(DateUtil.getTodayDate());
        selectTime.setEndTime(DateUtil.getTodayDate());

        mPermissionsChecker = new PermissionsChecker(getActivity());

        // On NewLand hardware, scan results come back as broadcasts handled by ScanResultReceiver
        // instead of from the camera capture screen.
        if (NewMerchantApplication.getInstance().isNewLand()) {
            mNewLandUtils = new NewLandUtils(getActivity());
            ScanResultReceiver receiver = new ScanResultReceiver();
            mNewLandUtils.init(receiver);
        }
    }

    @Override
    protected void initalizeViews() {
        super.initalizeViews();
        try {
            // The label is the two ends in forMatStringToString2's format joined by "-"; if either
            // fails to parse, the old text stays.
            String time = DateUtil.forMatStringToString2(selectTime.getBeginTime()) + "-"
                    + DateUtil.forMatStringToString2(selectTime.getEndTime());
            txt_date.setText(time);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // Every tab change reloads page one (false) with the tab's billType; a checked id not
        // listed leaves billType unchanged but still reloads.
        radio_group.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.all:
                        billType = Constant.BillType.all;
                        break;
                    case R.id.wait_shipped:
                        billType = Constant.BillType.wait_shipped;
                        break;
                    case R.id.doing:
                        billType = Constant.BillType.doing;
                        break;
                    case R.id.finish:
                        billType = Constant.BillType.finish;
                        break;
                    case R.id.cancel_return:
                        billType = Constant.BillType.returning;
                        break;
                }
                mPresenter.queryOrtderBill(false, billType, selectTime, null);
            }
        });

        // The adapter is built over the list that mPresenter.getData() returns, which needs the
        // presenter already set.
        orderBillAdapter = new OrderBillAdapter(getActivity(), mPresenter.getData());
        MyLinearLayoutManager myLinearLayoutManager = new MyLinearLayoutManager(getActivity());
        order_bill_list.setLayoutManager(myLinearLayoutManager);
        order_bill_list.setAdapter(orderBillAdapter);
        orderBillAdapter.openLoadAnimation(5);
        // Ties load-more to this RecyclerView, so onLoadMoreRequested fires as the list nears its
        // end.
        orderBillAdapter.setOnLoadMoreListener(this, order_bill_list);
        orderBillAdapter.setLoadMoreView(new CustomLoadMoreView());
        orderBillAdapter.setEnableLoadMore(true);
        // Shown by the adapter when it has no orders.
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.no_data, null);
        orderBillAdapter.setEmptyView(view);
        // Keeps horizontal swipes from starting a pull-to-refresh.
        jdly_pull_up.disableWhenHorizontalMove(true);

        order_bill_list.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // The first attached child's top is 0 or more only when the list sits at its top,
                // and an empty list counts as 0. A top of -12 disables pull-to-refresh; 0 enables
                // it.
                int topRowVerticalPosition = (recyclerView == null || recyclerView.getChildCount() == 0) ? 0 : recyclerView.getChildAt(0).getTop();
                jdly_pull_up.setEnabled(topRowVerticalPosition >= 0);
            }
        });

        jdly_pull_up.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout ptrFrameLayout) {
                // Pull-to-refresh reloads page one with the current filters.
                mPresenter.queryOrtderBill(false, billType, selectTime, null);
            }
        });

        // Every action button in an order row reports here, and the clicked view's id picks the
        // action.
        orderBillAdapter.setExpandClickListener(new OrderBillAdapter.ExpendClickListener() {
            @Override
            public void expandClick(View view, int position, OrderListDTO orderListDTO) {

                switch (view.getId()) {
                    case R.id.txt_offline_cashier:
                        // The cash total is passed for both amounts, and the parameter is kept in
                        // a field because the later payment steps read it from there.
                        offlineOrderParam = new OfflineOrderParam(orderListDTO.getId(), orderListDTO.getCashTotal(), orderListDTO.getCashTotal());
                        showPayMethod();
                        break;
                    case R.id.merchant_distribution_expand: //配送信息
                        mPresenter.getStoreById(orderListDTO);
                        break;
                    case R.id.rider_status://骑手状态
                        mPresenter.getOrderDelivery(orderListDTO.getId());//订单delivery列表
                        break;

                    case R.id.good_expand: // 商品详情
                        // An order with no business type does nothing; catering orders load the
                        // meal detail and every other type loads the normal detail.
                        if (orderListDTO.getBusiness() != null) {
                            switch (orderListDTO.getBusiness()) {
                                case CATERING: // 堂食
                                    mPresenter.getMealOrderDetail(orderListDTO);
                                    break;
                                default:// 零售
                                    mPresenter.getNormalOrderDetail(orderListDTO);
                                    break;
                            }
                        }
                        break;
                    case R.id.txt_view_tracking:  // 查看物流单号
                        mPresenter.getOrderTrackingNumAndCom(orderListDTO);
                        break;
                    case R.id.txt_input_tracking: // 录入物流号
                        showDialog(getInputTrackingDialogView(orderListDTO));
                        break;
                    case R.id.txt_confirm_delivery:
                        mPresenter.orderConfirm(orderListDTO.getId());
                        break;
                    case R.id.txt_merchant_Distribution:
                        // A null delivery status starts a first merchant delivery; any other
                        // status reassigns one.
                        if (orderListDTO.getDeliveryStatus() == null) {//未完成外送
                            mPresenter.merchantDelivery(orderListDTO.getId());//自有员工商家配送
                        } else { //已经外送
                            mPresenter.merchantDistribution(orderListDTO.getId());//重新分配商家配送
                        }
                        break;
                    case R.id.txt_pushThirdAgain:
                        mPresenter.pushThirdAgain(orderListDTO.getId());//重新推送第三方
                        break;
                    case R.id.txt_order_stock:
                        mPresenter.orderStock(orderListDTO.getId());
                        break;
                    case R.id.txt_confirm_order:
                        if (orderListDTO != null && orderListDTO.getId() != null) {
                            // Asks for confirmation before confirming receipt, and does nothing
                            // for a null order or id.
                            DialogUtils.confirmDialog(getActivity(), getString(R.string.tips), getString(R.string.sure_take_goods), new SweetAlertDialog.OnSweetClickListener() {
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

                    case R.id.claim_guide: // 指定导购员
                        // The cached guide list is reused when present; otherwise queryUser
                        // requests it with this order's id.
                        if (mPresenter.getUserList().size() > 0) {
                            showDesignateGuidesDialogView(orderListDTO.getId(), mPresenter.getUserList());
                        } else {
                            mPresenter.queryUser(orderListDTO.getId());// 获取导购员列表
                        }
                        break;

                    case R.id.all_return_cash:
                        if (orderListDTO != null && orderListDTO.getId() != null) {
                            // The boolean differs from the reject-refund case below; the entered
                            // reason is sent to the presenter together with the order.
                            MyDialogUtils.showReasonDailog(getActivity(), false, new ReasonDialog.OnReasonClickListener() {
                                @Override
                                public void onClick(String reason) {
                                    InsertRefundDTO insertRefundDTO = new InsertRefundDTO();
                                    insertRefundDTO.setOrderId(orderListDTO.getId());
                                    insertRefundDTO.setApplyReason(reason);
                                    mPresenter.createRefused(orderListDTO, insertRefundDTO);
                                }
                            });

                        }
                        break;
                    case R.id.reject_refund:
                        if (orderListDTO != null && orderListDTO.getId() != null) {
                            MyDialogUtils.showReasonDailog(getActivity(), true, new ReasonDialog.OnReasonClickListener() {
                                @Override
                                public void onClick(String reason) {
                                    // Rejection goes through getOrderRefused with doReject and the
                                    // reason entered by the user.
                                    mPresenter.getOrderRefused(orderListDTO, true, false, OrderManagePresenter.DoOptionEnum.doReject, reason);
                                }
                            });
                        }
                        break;
                    case R.id.pass_refund:
                        if (orderListDTO != null && orderListDTO.getId() != null) {
                            DialogUtils.confirmDialog(getActivity(), getString(R.string.tips), getString(R.string.sure_return), new SweetAlertDialog.OnSweetClickListener() {
                                @Override
                                public void onClick(SweetAlertDialog sweetAlertDialog) {
                                    // Approval uses the same call with doPass and no reason, and
                                    // only after the user confirms.
                                    mPresenter.getOrderRefused(orderListDTO, true, false, OrderManagePresenter.DoOptionEnum.doPass, null);
                                    DialogUtils.closeLoadingDialog();
                                }
                            });
                        }
                        break;
                    case R.id.return_detail:
                        if (orderListDTO != null) {
                            // A RefundDTO already on the order is shown at once; otherwise it is
                            // fetched with doShow, which needs a non-null id.
                            if (orderListDTO.getRefundDTO() != null) {
                                showRefundDetail(orderListDTO.getRefundDTO());
                            } else {
                                if (orderListDTO.getId() != null) {
                                    mPresenter.getOrderRefused(orderListDTO, true, true, OrderManagePresenter.DoOptionEnum.doShow, null);
                                }
                            }
                        }
                        break;
                    default:
                        break;
                }
            }
        });

        SoftKeyBoardListener.setListener(getActivity(), new SoftKeyBoardListener.OnSoftKeyBoardChangeListener() {
            @Override
            public void keyBoardShow(int height) {

            }

            @Override
            public void keyBoardHide(int height) {
                // When the keyboard closes while a non-empty tracking number has focus, the
                // carrier is looked up by that number, and showTrackingCompany fills in the
                // company field.
                if (edt_tracking_number != null && edt_tracking_number.isFocused() && StringUtils.isNotEmpty(edt_tracking_number.getText().toString().trim())) {
                    mPresenter.getExpressCompanyByNum(edt_tracking_number.getText().toString().trim());
                }
            }
        });

    }

    @Override
    public void showProgressDialog() {
        MyDialogUtils.showLoadingDialog(getActivity(), getResources().getString(R.string.loading));
    }

    @Override
    public void hideProgressDialog() {
        MyDialogUtils.closeLoadingDialog();
    }

    @Override
    public void showMessage(String msg) {
        // A null message is ignored instead of showing an empty toast.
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
    public void onLoadMoreRequested() {
        // true asks for the next page under the same tab and date range.
        mPresenter.queryOrtderBill(true, billType, selectTime, null);
    }

    @Override
    public void reflashComplete(List<OrderListDTO> list) {
        // unbind nulls jdly_pull_up, so a response arriving after the views are gone is dropped.
        if (jdly_pull_up != null) {
            orderBillAdapter.setNewData(list);
            jdly_pull_up.refreshComplete();
        }
    }

    @Override
    public void loadMoreComplete(boolean loadMoreEnd, List<OrderListDTO> list) {
        // New rows are appended; loadMoreEnd stops further load-more requests, while
        // loadMoreComplete lets the next one fire.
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
        mPresenter.queryOrtderBill(false, billType, selectTime, null);
    }

    @Override
    public void showRefundDetail(RefundDTO refundDTO) {
        showDialog(getRefundDialogView(refundDTO));
    }

    @Override
    public void showTrackingCompany(TrackingCompanyEnum trackingCompanyEnum) {
        // A null result leaves the company field as it was.
        if (trackingCompanyEnum != null) {
            txt_tracking_company.setText(trackingCompanyEnum.getCaption());
        }
    }

    @Override
    public void showOrderInConformity() {
        MyDialogUtils.showMsgDialog(getActivity(), getString(R.string.order_in_conformity_store));
    }

    @Override
    public void startSearchOrderBillActivity(String scanCode) {
        IntentStart.getInstance().startSearchOrderBillActivity(getActivity(), scanCode);
    }

    @Override
    public void setPresenter(OrderManageContract.Presenter presenter) {
        mPresenter = presenter;
    }


    public void onEventMainThread(EventMenuClick eventMenuClick) {
        if (eventMenuClick != null && eventMenuClick.getMenuType() != null) {
            // Opening this menu entry checks the "all" tab, which fires the tab listener and
            // reloads the list; an "all" tab already checked fires nothing, so it reloads here.
            if (eventMenuClick.getMenuType().equals(Constant.MenuType.ordermanage)) {
                if (all.isChecked()) {
                    refresh();
                } else {
                    all.setChecked(true);
                }
            }
        }
    }

    /**
     * 获取年月日
     */
    private void getYearMonthDay(String date, int type) {
        // Calendar.MONTH counts from 0, so 1 is added for the picker, which counts from 1: January
        // gives 0 + 1 = 1.
        Calendar calendar = DateUtil.getCalendar(date);
        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH) + 1;
        int day = calendar.get(Calendar.DAY_OF_MONTH);
        initTimePicker(type, year, month, day);
    }

    /**
     * 选择日期
     */
    private void initTimePicker(final int type, int year, int month, int day) {

        DatePicker picker = new DatePicker(getActivity());
        setPickerColor(picker, R.color.theme_color);
        // The picker runs from a fixed start to today, so no future date can be chosen.
        picker.setRangeStart(1990, 1, 1);
        Calendar curCalendar = DateUtil.getCalendar(DateUtil.getTodayDate());
        int curYear = curCalendar.get(Calendar.YEAR);
        int curMonth = curCalendar.get(Calendar.MONTH) + 1;
        int curDay = curCalendar.get(Calendar.DAY_OF_MONTH);
        picker.setRangeEnd(curYear, curMonth, curDay);
        // Opens on the date currently stored for the end being edited.
        picker.setSelectedItem(year, month, day);
        picker.setCanceledOnTouchOutside(true);
        picker.setTopPadding(ConvertUtils.toPx(getActivity(), 10));
        picker.setResetWhileWheel(false);
        picker.setCancelTextSize(15);
        picker.setCancelText(R.string.cancel);
        picker.setSubmitTextSize(15);
        picker.setSubmitText(R.string.confirm);
        picker.setOnDatePickListener(new DatePicker.OnYearMonthDayPickListener() {
            @Override
            public void onDatePicked(String year, String month, String day) {
                // The picked parts are joined with "-"; type 1 updates the begin date and any
                // other value updates the end.
                String strTime = year + "-" + month + "-" + day;
                if (type == 1) {
                    selectTime.setBeginTime(strTime);
                } else {
                    selectTime.setEndTime(strTime);
                }

                try {
                    String time = DateUtil.forMatStringToString2(selectTime.getBeginTime()) + "-"
                            + DateUtil.forMatStringToString2(selectTime.getEndTime());
                    txt_date.setText(time);
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                // Refreshes the open select-time dialog with the new range; the orders are not
                // reloaded until confirm or reset.
                MyDialogUtils.updateSelectTimeDailog(selectTime);
            }
        });
        picker.show();
    }

    private void setPickerColor(WheelPicker picker, int appColor) {
        picker.setTextColor(ContextCompat.getColor(getActivity(), appColor));
        picker.setDividerColor(ContextCompat.getColor(getActivity(), appColor));
        picker.setTopLineColor(ContextCompat.getColor(getActivity(), appColor));
        picker.setCancelTextColor(ContextCompat.getColor(getActivity(), appColor));
        picker.setSubmitTextColor(ContextCompat.getColor(getActivity(), appColor));
    }

    @OnClick({R.id.date_select, R.id.layout_search, R.id.img_scan})
    @Override
    public void onClick(View view) {
        // Bound to three ids by the generated binder, which calls this through a debounced
        // listener.
        switch (view.getId()) {
            case R.id.layout_search:
                IntentStart.getInstance().startSearchOrderBillActivity(getActivity(), null);
                break;
            case R.id.img_scan:
                // Set before scanning starts, so the result is sent to the order lookup.
                scanType = ScanType.PENDING_CODE;
                if (NewMerchantApplication.getInstance().isNewLand() && mNewLandUtils != null) {
                    mNewLandUtils.startScan();
                } else {
                    // Camera permission is requested at runtime only from API 23 (M); on older
                    // versions the capture screen opens directly.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        if (mPermissionsChecker.lacksPermissions(PERMISSIONS)) {
                            // After the permission screen the scan is not restarted, so the user
                            // has to tap again.
                            PermissionsActivity.startActivityForResult(getActivity(), REQUEST_CODE, PERMISSIONS);
                        } else {
                            IntentStart.getInstance().startMipcaActivityCapture(getActivity(), ScanType.PENDING_CODE);
                        }
                    } else {
                        IntentStart.getInstance().startMipcaActivityCapture(getActivity(), ScanType.PENDING_CODE);
                    }
                }
                break;
            case R.id.date_select:
                MyDialogUtils.showSelectTimeDailog(getActivity(), selectTime, this);
                break;
            default:
                break;
        }
    }

    /**
     * A view that already has a parent cannot become the content of another dialog, so its parent
     * is emptied first; this removes every child of that parent.
     */
    private void showDialog(View mMenuView) {
        ViewGroup parent = (ViewGroup) mMenuView.getParent();
        if (parent != null) {
            parent.removeAllViews();
        }
        menuDialog = new Dialog(getActivity(), R.style.AlertDialogStyle);
        menuDialog.setContentView(mMenuView);
        Window window = menuDialog.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        int screenW = DensityUtil.getScreenW(getActivity());
        // The dialog is four fifths of the screen width: 1080 px gives 1080 * 4 / 5 = 864 px.
        lp.width = (screenW * 4) / 5; // 宽度
        window.setGravity(Gravity.CENTER);
        window.setWindowAnimations(R.style.MenuDialogAnimation);
        menuDialog.setCanceledOnTouchOutside(true);
        menuDialog.show();
    }

    private View getRefundDialogView(RefundDTO refundDTO) {
        View mMenuView = LayoutInflater.from(getActivity()).inflate(R.layout.check_apply_return_layout, null);
        ScrollView scrollView = (ScrollView) mMenuView.findViewById(R.id.scrollView);
        ImageView dialog_cancel = (ImageView) mMenuView.findViewById(R.id.dialog_cancel);
        TextView time = (TextView) mMenuView.findViewById(R.id.time);
        TextView reason = (TextView) mMenuView.findViewById(R.id.reason);
        RecyclerView recyclerView = (RecyclerView) mMenuView.findViewById(R.id.recyclerView);

        // A missing apply time or an invalid reason leaves that field as laid out.
        if (refundDTO.getApplyTime() != null) {
            time.setText(com.talromex.gomorelibrary.utils.DateUtil.dateToString(refundDTO.getApplyTime(), "yyyy-MM-dd HH:mm:ss"));
        }
        if (TextUtil.isValid(refundDTO.getApplyReason())) {
            reason.setText(refundDTO.getApplyReason());
        }
        final List<String> imageUrls = new ArrayList<String>();
        final List<Attachment> attachments = new ArrayList<Attachment>();
        if (TextUtil.isValid(refundDTO.getDescriptionImageUrls())) {
            // Image URLs are comma-separated, and each becomes an Attachment in the same order, so
            // a grid position also indexes the attachments list.
            String[] imageUrlArray = refundDTO.getDescriptionImageUrls().split(",");
            imageUrls.addAll(Arrays.asList(imageUrlArray));


            Attachment attachment;
            for (String strUrl : imageUrls) {
                attachment = new Attachment();
                attachment.setUrl(strUrl);
                attachments.add(attachment);
            }
        }
        ImageViewAdapter imageViewAdapter = new ImageViewAdapter(getActivity(), imageUrls);
        // Three columns with 10 dp spacing between cells.
        MyGridLayoutManager myGridLayoutManager = new MyGridLayoutManager(getActivity(), 3);
        recyclerView.setLayoutManager(myGridLayoutManager);
        int space = DensityUtil.dpToPx(getActivity(), 10);
        GridSpacingItemDecoration gridSpacingItemDecoration = new GridSpacingItemDecoration(3, space, false);
        recyclerView.addItemDecoration(gridSpacingItemDecoration);
        recyclerView.setAdapter(imageViewAdapter);

        // Starts the dialog scrolled to the top.
        scrollView.smoothScrollTo(0, 0);

        imageViewAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
                // The tapped grid position opens the viewer at the matching attachment.
                IntentStart.getInstance().startImageViewerActivity(getActivity(), (ArrayList<Attachment>) attachments, position);
            }
        });

        dialog_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (menuDialog != null && menuDialog.isShowing()) {
                    menuDialog.dismiss();
                }
            }
        });
        return mMenuView;
    }

    private View getInputTrackingDialogView(final OrderListDTO orderListDTO) {
        View mMenuView = LayoutInflater.from(getActivity()).inflate(R.layout.input_tracking_layout, null);
        // Overwrites the shared fields, so scans and lookups write into this newest dialog.
        txt_tracking_company = (TextView) mMenuView.findViewById(R.id.txt_tracking_company);
        edt_tracking_number = (EditText) mMenuView.findViewById(R.id.edt_tracking_number);
        mMenuView.findViewById(R.id.layout_tracking_company).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ProjectCommonView.selectStrings(getActivity(), TrackingCompanyEnum.getAllValues(), new ProjectCommonView.ProjectListListener() {
                    @Override
                    public void selectPosition(int position) {
                        // The chosen position indexes the same list that was offered.
                        txt_tracking_company.setText(TrackingCompanyEnum.getAllValues().get(position));
                    }
                });
            }
        });
        mMenuView.findViewById(R.id.img_scan).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Set before scanning, so the result fills the tracking number.
                scanType = ScanType.ORDER;
                if (NewMerchantApplication.getInstance().isNewLand() && mNewLandUtils != null) {
                    mNewLandUtils.startScan();
                } else {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        if (mPermissionsChecker.lacksPermissions(PERMISSIONS)) {
                            PermissionsActivity.startActivityForResult(getActivity(), REQUEST_CODE, PERMISSIONS);
                        } else {
                            IntentStart.getInstance().startMipcaActivityCapture(getActivity(), ScanType.ORDER);
                        }
                    } else {
                        IntentStart.getInstance().startMipcaActivityCapture(getActivity(), ScanType.ORDER);
                    }
                }
            }
        });
        mMenuView.findViewById(R.id.txt_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (menuDialog != null && menuDialog.isShowing()) {
                    menuDialog.dismiss();
                }
            }
        });
        mMenuView.findViewById(R.id.txt_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String trackingCompany = txt_tracking_company.getText().toString().trim(); //快递公司
                String trackingNumber = edt_tracking_number.getText().toString().trim(); //物流单号
                // The company is checked before the number; the dialog closes and the request is
                // sent only when both are non-empty after trimming.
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

    private View getDesignateGuidesDialogView(final String orderId, final List<UserDTO> userList) {
        View mMenuView = LayoutInflater.from(getActivity()).inflate(R.layout.designate_sale_guides_layout, null);

        final TextView txt_select_guides = (TextView) mMenuView.findViewById(R.id.txt_select_guides);
        // Shows the previously chosen guide, or an empty string when that guide has no name.
        if (selectGuidesUser != null) {
            txt_select_guides.setText(selectGuidesUser.getRealName() == null ? "" : selectGuidesUser.getRealName());
        }
        final List<String> stringList = new ArrayList<>();
        for (UserDTO user : userList) {
            // Null names become "" so that each display entry keeps the same index as its user in
            // userList.
            stringList.add(user.getRealName() == null ? "" : user.getRealName());
        }
        mMenuView.findViewById(R.id.layout_select_guides).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ProjectCommonView.selectStrings(getActivity(), stringList, new ProjectCommonView.ProjectListListener() {
                    @Override
                    public void selectPosition(int position) {
                        txt_select_guides.setText(stringList.get(position));
                        // The chosen user is taken by the same index as the label.
                        selectGuidesUser = userList.get(position);
                    }
                });
            }
        });

        mMenuView.findViewById(R.id.txt_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (menuDialog != null && menuDialog.isShowing()) {
                    menuDialog.dismiss();
                }
            }
        });
        mMenuView.findViewById(R.id.txt_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Assigning requires a chosen guide; without one, only a prompt is shown and the
                // dialog stays open.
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


    private View getRiderStatusDialogView(List<OrderDeliveryDTO> orderDeliveryList) {
        View mMenuView = LayoutInflater.from(getActivity()).inflate(R.layout.rider_status_layout, null);
        RecyclerView recycler_view = (RecyclerView) mMenuView.findViewById(R.id.recycler_view);
        recycler_view.setLayoutManager(new MyLinearLayoutManager(getActivity()));
        RiderStatusAdapter adapter = new RiderStatusAdapter(getActivity(), orderDeliveryList);
        recycler_view.setAdapter(adapter);
        mMenuView.findViewById(R.id.txt_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                menuDialog.dismiss();
            }
        });

        return mMenuView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in initalizeData.
        EventBus.getDefault().unregister(this);
    }


    @Override
    public void onStartTimeClick() {
        // The begin date opens the picker with type 1.
        type = 1;
        getYearMonthDay(selectTime.getBeginTime(), type);
    }

    @Override
    public void onEndTimeClick() {
        // The end date opens the picker with type 2.
        type = 2;
        getYearMonthDay(selectTime.getEndTime(), type);
    }

    @Override
    public void reset() {
        // Reset returns the range to today, updates the label, closes the dialog and reloads page
        // one.
        selectTime.setBeginTime(DateUtil.getTodayDate());
        selectTime.setEndTime(DateUtil.getTodayDate());
        try {
            String time = DateUtil.forMatStringToString2(selectTime.getBeginTime()) + "-"
                    + DateUtil.forMatStringToString2(selectTime.getEndTime());
            txt_date.setText(time);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        MyDialogUtils.closeSelectTimeDailog();
        mPresenter.queryOrtderBill(false, billType, selectTime, null);
    }

    @Override
    public void confirm() {
        // The picker has already written the dates into selectTime, so confirm only refreshes the
        // label, closes the dialog and reloads.
        try {
            String time = DateUtil.forMatStringToString2(selectTime.getBeginTime()) + "-"
                    + DateUtil.forMatStringToString2(selectTime.getEndTime());
            txt_date.setText(time);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        MyDialogUtils.closeSelectTimeDailog();
        mPresenter.queryOrtderBill(false, billType, selectTime, null);
    }

    public void onEventMainThread(EventRefreshOrder event) {
        // Reloads page one only when the event's flag is set.
        if (event != null && event.isRefresh()) {
            mPresenter.queryOrtderBill(false, billType, selectTime, null);
        }
    }

    /*************************************************
     * 扫码
     ***********************************************************/

    //针对新大陆的广播接受
    private class ScanResultReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // The host is cast to MainActivity; the broadcast is handled only when that activity
            // exists and isAPPBroughtToBackground returns true for it.
            MainActivity activity = (MainActivity) getActivity();
            if (activity != null && activity.isAPPBroughtToBackground(getActivity())) {
                String scanState = intent.getStringExtra("SCAN_STATE");
                String scanResult = intent.getStringExtra("SCAN_BARCODE1");
                // Only an "ok" state with a non-null barcode is used; any other broadcast shows
                // the scan-failure error.
                if ("ok".equals(scanState) && scanResult != null) {
                    switch (scanType) {
                        case ORDER://物流
                            mPresenter.getExpressCompanyByNum(scanResult);
                            // Puts the scanned number in the tracking dialog's field with the
                            // cursor at its end.
                            edt_tracking_number.setText(scanResult);
                            edt_tracking_number.setSelection(scanResult.length());
                            break;
                        case PENDING_CODE://搜索 订单
                            // Every "VM" substring is removed from the code before the order
                            // lookup.
                            mPresenter.getOrderDetailByScanCode(scanResult.replace("VM", ""));
                            break;
                        case PAY_CODE://发起支付
                            mPresenter.initiatePay(offlineOrderParam, payMethodType, scanResult);
                            break;
                    }

                } else {
                    showErrorMessage(getString(R.string.scan_fail));
                }
            }
        }
    }


    public void onEventMainThread(EventScanCode eventScanCode) {
        // Events missing a code or a type are ignored.
        if (eventScanCode != null && eventScanCode.getScanCode() != null && eventScanCode.getScanType() != null) {
            switch (eventScanCode.getScanType()) {
                case ORDER://物流
                    mPresenter.getExpressCompanyByNum(eventScanCode.getScanCode());
                    edt_tracking_number.setText(eventScanCode.getScanCode());
                    edt_tracking_number.setSelection(eventScanCode.getScanCode().length());
                    break;
                case PENDING_CODE://搜索 订单
                    mPresenter.getOrderDetailByScanCode(eventScanCode.getScanCode().replace("VM", ""));
                    break;
                case PAY_CODE://发起支付
                    // Only the pay code that this tab's pay pop-up asked for, once: 直接收银 scans
                    // pay codes too, while this fragment stays registered behind it.
                    if (scanType == ScanType.PAY_CODE) {
                        scanType = ScanType.MEMBER;
                        mPresenter.initiatePay(offlineOrderParam, payMethodType, eventScanCode.getScanCode());
                    }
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
        // The switch reads the payMethodType field, set when the user tapped a method in
        // showPayMethod, not the payMethod parameter.
        switch (payMethodType) {
            case ALIPAY_BAR_PAY:
            case WXPAY_MICRO_PAY:
            case CARDPAY: // 主扫 第三方支付
                // Marks the next scan as a pay code, so the EventScanCode handler starts the
                // payment once.
                scanType = ScanType.PAY_CODE;
                popupWindow.dismiss();
                IntentStart.getInstance().startMipcaActivityCapture(getActivity(), ScanType.PAY_CODE);
                break;
            case CASHPAY: // 现金支付
                popupWindow.dismiss();
                IntentStart.getInstance().startCashPayMethodActivity(getActivity(), offlineOrderParam);
                break;
            default:
                // Any other method shows an error and leaves the popup open.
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

    PayMethodType payMethodType;
    OfflineOrderParam offlineOrderParam;

    /**
     * Nothing is shown when no order has been chosen through the offline cashier button.
     */
    private void showPayMethod() {
        if (offlineOrderParam != null) {
            View view = LayoutInflater.from(getActivity()).inflate(R.layout.layout_order_select_pay_method, null);
            RecyclerView pay_method_list = (RecyclerView) view.findViewById(R.id.pay_method_list);
            OrderPayMethodAdapter orderPayMethodAdapter = new OrderPayMethodAdapter(Constant.getPayMethodList());
            MyGridLayoutManager myGridLayoutManager = new MyGridLayoutManager(getActivity(), 3);
            pay_method_list.setLayoutManager(myGridLayoutManager);
            pay_method_list.setAdapter(orderPayMethodAdapter);
            orderPayMethodAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
                    // The tapped index selects from Constant.getPayMethodList(), the same list
                    // given to the adapter, and supportPayMethod is then called with that method
                    // and the order.
                    payMethodType = Constant.getPayMethodList().get(i);
                    mPresenter.supportPayMethod(payMethodType, offlineOrderParam);
                }
            });
            View root_view = view.findViewById(R.id.root_view);
            // -1 is MATCH_PARENT in both directions, so the popup covers the screen and a tap on
            // root_view dismisses it.
            popupWindow = new PopupWindow(-1, -1);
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
            // The popup is anchored at the bottom of the window.
            popupWindow.showAtLocation(root_view, Gravity.BOTTOM, 0, 0);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // 相机权限被拒绝
        if (requestCode == REQUEST_CODE && resultCode == PermissionsActivity.PERMISSIONS_DENIED) {
            showMessage(getString(R.string.authorization_failure));
        }
    }
}
