/*
 * Shows pending-pickup products in a paged list that can be filtered by a date range. The fragment
 * creates its presenter, which registers itself through setPresenter, and every reload goes
 * through queryProduct with the shared selectTime. Results come back through reflashComplete,
 * which replaces the list, or loadMoreComplete, which appends a page. Pull-to-refresh works only
 * while the list is at its top. The select_time label opens a dialog whose start and end buttons
 * open date pickers that write into selectTime, and confirm or reset then reloads from page one.
 */
package com.talromex.newmerchant.module.waittaketotal;

import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import cn.qqtheme.framework.picker.DatePicker;
import cn.qqtheme.framework.picker.WheelPicker;
import cn.qqtheme.framework.util.ConvertUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.talromex.newmerchant.NewMerchantApplication;
import com.talromex.newmerchant.R;
import com.talromex.newmerchant.base.BaseFragment;
import com.talromex.newmerchant.model.SelectTime;
import com.talromex.newmerchant.model.swagger.PendingProductsDTO;
import com.talromex.newmerchant.module.waittaketotal.adapter.WaitTakeTotalAdapter;
import com.talromex.newmerchant.utils.DateUtil;
import com.talromex.newmerchant.utils.MyDialogUtils;
import com.talromex.newmerchant.utils.ToastShowUtils;
import com.talromex.newmerchant.view.MyLinearLayoutManager;
import com.talromex.newmerchant.view.dialog.SelectTimeDialog;
import com.talromex.newmerchant.view.refresh.JdRefreshLayout;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;

import java.text.ParseException;
import java.util.Calendar;
import java.util.List;

public class WaitTakeTotalFragment extends BaseFragment implements WaitTakeTotalContract.View, BaseQuickAdapter.RequestLoadMoreListener, SelectTimeDialog.SelectTimeClickListener {
    /**
     * Set only by setPresenter, which the presenter constructor calls inside initalizeData;
     * initalizeViews reads it, so it relies on that having run first.
     */
    WaitTakeTotalContract.Presenter mPresenter;

    @Bind(R.id.select_time)
    TextView select_time;

    @Bind(R.id.jdly_pull_up)
    JdRefreshLayout jdRefreshLayout;

    @Bind(R.id.recycler_view)
    RecyclerView recyclerView;
    @Bind(R.id.no_data)
    ImageView no_data;


    WaitTakeTotalAdapter waitTakeTotalAdapter;
    /**
     * Shared with the presenter and the dialog; a null begin or end time leaves that side of the
     * range open.
     */
    private SelectTime selectTime = new SelectTime();
    /**
     * 1 while the start date is being picked, 2 while the end date is.
     */
    private int type;

    @Override
    protected int getLayoutView() {
        return R.layout.fragment_wait_take_total;
    }

    public static WaitTakeTotalFragment getInstance() {
        return new WaitTakeTotalFragment();
    }

    @Override
    protected void initalizeData() {
        super.initalizeData();
        new WaitTakeTotalPresenter(NewMerchantApplication.getInstance().getRepositoryComponent()
                .getDataRepository(), this);
        // The first load requests page one with the range still empty.
        mPresenter.queryProduct(false, selectTime);
    }

