/*
 * Shows a paged list of back-cash requisitions from DataRepository.backCashOrderQuery. Page state
 * lives in page and the fixed pageSize, and queryBackCashOrder is the single entry point. The
 * initial load and pull-to-refresh restart at page 1 and replace the list, while the adapter's
 * load-more callback moves to the next page and appends it. The request runs on the io scheduler
 * and results come back on the main thread, where RecordPages updates the adapter and refresh
 * layout. Only the newest request is kept in mSubscriptions, which onDestroy clears.
 */
package com.talromex.newmerchant.module.rewardpoint;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;

import butterknife.Bind;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.talromex.newmerchant.NewMerchantApplication;
import com.talromex.newmerchant.R;
import com.talromex.newmerchant.base.BaseSwipeBackActivity;
import com.talromex.newmerchant.data.DataRepository;
import com.talromex.newmerchant.data.remote.retrofit.HttpResponseFunc;
import com.talromex.newmerchant.data.remote.retrofit.RxSubscriber;
import com.talromex.newmerchant.data.remote.retrofit.ServerResponseFunc;
import com.talromex.newmerchant.exception.ApiException;
import com.talromex.newmerchant.model.swagger.BackCashRequisitionDTO;
import com.talromex.newmerchant.model.swagger.PageResultBackCashRequisitionDTO;
import com.talromex.newmerchant.module.rewardpoint.adapter.RewardRecordAdapter;
import com.talromex.newmerchant.utils.MyDialogUtils;
import com.talromex.newmerchant.utils.ToastShowUtils;
import com.talromex.newmerchant.view.CustomLoadMoreView;
import com.talromex.newmerchant.view.MyLinearLayoutManager;
import com.talromex.newmerchant.view.refresh.JdRefreshLayout;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.ArrayList;
import java.util.List;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

/**
 * 描述:奖励记录，即兑换/提现申请单列表（金额、申请时间、处理状态），下拉刷新，上拉分页加载。
 */
public class RewardRecordActivity extends BaseSwipeBackActivity implements BaseQuickAdapter.RequestLoadMoreListener {

    @Bind(R.id.jdly_pull_up)
    JdRefreshLayout jdly_pull_up;
    @Bind(R.id.reward_record_list)
    RecyclerView reward_record_list;

    /**
     * Set in initalizeViewData from the application's repository component; every query goes
     * through it.
     */
    DataRepository dataRepository;
    /**
     * Wraps list; RecordPages replaces or appends its rows.
     */
    RewardRecordAdapter mRewardRecordAdapter;
    /**
     * 页码从 1 开始
     */
    private int page = 1;
    /**
     * Rows per request; a load-more page shorter than this ends paging.
     */
    private int pageSize = 15;
    private List<BackCashRequisitionDTO> list = new ArrayList<>();
    /**
     * Cleared before each query and in onDestroy, so at most one request is live.
     */
    private CompositeSubscription mSubscriptions = new CompositeSubscription();

    @Override
    protected void initializeDependencyInjector() {

    }

    @Override
    protected int getLayoutView() {
        return R.layout.activity_reward_record;
    }

    @Override
    protected void initalizeViewData() {
        super.initalizeViewData();
        dataRepository = NewMerchantApplication.getInstance().getRepositoryComponent().getDataRepository();
    }

