/*
 * Shows a paged, pull-to-refresh list of disabled clerks for the working merchant.
 * initalizeViewData builds the presenter, which hands itself back through setPresenter.
 * initalizeViews then wires the list and triggers the first load. Pull-down, an
 * EventRefreshClerkList event and the initial load all call queryCouponList(false) to restart at
 * page one. The adapter's load-more callback calls queryCouponList(true). The presenter answers
 * through reflashComplete or loadMoreComplete, and the dialog and toast methods post their work to
 * the UI thread.
 */
package com.talromex.newmerchant.module.personmanage.forbidenlist;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.Bind;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.talromex.newmerchant.NewMerchantApplication;
import com.talromex.newmerchant.R;
import com.talromex.newmerchant.base.BaseSwipeBackActivity;
import com.talromex.newmerchant.base.IntentStart;
import com.talromex.newmerchant.model.event.EventRefreshClerkList;
import com.talromex.newmerchant.model.swagger.UserDTO;
import com.talromex.newmerchant.module.personmanage.adapter.PersonListAdapter;
import com.talromex.newmerchant.utils.MyDialogUtils;
import com.talromex.newmerchant.utils.ToastShowUtils;
import com.talromex.newmerchant.view.MyLinearLayoutManager;
import com.talromex.newmerchant.view.refresh.JdRefreshLayout;

import de.greenrobot.event.EventBus;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.List;

/**
 * 禁用店员列表
 */
public class ForbidenListActivity extends BaseSwipeBackActivity implements ForbidenListContract.View, BaseQuickAdapter.RequestLoadMoreListener {
    @Bind(R.id.jdly_pull_up)
    JdRefreshLayout jdRefreshLayout;
    @Bind(R.id.storer_list)
    RecyclerView storer_list;
    @Bind(R.id.no_data)
    ImageView no_data;
    private PersonListAdapter personListAdapter;

    /**
     * Assigned only through setPresenter from the presenter's constructor; every list request goes
     * through it.
     */
    private ForbidenListContract.Presenter mPresenter;

    @Override
    protected int getLayoutView() {
        return R.layout.activity_forbiden_list;
    }

    @Override
    protected void initializeDependencyInjector() {

    }

    @Override
    protected void initalizeViewData() {
        super.initalizeViewData();
        EventBus.getDefault().register(this);
        // The new presenter registers itself via setPresenter, so no reference is kept here; this
        // must have run before initalizeViews, which dereferences mPresenter.
        new ForbidenListPresenter(NewMerchantApplication.getInstance().getRepositoryComponent().getDataRepository(), this);
    }

    @Override
    protected void initalizeViews() {
        MyLinearLayoutManager myLinearLayoutManager = new MyLinearLayoutManager(this);
        // The adapter starts on the presenter's list, and true shows each row's status view and is
        // passed as isForbadden to every edit action.
        personListAdapter = new PersonListAdapter(this, mPresenter.getData(),true);
        personListAdapter.openLoadAnimation(BaseQuickAdapter.SLIDEIN_RIGHT);
        storer_list.setLayoutManager(myLinearLayoutManager);
        storer_list.setAdapter(personListAdapter);
        personListAdapter.openLoadAnimation(BaseQuickAdapter.SLIDEIN_RIGHT);

        personListAdapter.setOnLoadMoreListener(this, storer_list);
        personListAdapter.setEnableLoadMore(true);
        jdRefreshLayout.disableWhenHorizontalMove(true);

        storer_list.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // The default of 0 keeps refresh enabled for an empty list; once the first child's
                // top goes negative, e.g. -40 after scrolling 40 pixels, pull-to-refresh is
                // disabled so the drag scrolls the list instead.
                int firstVisibleItemTop = 0;
                if (recyclerView != null && recyclerView.getChildCount() != 0) {
                    firstVisibleItemTop = recyclerView.getChildAt(0).getTop();
                }
                // 仅当列表滚动到顶部时允许下拉刷新
                jdRefreshLayout.setEnabled(firstVisibleItemTop >= 0);
            }
        });

        jdRefreshLayout.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                //请求网络
                mPresenter.queryCouponList(false);
            }
        });
        personListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
                // Reads from the adapter's current data, which refresh replaces and load more
                // extends, so the index matches the tapped row; the editor gets true then false,
                // unlike the edit button, which passes false then true.
                UserDTO userDTO = (UserDTO) personListAdapter.getData().get(i);
                String id =userDTO.getId();
                IntentStart.getInstance().startNewPersonActivity(ForbidenListActivity.this, id, true, false);
            }
        });
        // Initial fetch of page one; its result arrives in reflashComplete.
        mPresenter.queryCouponList(false);




    }

    /**
     * 显示对话框
     */
    @Override
    public void showProgressDialog() {
        // Posted to the UI thread so this can be called from any thread; the same holds for the
        // other dialog and toast methods.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                MyDialogUtils.showLoadingDialog(ForbidenListActivity.this, getResources().getString(R.string.loading));
            }
        });
    }

    /**
     * 隐藏对话框
     */
    @Override
    public void hideProgressDialog() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                MyDialogUtils.closeLoadingDialog();

            }
        });
    }

    /**
     * 提示信息
     *
     * @param msg
     */
    @Override
    public void showMessage(final String msg) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (msg != null)
                    ToastShowUtils.showToastMsg(ForbidenListActivity.this, msg);
            }
        });
    }

    /**
     * 提示错误信息
     *
     * @param msg
     */
    @Override
    public void showErrorMessage(final String msg) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (msg != null)
                    ToastShowUtils.showToastErrorMsg(ForbidenListActivity.this, msg);
            }
        });
    }

    /**
     * 刷新数据
     *
     * @param list
     */
    @Override
    public void reflashComplete(List<UserDTO> list) {
        // Replaces the whole list and toggles between the recycler and the no_data image; an empty
        // list, including the one sent after a failed refresh, shows the image. refreshComplete
        // ends the pull-down animation.
        if (jdRefreshLayout != null) {
            personListAdapter.setNewData(list);
            if (list.size() == 0) {
                storer_list.setVisibility(View.GONE);
                no_data.setVisibility(View.VISIBLE);
            } else {
                storer_list.setVisibility(View.VISIBLE);
                no_data.setVisibility(View.GONE);
            }
            jdRefreshLayout.refreshComplete();
        }
    }

    /**
     * 加载更多
     *
     * @param isFinish
     * @param list
     */
    @Override
    public void loadMoreComplete(boolean isFinish, List<UserDTO> list) {
        // Appends the page; isFinish true calls loadMoreEnd to stop further requests, otherwise
        // loadMoreComplete lets the next scroll to the bottom ask for another page. A failed page
        // arrives as an empty list with isFinish false.
        personListAdapter.addData(list);
        if (isFinish) {
            personListAdapter.loadMoreEnd();
        } else {
            personListAdapter.loadMoreComplete();
        }
    }

    /**
     * 设置代理
     *
     * @param presenter
     */
    @Override
    public void setPresenter(ForbidenListContract.Presenter presenter) {
        this.mPresenter = presenter;
    }

    @Override
    public void onLoadMoreRequested() {
        mPresenter.queryCouponList(true);
    }

    /**
     * greenrobot EventBus delivers this on the main thread by its method name; any non-null event
     * reloads from page one.
     */
    public void onEventMainThread(EventRefreshClerkList eventRefreshClerkList) {
        if (eventRefreshClerkList != null) {
            mPresenter.queryCouponList(false);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in initalizeViewData; without it the bus would keep
        // delivering events to a destroyed activity.
        EventBus.getDefault().unregister(this);
    }
}