    @Override
    protected void initalizeViews() {
        super.initalizeViews();
        MyLinearLayoutManager myLinearLayoutManager = new MyLinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(myLinearLayoutManager);
        // The adapter starts on the presenter's list; each refresh later swaps in its new first
        // page through setNewData.
        waitTakeTotalAdapter = new WaitTakeTotalAdapter(getActivity(), mPresenter.getWaitTakeTotal());
        recyclerView.setAdapter(waitTakeTotalAdapter);
        waitTakeTotalAdapter.openLoadAnimation(BaseQuickAdapter.SLIDEIN_RIGHT);
        waitTakeTotalAdapter.setOnLoadMoreListener(this, recyclerView);
        waitTakeTotalAdapter.setEnableLoadMore(true);

        jdRefreshLayout.disableWhenHorizontalMove(true);

        recyclerView.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // Refresh is allowed only while the first attached child's top edge is not above
                // the list's top, and an empty list counts as 0; a child scrolled to top −40
                // disables refresh until the list comes back.
                int contentTop = recyclerView == null
                        || recyclerView.getChildCount() == 0 ? 0 : recyclerView.getChildAt(0).getTop();
                jdRefreshLayout.setEnabled(contentTop >= 0);
            }
        });

        jdRefreshLayout.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // A pull always reloads from page one with the current range.
                mPresenter.queryProduct(false, selectTime);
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
        if (msg != null) {
            ToastShowUtils.showToastMsg(getActivity(), msg);
        }
    }

    @Override
    public void showErrorMessage(String responseCode) {
        if (responseCode != null) {
            ToastShowUtils.showToastErrorMsg(getActivity(), responseCode);
        }

    }

    @Override
    public void reflashComplete(List<PendingProductsDTO> list) {
        // After unbind this field is null, so results that arrive once the view is gone are
        // dropped.
        if (null != jdRefreshLayout) {
            waitTakeTotalAdapter.setNewData(list);
            // An empty page, including the empty list sent after a failed request, hides the list
            // and shows the no-data image.
            if (list.size() == 0) {
                recyclerView.setVisibility(View.GONE);
                no_data.setVisibility(View.VISIBLE);
            } else {
                recyclerView.setVisibility(View.VISIBLE);
                no_data.setVisibility(View.GONE);
            }
            jdRefreshLayout.refreshComplete();
        }
    }

    @Override
    public void loadMoreComplete(boolean loadMoreEnd, List<PendingProductsDTO> list) {
        //loadMoreEnd 判断当前页是否小于pagesize
        //list 分页返回结果
        waitTakeTotalAdapter.addData(list);
        // loadMoreEnd stops further load-more requests, while loadMoreComplete leaves them enabled
        // for the next scroll to the end.
        if (loadMoreEnd) {
            waitTakeTotalAdapter.loadMoreEnd();
        } else {
            waitTakeTotalAdapter.loadMoreComplete();
        }
    }

    @Override
    public void setPresenter(WaitTakeTotalContract.Presenter presenter) {
        mPresenter = presenter;
    }


    @Override
    public void onLoadMoreRequested() {
        mPresenter.queryProduct(true, selectTime);
    }

    @OnClick({R.id.select_time})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.select_time:
                // The dialog reports back to this fragment through onStartTimeClick,
                // onEndTimeClick, reset and confirm.
                MyDialogUtils.showSelectTimeDailog(getActivity(), selectTime, this);
                break;
            default:
                break;
        }

    }

    private void getYearMonthDay(String getTime, final int type) {
        Calendar calendar = DateUtil.getCalendar(getTime);
        int year = calendar.get(Calendar.YEAR);
        // Calendar months count from 0, so the picker's 1-based month is the stored value plus 1:
        // March is stored as 2 and gives 2 + 1 = 3.
        int month = calendar.get(Calendar.MONTH) + 1;
        int day = calendar.get(Calendar.DAY_OF_MONTH);
        initTimePicker(type, year, month, day);

    }

    private void initTimePicker(final int type, int getYear, int getMonth, int getDay) {
        DatePicker picker = new DatePicker(getActivity());
        setPickerColor(picker, R.color.theme_color);
        // Picks are limited to the span from the start of 1990 to one year after the shown date,
        // so a shown year Y allows picks up to Y+1 with the same month and day.
        picker.setRangeStart(1990, 1, 1);//开始范围
        picker.setRangeEnd(getYear + 1, getMonth, getDay);//结束范围
        picker.setSelectedItem(getYear, getMonth, getDay);//当前值
        picker.setCanceledOnTouchOutside(true);//设置点击外部是否隐藏
        picker.setTopPadding(ConvertUtils.toPx(getActivity(), 10));//设置头部内距
        picker.setResetWhileWheel(false);//设置计算日期没有联动关系，选择1月31日后，2月默认会选到28日
        picker.setCancelTextSize(15);
        picker.setCancelText(R.string.cancel);
        picker.setSubmitTextSize(15);
        picker.setSubmitText(R.string.confirm);
        picker.setOnDatePickListener(new DatePicker.OnYearMonthDayPickListener() {
            @Override
            public void onDatePicked(String year, String month, String day) {
                // The picker's year, month and day strings are joined with hyphens, type decides
                // whether the begin or the end time is set, and the open dialog is refreshed to
                // show the new value.
                String strTime = year + "-" + month + "-" + day;
                if (type == 1) {
                    selectTime.setBeginTime(strTime);
                } else {
                    selectTime.setEndTime(strTime);
                }

                MyDialogUtils.updateSelectTimeDailog(selectTime);
            }
        });
        picker.show();
    }

    private void setPickerColor(WheelPicker picker, int getColor) {
        picker.setTextColor(ContextCompat.getColor(getActivity(), getColor));//设置字符串颜色
        picker.setDividerColor(ContextCompat.getColor(getActivity(), getColor));//设置分隔线颜色
        picker.setTopLineColor(ContextCompat.getColor(getActivity(), getColor));//上分隔线
        picker.setCancelTextColor(ContextCompat.getColor(getActivity(), getColor));//取消按钮颜色
        picker.setSubmitTextColor(ContextCompat.getColor(getActivity(), getColor));//提交按钮颜色
    }

    @Override
    public void onStartTimeClick() {
        type = 1;
        // The picker opens on the current begin time, or on today when none has been chosen.
        if (selectTime.getBeginTime() != null) {
            getYearMonthDay(selectTime.getBeginTime(), type);
        } else {
            getYearMonthDay(DateUtil.getTodayDate(), type);
        }
    }

    @Override
    public void onEndTimeClick() {
        type = 2;
        // Works like the start button, but for the end time with type 2.
        if (selectTime.getEndTime() != null) {
            getYearMonthDay(selectTime.getEndTime(), type);
        } else {
            getYearMonthDay(DateUtil.getTodayDate(), type);
        }
    }

    @Override
    public void reset() {
        // Clearing both bounds makes the next query unfiltered and sets the label to the all
        // string.
        selectTime.setBeginTime(null);
        selectTime.setEndTime(null);
        select_time.setText(getString(R.string.all));
        MyDialogUtils.closeSelectTimeDailog();
        mPresenter.queryProduct(false, selectTime);
    }

    @Override
    public void confirm() {
        // Both bounds are required; a missing one shows a prompt and leaves the dialog open
        // without querying.
        if (selectTime.getBeginTime() == null) {
            showMessage(getString(R.string.please_select_start));
        } else if (selectTime.getEndTime() == null) {
            showMessage(getString(R.string.please_select_end));
        } else {
            try {
                // The label joins the two reformatted dates with a hyphen.
                String time = DateUtil.forMatStringToString(selectTime.getBeginTime()) + "-" + DateUtil.forMatStringToString(selectTime.getEndTime());
                select_time.setText(time);
            } catch (ParseException e) {
                e.printStackTrace();
                selectTime.setBeginTime(null);
                selectTime.setEndTime(null);
                select_time.setText(getString(R.string.all));
            }
            MyDialogUtils.closeSelectTimeDailog();
            mPresenter.queryProduct(false, selectTime);
        }
    }


}