    @Override
    protected void initalizeViews() {
        mRewardRecordAdapter = new RewardRecordAdapter(this, list);
        reward_record_list.setLayoutManager(new MyLinearLayoutManager(this));
        reward_record_list.setAdapter(mRewardRecordAdapter);
        mRewardRecordAdapter.openLoadAnimation(5);
        mRewardRecordAdapter.setOnLoadMoreListener(this, reward_record_list);
        mRewardRecordAdapter.setLoadMoreView(new CustomLoadMoreView());
        mRewardRecordAdapter.setEnableLoadMore(true);
        // Empty-state view shown when the adapter has no rows.
        View view = LayoutInflater.from(this).inflate(R.layout.no_data, null);
        mRewardRecordAdapter.setEmptyView(view);

        //使下拉刷新布局在左右滑动的时候不会触发刷新
        jdly_pull_up.disableWhenHorizontalMove(true);
        // 列表滑到顶部时才可以下拉刷新
        reward_record_list.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // An empty list reads as top 0 and keeps refresh on. A first row 40 px above the
                // top reads -40 and turns refresh off.
                int childViewTop = 0;
                if (recyclerView != null && recyclerView.getChildCount() != 0) {
                    childViewTop = recyclerView.getChildAt(0).getTop();
                }
                jdly_pull_up.setEnabled(childViewTop >= 0);
            }
        });
        jdly_pull_up.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // Pull-to-refresh always reloads from page 1.
                queryBackCashOrder(false);
            }
        });

        queryBackCashOrder(false);
    }

    @Override
    public void onLoadMoreRequested() {
        // The adapter's load-more callback; fetches the next page and appends it.
        queryBackCashOrder(true);
    }

    /**
     * 查当前登录账号的申请单：会员条件留空，由服务端按登录身份筛选
     *
     * @param isLoadMore true 取下一页并追加；false 从第一页重新查并替换列表
     */
    private void queryBackCashOrder(final boolean isLoadMore) {
        // Example: with 3 pages shown, load-more sets page 4. If that fails, onError returns it to
        // 3, so the next attempt retries page 4.
        if (isLoadMore) {
            page++;
        } else {
            page = 1;
        }
        showProgressDialog();
        // 只让最新一次查询的结果生效
        mSubscriptions.clear();
        // ApiException failures reach onError after the HttpResponseFunc step; results are
        // delivered on the main thread.
        Subscription subscription = dataRepository.backCashOrderQuery(page, pageSize, null)
                .map(new ServerResponseFunc<PageResultBackCashRequisitionDTO>())
                .onErrorResumeNext(new HttpResponseFunc<PageResultBackCashRequisitionDTO>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxSubscriber<PageResultBackCashRequisitionDTO>() {
                    @Override
                    public void onNext(PageResultBackCashRequisitionDTO result) {
                        super.onNext(result);
                        // Close the dialog before checking whether the screen still exists.
                        hideProgressDialog();
                        // 界面已销毁
                        if (jdly_pull_up == null) {
                            return;
                        }
                        // A null result or null records count as an empty page: a refresh then
                        // shows the empty view, and a load-more ends paging.
                        List<BackCashRequisitionDTO> records = new ArrayList<>();
                        if (result != null && result.getRecords() != null) {
                            records = result.getRecords();
                        }
                        RecordPages.showPage(mRewardRecordAdapter, jdly_pull_up, records, isLoadMore, pageSize);
                    }

                    @Override
                    protected void onError(ApiException ex) {
                        super.onError(ex);
                        hideProgressDialog();
                        // jdly_pull_up is null once the views are unbound; then only the toast
                        // logic below runs.
                        if (jdly_pull_up != null) {
                            if (isLoadMore) {
                                page--;
                            }
                            RecordPages.showPageError(mRewardRecordAdapter, jdly_pull_up, isLoadMore);
                        }
                        // No toast for code 20; other codes show the message unless it is null.
                        if (ex.code != 20) {
                            showErrorMessage(ex.message);
                        }
                    }
                });
        mSubscriptions.add(subscription);
    }

    public void showProgressDialog() {
        MyDialogUtils.showLoadingDialog(this, getString(R.string.loading));
    }

    public void hideProgressDialog() {
        MyDialogUtils.closeLoadingDialog();
    }

    public void showErrorMessage(String msg) {
        if (msg != null) {
            ToastShowUtils.showToastErrorMsg(RewardRecordActivity.this, msg);
        }
    }

    @Override
    protected void onDestroy() {
        // Unsubscribe the pending request before the base class tears down.
        mSubscriptions.clear();
        super.onDestroy();
    }
}
