/*
 * Shows a paged list of back-cash detail records from DataRepository, filtered by an optional
 * status from the intent and an optional member mobile number. Every load goes through
 * queryBackCashDetails. The initial load, pull-to-refresh and each search restart at page 1 and
 * replace the list, while the adapter's load-more callback asks for the next page and appends it.
 * Requests run on the io scheduler and report back on the main thread; RecordPages turns each
 * result or failure into adapter and refresh-layout state. page, mobile and backCashStatus are
 * shared state that every query reads.
 */
package com.talromex.newmerchant.module.rewardpoint;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.talromex.newmerchant.NewMerchantApplication;
import com.talromex.newmerchant.R;
import com.talromex.newmerchant.base.BaseSwipeBackActivity;
import com.talromex.newmerchant.base.IntentStart;
import com.talromex.newmerchant.data.DataRepository;
import com.talromex.newmerchant.data.remote.retrofit.HttpResponseFunc;
import com.talromex.newmerchant.data.remote.retrofit.RxSubscriber;
import com.talromex.newmerchant.data.remote.retrofit.ServerResponseFunc;
import com.talromex.newmerchant.exception.ApiException;
import com.talromex.newmerchant.model.swagger.BackCashDetailsDTO;
import com.talromex.newmerchant.model.swagger.PageResultBackCashDetailsDTO;
import com.talromex.newmerchant.module.rewardpoint.adapter.RewardPointAdapter;
import com.talromex.newmerchant.utils.EditTextUtil;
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
 * 描述:返点明细。带 BACK_CASH_STATUS 时只列该状态的明细（侧栏"待返详情"传 STAYBACK），不带时列全部
 * （"返点详情"）；可按下单会员手机号查找，下拉刷新，上拉分页加载。
 */
public class RewardPointActivity extends BaseSwipeBackActivity implements BaseQuickAdapter.RequestLoadMoreListener {

    @Bind(R.id.txt_title)
    TextView txt_title;
    @Bind(R.id.edt_search)
    EditText edt_search;
    @Bind(R.id.img_delete_search)
    ImageView img_delete_search;
    @Bind(R.id.jdly_pull_up)
    JdRefreshLayout jdly_pull_up;
    @Bind(R.id.reward_point_list)
    RecyclerView reward_point_list;

    /**
     * Fetched from the application's repository component in initalizeViewData, before any query.
     */
    DataRepository dataRepository;
    RewardPointAdapter mRewardPointAdapter;
    /**
     * 只列这个状态的明细；null 表示全部状态
     */
    BackCashDetailsDTO.StatusEnum backCashStatus;
    /**
     * 按手机号查找；null 表示不限
     */
    private String mobile;
    /**
     * 页码从 1 开始
     */
    private int page = 1;
    /**
     * Rows asked for per request, and the length below which a load-more page ends paging.
     */
    private int pageSize = 15;
    /**
     * Initial data handed to the adapter; later pages reach the adapter through RecordPages.
     */
    private List<BackCashDetailsDTO> list = new ArrayList<>();
    /**
     * Holds at most one request: it is cleared before each new query is added, and again in
     * onDestroy.
     */
    private CompositeSubscription mSubscriptions = new CompositeSubscription();

    @Override
    protected void initializeDependencyInjector() {

    }

    @Override
    protected int getLayoutView() {
        return R.layout.activity_reward_point;
    }

    @Override
    protected void initalizeViewData() {
        super.initalizeViewData();
        dataRepository = NewMerchantApplication.getInstance().getRepositoryComponent().getDataRepository();
        if (getIntent() != null) {
            // Any extra that is not a BackCashDetailsDTO.StatusEnum would fail this cast; a
            // missing one leaves null.
            backCashStatus = (BackCashDetailsDTO.StatusEnum) getIntent().getSerializableExtra(IntentStart.BACK_CASH_STATUS);
        }
    }

