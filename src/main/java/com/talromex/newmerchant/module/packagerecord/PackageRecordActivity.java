/*
 * Screen that lists parcel records for the user's store, filtered by status through a radio group,
 * with pull-to-refresh and paged loading. It is the view half of a presenter pair.
 * initalizeViewData creates the presenter, whose constructor passes itself back through
 * setPresenter. initalizeViews then needs that presenter for its list data and listeners. A status
 * change, a pull-down and a load-more request all call queryRecord. The presenter answers through
 * refreshComplete, which replaces the rows, or loadMoreComplete, which appends them.
 */
package com.talromex.newmerchant.module.packagerecord;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.Bind;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.talromex.newmerchant.NewMerchantApplication;
import com.talromex.newmerchant.R;
import com.talromex.newmerchant.base.BaseActivity;
import com.talromex.newmerchant.model.swagger.EnumParcelStatus;
import com.talromex.newmerchant.model.swagger.MemberParcelDTO;
import com.talromex.newmerchant.module.packagerecord.adapter.PackageRecordAdapter;
import com.talromex.newmerchant.utils.MyDialogUtils;
import com.talromex.newmerchant.utils.ToastShowUtils;
import com.talromex.newmerchant.view.CustomLoadMoreView;
import com.talromex.newmerchant.view.MyLinearLayoutManager;
import com.talromex.newmerchant.view.refresh.JdRefreshLayout;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.List;

public class PackageRecordActivity extends BaseActivity implements PackageRecordContract.View, BaseQuickAdapter.RequestLoadMoreListener {



    @Bind(R.id.radio_group)
    RadioGroup radio_group;
    @Bind(R.id.not_take)
    RadioButton not_take;
    @Bind(R.id.jdly_pull_up)
    JdRefreshLayout jdly_pull_up;
    @Bind(R.id.record_list)
    RecyclerView record_list;

    PackageRecordAdapter mPackageRecordAdapter;
    PackageRecordContract.Presenter mPresenter;
    /**
     * Null until a radio button is checked. The presenter treats null as CREATE.
     */
    EnumParcelStatus status;

    @Override
    protected void initalizeViewData() {
        super.initalizeViewData();
        // The result is not kept, because the constructor calls setPresenter(this), which is how
        // mPresenter gets set.
        new PackageRecordPresenter(NewMerchantApplication.getInstance().getRepositoryComponent().getDataRepository(),this);
    }

    @Override
    protected void initializeDependencyInjector() {

    }

    @Override
    protected int getLayoutView() {
        return R.layout.activity_package_record;
    }

    @Override
    protected void initalizeViews() {

        radio_group.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {

                // Maps the checked radio id to a parcel status. Any other id leaves status as it
                // was. Every change reloads from the first page, since isLoadMore is false.
                switch (checkedId){
                    case R.id.not_take:
                        status = EnumParcelStatus.CREATE;
                        break;
                    case R.id.already_take:
                        status = EnumParcelStatus.FINISHED;
                        break;
                }

                mPresenter.queryRecord(false,status);
            }
        });


        // The adapter starts with the presenter's list, which nothing in the presenter fills. Rows
        // arrive later through setNewData and addData.
        mPackageRecordAdapter = new PackageRecordAdapter(this,mPresenter.getListData());

        MyLinearLayoutManager myLinearLayoutManager = new MyLinearLayoutManager(this);
        record_list.setLayoutManager(myLinearLayoutManager);
        record_list.setAdapter(mPackageRecordAdapter);
        mPackageRecordAdapter.openLoadAnimation(5);
        // Calls onLoadMoreRequested when record_list scrolls near its last row, as long as
        // load-more is enabled and not ended.
        mPackageRecordAdapter.setOnLoadMoreListener(this,record_list);
        mPackageRecordAdapter.setLoadMoreView(new CustomLoadMoreView());
        mPackageRecordAdapter.setEnableLoadMore(true);

        // Inflated without a parent and shown by the adapter while it has no rows.
        View view = LayoutInflater.from(this).inflate(R.layout.no_data,null);
        mPackageRecordAdapter.setEmptyView(view);


        //使下拉刷新布局在左右滑动的时候不会触发刷新
        jdly_pull_up.disableWhenHorizontalMove(true);
        // 在Recyclerview 滑到顶部的时候可以刷新数据，否则不能刷新
        record_list.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            // With the first visible child's top at 0 or more (or no children), the list is at its
            // top and pull-to-refresh is enabled. A top of -40 after scrolling down disables it,
            // so a downward drag scrolls the list back instead of refreshing.
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                int childViewTop = 0;
                if (recyclerView != null && recyclerView.getChildCount() != 0) {
                    childViewTop = recyclerView.getChildAt(0).getTop();
                }
                jdly_pull_up.setEnabled(childViewTop >= 0 ? true : false);
            }
        });

        jdly_pull_up.setPtrHandler(new PtrDefaultHandler(){
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // A pull-down reloads page one with the current status filter.
                mPresenter.queryRecord(false,status);
            }
        });

        // Called after every listener is attached, so a check change on not_take goes through the
        // listener, which sets status and starts the first query.
        not_take.setChecked(true);
    }

    @Override
    public void showProgressDialog() {
        MyDialogUtils.showLoadingDialog(this,this.getResources().getString(R.string.loading));
    }

    @Override
    public void hideProgressDialog() {
        MyDialogUtils.closeLoadingDialog();
    }

    @Override
    public void showMessage(String msg) {
        if (msg != null){
            ToastShowUtils.showToastMsg(this,msg);
        }
    }

    @Override
    public void showErrorMessage(String errorMessage) {
        if (errorMessage != null){
            ToastShowUtils.showToastErrorMsg(this,errorMessage);
        }
    }

    /**
     * jdly_pull_up is null once the binder's unbind has run, so a response arriving after that
     * changes nothing.
     */
    @Override
    public void refreshComplete(List<MemberParcelDTO> records) {
        if (jdly_pull_up != null){
            mPackageRecordAdapter.setNewData(records);
            jdly_pull_up.refreshComplete();
        }

    }

    /**
     * Rows are always appended. loadMoreEnd then stops further load-more requests, while
     * loadMoreComplete lets the next one fire.
     */
    @Override
    public void loadMoreComplete(boolean isEnd, List<MemberParcelDTO> records) {

        mPackageRecordAdapter.addData(records);

        if (isEnd){
            mPackageRecordAdapter.loadMoreEnd();
        }else{
            mPackageRecordAdapter.loadMoreComplete();
        }

    }

    @Override
    public void setPresenter(PackageRecordContract.Presenter presenter) {
        mPresenter = presenter;
    }

    @Override
    public void onLoadMoreRequested() {
        // Asks for the next page with the same status as the rows already shown.
        mPresenter.queryRecord(true,status);
    }
}
