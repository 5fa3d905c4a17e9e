/*
 * Shows cashier payment records for one month and one deal method, with a total amount,
 * pull-to-refresh and paged loading. Every query goes through mPresenter.queryRecord with the
 * current mYear, mMonth and selectDealMethodType; refreshComplete replaces the rows while
 * loadMoreComplete appends a page. The year-month DatePicker and the popup grid of deal methods
 * each change one filter and then start a fresh, non-load-more query. mPresenter is assigned only
 * through setPresenter and must be set before initalizeViews runs, since the adapter is built from
 * mPresenter.getListData().
 */
package com.talromex.newmerchant.module.cashierrecord;

import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import cn.qqtheme.framework.picker.DatePicker;
import cn.qqtheme.framework.picker.WheelPicker;
import cn.qqtheme.framework.util.ConvertUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.talromex.newmerchant.NewMerchantApplication;
import com.talromex.newmerchant.R;
import com.talromex.newmerchant.base.BaseActivity;
import com.talromex.newmerchant.base.Constant;
import com.talromex.newmerchant.model.DealMethodType;
import com.talromex.newmerchant.model.swagger.UnifiedPayHistoryDTO;
import com.talromex.newmerchant.module.cashierrecord.adapter.CashierRecordAdapter;
import com.talromex.newmerchant.module.cashierrecord.adapter.DealMethodAdapter;
import com.talromex.newmerchant.utils.BigDecimalUtils;
import com.talromex.newmerchant.utils.MyDialogUtils;
import com.talromex.newmerchant.utils.ToastShowUtils;
import com.talromex.newmerchant.view.CustomLoadMoreView;
import com.talromex.newmerchant.view.MyGridLayoutManager;
import com.talromex.newmerchant.view.MyLinearLayoutManager;
import com.talromex.newmerchant.view.refresh.JdRefreshLayout;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class CashierRecordActivity extends BaseActivity implements CashierRecordContract.View, BaseQuickAdapter.RequestLoadMoreListener {

    @Bind(R.id.txt_deal_type)
    TextView txt_deal_type;
    @Bind(R.id.txt_amount_total)
    TextView txt_amount_total;
    @Bind(R.id.txt_year_month)
    TextView txt_year_month;
    @Bind(R.id.jdly_pull_up)
    JdRefreshLayout jdly_pull_up;
    @Bind(R.id.record_list)
    RecyclerView record_list;

    private int mYear;
    /**
     * One-based month, set from Calendar.MONTH plus one or from the picker.
     */
    private int mMonth;
    /**
     * Own list filled from the constant list; the items' select flags mark the current choice in
     * the popup.
     */
    List<DealMethodType> mDealMethodTypeList;
    /**
     * Defaults to index 0 of the constant deal method list.
     */
    DealMethodType selectDealMethodType;
    private PopupWindow popupWindow;

    CashierRecordContract.Presenter mPresenter;
    CashierRecordAdapter mCashierRecordAdapter;

    @Override
    protected int getLayoutView() {
        return R.layout.activity_cashier_record;
    }

    @Override
    protected void initalizeViewData(){
        super.initalizeViewData();
        // The new presenter is not stored here; mPresenter is set only in setPresenter.
        new CashierRecordPresenter(NewMerchantApplication.getInstance().getRepositoryComponent().getDataRepository(), this);

        mDealMethodTypeList = new ArrayList<>();
        mDealMethodTypeList.addAll(Constant.getDealMethodTypeList());
        selectDealMethodType = Constant.getDealMethodTypeList().get(0);
    }

    @Override
    protected void initalizeViews() {
        mCashierRecordAdapter = new CashierRecordAdapter(this, mPresenter.getListData());
        MyLinearLayoutManager myLinearLayoutManager = new MyLinearLayoutManager(this);
        record_list.setLayoutManager(myLinearLayoutManager);
        record_list.setAdapter(mCashierRecordAdapter);
        mCashierRecordAdapter.openLoadAnimation(5);
        // Load-more requests arrive in onLoadMoreRequested, which asks for the next page with the
        // same filters.
        mCashierRecordAdapter.setOnLoadMoreListener(this, record_list);
        mCashierRecordAdapter.setLoadMoreView(new CustomLoadMoreView());
        mCashierRecordAdapter.setEnableLoadMore(true);

        View emptyview = LayoutInflater.from(this).inflate(R.layout.no_data, null);
        // Shown by the adapter when the data list is empty.
        mCashierRecordAdapter.setEmptyView(emptyview);

        jdly_pull_up.disableWhenHorizontalMove(true);
        record_list.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // Pull-to-refresh is only enabled while the list is scrolled to the top
                boolean enable = false;
                // With no visible rows enable stays false, so pull-to-refresh is off while the
                // list shows no rows.
                if (recyclerView != null && recyclerView.getChildCount() != 0) {
                    // The first child's top is 0 or more when the list is at the top
                    int top = recyclerView.getChildAt(0).getTop();
                    // A first row scrolled 12 px up has top -12, which disables refresh.
                    enable = top >= 0;
                }
                jdly_pull_up.setEnabled(enable);
            }
        });

        // Pull-to-refresh reloads the records for the current filter
        jdly_pull_up.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                mPresenter.queryRecord(false, mYear, mMonth, selectDealMethodType);
            }
        });
        Calendar calendar = Calendar.getInstance();
        mYear = calendar.get(Calendar.YEAR);
        // Calendar.MONTH starts at 0, so March (2) becomes 3 before being shown and queried.
        mMonth = calendar.get(Calendar.MONTH) + 1;
        txt_year_month.setText(mYear + "\u5e74" + mMonth + "\u6708");
        // Initial load: false asks for the first page of the current month with the default deal
        // method.
        mPresenter.queryRecord(false, mYear, mMonth, selectDealMethodType);
    }

    @Override
    protected void initializeDependencyInjector() {
    }

    @OnClick({R.id.txt_deal_type, R.id.txt_year_month})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.txt_deal_type:
                // The popup content is built anew on each tap, with a new adapter over
                // mDealMethodTypeList.
                showPopupWindow(getSelectPayMethodView(), Gravity.BOTTOM);
                break;
            case R.id.txt_year_month:
                initTimePicker();
                break;
        }
    }

    //-------------------------------View--------------------------------------
    @Override
    public void showProgressDialog() {
        MyDialogUtils.showLoadingDialog(this, this.getResources().getString(R.string.loading));
    }

    @Override
    public void hideProgressDialog() {
        MyDialogUtils.closeLoadingDialog();
    }

    @Override
    public void showMessage(String message) {
        // Null messages are ignored rather than shown as a toast.
        if (message != null) {
            ToastShowUtils.showToastMsg(this, message);
        }
    }

    @Override
    public void showErrorMessage(String message) {
        if (message != null) {
            ToastShowUtils.showToastErrorMsg(this, message);
        }
    }

    @Override
    public void refreshComplete(List<UnifiedPayHistoryDTO> resultItem) {
        // Skips the update when the bound view is null, as it is after unbind.
        if (jdly_pull_up != null) {
            // setNewData replaces every row with the first page.
            mCashierRecordAdapter.setNewData(resultItem);
            jdly_pull_up.refreshComplete();
        }
    }

    @Override
    public void loadMoreComplete(boolean loadMoreEnd, List<UnifiedPayHistoryDTO> resultItem) {
        // The page is appended first; loadMoreEnd then stops further load requests, while
        // loadMoreComplete allows the next one.
        mCashierRecordAdapter.addData(resultItem);
        if (loadMoreEnd == true) {
            mCashierRecordAdapter.loadMoreEnd();
        } else {
            mCashierRecordAdapter.loadMoreComplete();
        }
    }

    @Override
    public void showTotalAmount(BigDecimal amount) {
        // The amount goes through forMate and gets a fixed symbol in front.
        txt_amount_total.setText("\uffe5" + BigDecimalUtils.forMate(amount).toString());
    }

    private void initTimePicker() {
        DatePicker picker = new DatePicker(this, DatePicker.YEAR_MONTH);
        setPickerColor(picker, R.color.theme_color);

        // Years from 2000 to 2100 can be picked, and the current mYear and mMonth are preselected.
        picker.setRange(2000, 2100);
        picker.setSelectedItem(mYear, mMonth);
        picker.setCanceledOnTouchOutside(true);
        picker.setTopPadding(ConvertUtils.toPx(this, 10));
        picker.setResetWhileWheel(false);
        picker.setCancelTextSize(15);
        picker.setCancelText(R.string.cancel);
        picker.setSubmitTextSize(15);
        picker.setSubmitText(R.string.confirm);
        picker.setOnDatePickListener(new DatePicker.OnYearMonthPickListener() {
            @Override
            public void onDatePicked(String year, String month) {
                // The label shows the picked strings as given, while mYear and mMonth keep their
                // parsed int values for queries.
                mYear = Integer.valueOf(year);
                mMonth = Integer.valueOf(month);
                txt_year_month.setText(year + "\u5e74" + month + "\u6708");
                // A new month starts a fresh first-page query with the current deal method.
                mPresenter.queryRecord(false, mYear, mMonth, selectDealMethodType);
            }
        });
        picker.show();
    }

    /**
     * Applies one color to the text, divider, top line and both buttons.
     */
    private void setPickerColor(WheelPicker picker, int color) {
        picker.setTextColor(ContextCompat.getColor(this, color));
        picker.setDividerColor(ContextCompat.getColor(this, color));
        picker.setTopLineColor(ContextCompat.getColor(this, color));
        picker.setCancelTextColor(ContextCompat.getColor(this, color));
        picker.setSubmitTextColor(ContextCompat.getColor(this, color));
    }

    private View getSelectPayMethodView() {
        View popview = LayoutInflater.from(this).inflate(R.layout.layout_order_select_deal_method, null);
        RecyclerView pay_method_list = (RecyclerView) popview.findViewById(R.id.deal_method_list);
        final DealMethodAdapter dealMethodAdapter = new DealMethodAdapter(this, mDealMethodTypeList);
        MyGridLayoutManager myGridLayoutManager = new MyGridLayoutManager(this, 3);
        pay_method_list.setLayoutManager(myGridLayoutManager);
        pay_method_list.setAdapter(dealMethodAdapter);
        dealMethodAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
                // Clearing every flag before marking the clicked position leaves exactly one type
                // selected.
                for (DealMethodType type : mDealMethodTypeList) {
                    type.setSelect(false);
                }
                selectDealMethodType = mDealMethodTypeList.get(position);
                mDealMethodTypeList.get(position).setSelect(true);
                dealMethodAdapter.notifyDataSetChanged();
                // popupWindow is the field set by showPopupWindow, which has run by the time an
                // item in the popup can be clicked.
                popupWindow.dismiss();
                mPresenter.queryRecord(false, mYear, mMonth, selectDealMethodType);
            }
        });
        return popview;
    }

    /**
     *  Shows the given view in a full-screen popup window.
     *  @param view content view, must contain R.id.root_view
     *  @param gravity gravity used to place the popup
     */
    private void showPopupWindow(View view, int gravity) {
        View root_view = view.findViewById(R.id.root_view);
        // Each call creates a new PopupWindow, replacing the one held in the field.
        popupWindow = new PopupWindow(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindow.setContentView(view);
        popupWindow.setAnimationStyle(R.style.MenuDialogAnimation);
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
            }
        });
        // Taps on the content's root background dismiss the popup.
        root_view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });
        // root_view supplies the window token; the popup fills the screen with the given gravity
        // and zero offsets.
        popupWindow.showAtLocation(root_view, gravity, 0, 0);
    }

    @Override
    public void setPresenter(CashierRecordContract.Presenter presenter) {
        // Only assignment of mPresenter; initalizeViews and every query depend on it being set
        // first.
        mPresenter = presenter;
    }

    @Override
    public void onLoadMoreRequested() {
        // true asks for the next page of the same month and deal method.
        mPresenter.queryRecord(true, mYear, mMonth, selectDealMethodType);
    }
}