    @Override
    protected void initalizeViews() {
        // STAYBACK gets the waiting title; any other status, or none, gets the detail title.
        txt_title.setText(backCashStatus == BackCashDetailsDTO.StatusEnum.STAYBACK
                ? getString(R.string.reward_point_wait) : getString(R.string.reward_point_detail));

        mRewardPointAdapter = new RewardPointAdapter(list);
        reward_point_list.setLayoutManager(new MyLinearLayoutManager(this));
        reward_point_list.setAdapter(mRewardPointAdapter);
        mRewardPointAdapter.openLoadAnimation(5);
        mRewardPointAdapter.setOnLoadMoreListener(this, reward_point_list);
        mRewardPointAdapter.setLoadMoreView(new CustomLoadMoreView());
        mRewardPointAdapter.setEnableLoadMore(true);
        // Shown by the adapter while it has no rows.
        View view = LayoutInflater.from(this).inflate(R.layout.no_data, null);
        mRewardPointAdapter.setEmptyView(view);

        // The field's own search action and the search button both end in searchByMobile.
        EditTextUtil.searchEditText(edt_search, img_delete_search, new EditTextUtil.EditTextSearchListener() {
            @Override
            public void search(View view, String searchString) {
                searchByMobile(searchString);
            }
        });

        //使下拉刷新布局在左右滑动的时候不会触发刷新
        jdly_pull_up.disableWhenHorizontalMove(true);
        // 列表滑到顶部时才可以下拉刷新
        reward_point_list.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // With no children the top counts as 0, so an empty list can still refresh. A
                // first row scrolled 30 px above the top gives -30 and disables refresh.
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
                // A pull restarts at page 1 and keeps the current mobile and status filters.
                queryBackCashDetails(false);
            }
        });

        queryBackCashDetails(false);
    }

    @OnClick({R.id.btn_search})
    void OnClick(View v) {
        switch (v.getId()) {
            case R.id.btn_search:
                // Trimmed first, so a field of only spaces searches with no mobile filter.
                searchByMobile(edt_search.getText().toString().trim());
                break;
        }
    }

    /**
     * 按手机号重新查第一页；空串表示不限手机号
     */
    private void searchByMobile(String searchString) {
        mobile = TextUtils.isEmpty(searchString) ? null : searchString;
        queryBackCashDetails(false);
    }

    @Override
    public void onLoadMoreRequested() {
        // Called by the adapter's load-more; queries the next page.
        queryBackCashDetails(true);
    }

    /**
     * @param isLoadMore true 取下一页并追加；false 从第一页重新查并替换列表
     */
    private void queryBackCashDetails(final boolean isLoadMore) {
        // Example: after pages 1 and 2, load-more asks for page 3. If that fails, onError steps
        // back to 2, so the next pull-up asks for page 3 again.
        if (isLoadMore) {
            page++;
        } else {
            page = 1;
        }
        showProgressDialog();
        // 只让最新一次查询的结果生效
        mSubscriptions.clear();
        // Status is sent by enum name, or null for all. Failures reach onError as an ApiException
        // through the HttpResponseFunc step.
        Subscription subscription = dataRepository.backCashDetailsQuery(page, pageSize,
                backCashStatus == null ? null : backCashStatus.name(), mobile)
                .map(new ServerResponseFunc<PageResultBackCashDetailsDTO>())
                .onErrorResumeNext(new HttpResponseFunc<PageResultBackCashDetailsDTO>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxSubscriber<PageResultBackCashDetailsDTO>() {
                    @Override
                    public void onNext(PageResultBackCashDetailsDTO result) {
                        super.onNext(result);
                        // The dialog closes even when the screen is already gone.
                        hideProgressDialog();
                        // 界面已销毁
                        if (jdly_pull_up == null) {
                            return;
                        }
                        // A null result or record list becomes an empty page. On load-more that is
                        // 0 rows, under 15, so paging ends.
                        List<BackCashDetailsDTO> records = new ArrayList<>();
                        if (result != null && result.getRecords() != null) {
                            records = result.getRecords();
                        }
                        RecordPages.showPage(mRewardPointAdapter, jdly_pull_up, records, isLoadMore, pageSize);
                    }

                    @Override
                    protected void onError(ApiException ex) {
                        super.onError(ex);
                        hideProgressDialog();
                        // Page rollback and list updates happen only while the views are still
                        // bound.
                        if (jdly_pull_up != null) {
                            if (isLoadMore) {
                                page--;
                            }
                            RecordPages.showPageError(mRewardPointAdapter, jdly_pull_up, isLoadMore);
                        }
                        // Code 20 gets no toast; any other code shows its message when non-null.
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

    /**
     * A null message shows nothing.
     */
    public void showErrorMessage(String msg) {
        if (msg != null) {
            ToastShowUtils.showToastErrorMsg(RewardPointActivity.this, msg);
        }
    }

    @Override
    protected void onDestroy() {
        // Unsubscribes the pending request so its callbacks stop before the base teardown.
        mSubscriptions.clear();
        super.onDestroy();
    }
}
