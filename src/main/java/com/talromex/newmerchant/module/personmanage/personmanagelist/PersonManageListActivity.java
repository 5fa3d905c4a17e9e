/*
 * Shows the store's clerks in a paged, pull-to-refresh list. Startup registers for EventBus
 * events, creates the presenter, which hands itself back through setPresenter, and asks for page
 * one. The presenter answers through reflashComplete or loadMoreComplete, which replace or extend
 * the adapter's rows. Pull-down, the adapter's load-more trigger and an EventRefreshClerkList
 * event all go back through queryCouponList, with true only for load-more. Dialog and toast calls
 * are wrapped in runOnUiThread so the presenter may call them from any thread.
 */
package com.talromex.newmerchant.module.personmanage.personmanagelist;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.talromex.newmerchant.NewMerchantApplication;
import com.talromex.newmerchant.R;
import com.talromex.newmerchant.base.BaseSwipeBackActivity;
import com.talromex.newmerchant.base.IntentStart;
import com.talromex.newmerchant.base.Permissions;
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
 * 店员管理
 */
public class PersonManageListActivity extends BaseSwipeBackActivity implements PersonManageListContract.View, BaseQuickAdapter.RequestLoadMoreListener {

    // View
    @Bind(R.id.jdly_pull_up)
    JdRefreshLayout jdRefreshLayout;
    @Bind(R.id.storer_list)
    RecyclerView storer_list;
    @Bind(R.id.no_data)
    ImageView no_data;

    // Presenter
    private PersonManageListContract.Presenter mPresenter;

    // Adapter
    private PersonListAdapter personListAdapter;

    @Override
    protected int getLayoutView() {
        return R.layout.activity_person_manage_list;
    }


    @Override
    protected void initalizeViewData() {
        super.initalizeViewData();
        // Pairs with the unregister in onDestroy; between the two, onEventMainThread receives
        // clerk-list refresh events.
        EventBus.getDefault().register(this);
        // The result of this expression is not kept: the constructor calls setPresenter, which
        // fills mPresenter, so the next line can already use it.
        new PersonManageListPresenter(NewMerchantApplication.getInstance().getRepositoryComponent().getDataRepository(), this);
        mPresenter.queryCouponList(false);
    }

    @Override
    protected void initializeDependencyInjector() {

    }


    @Override
    protected void initalizeViews() {
        // Without the clerk-create permission, the action bar's right text is hidden.
        if (!Permissions.isHavePermissions("mall:store_clerk:create")) {
            mActionBarTitle.setRightTextVisible(View.GONE);
        }

        MyLinearLayoutManager myLinearLayoutManager = new MyLinearLayoutManager(this);
        // mPresenter must already be set here; the adapter starts on the presenter's list, and
        // later results replace or extend its data through reflashComplete and loadMoreComplete.
        personListAdapter = new PersonListAdapter(this, mPresenter.getData(), false);
        personListAdapter.openLoadAnimation(BaseQuickAdapter.SLIDEIN_RIGHT);
        storer_list.setLayoutManager(myLinearLayoutManager);
        storer_list.setAdapter(personListAdapter);
        personListAdapter.openLoadAnimation(BaseQuickAdapter.SLIDEIN_RIGHT);
        // Passing the RecyclerView lets the adapter call onLoadMoreRequested when the list reaches
        // its end.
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
                //这里主要是为了防止滑动还原时出现刷新的情况，也就是滑动到顶部然后恢复突然刷新出来了，
                //虽然已经将刷新View头高度设置为0，但也会抖动一下，
                // 所以只有第一项顶部位置不小于0时才允许下拉刷新，
                // 否则设置为不可用
                int dy1 = 0;
                // Example: if the first visible row's top is at -40 px, refresh is disabled; at 0,
                // or with no rows at all, dy1 is not negative and pull-down is allowed.
                if (recyclerView != null && recyclerView.getChildCount() != 0)
                    dy1 = recyclerView.getChildAt(0).getTop();
                jdRefreshLayout.setEnabled(dy1 >= 0);
            }
        });


        jdRefreshLayout.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // Pull-down always restarts from page one.
                mPresenter.queryCouponList(false);
            }
        });

        personListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
                // Position i indexes the adapter's current data, so the clerk opened is the one
                // shown in that row.
                UserDTO userDTO = personListAdapter.getData().get(i);
                String id = userDTO.getId();
                // Passes the row's clerk id with both flags false, whereas onRightIconClick passes
                // a null id and true as the last flag.
                IntentStart.getInstance().startNewPersonActivity(PersonManageListActivity.this,id,false,false);
            }
        });


    }

    @Override
    public void onRightIconClick() {
        super.onRightIconClick();
        // Unlike a row click, no clerk id is passed and the last flag is true.
        IntentStart.getInstance().startNewPersonActivity(this,null,false,true);
    }


    @Override
    public void showProgressDialog() {
        // runOnUiThread runs the block at once when already on the UI thread and posts it
        // otherwise, so callers on any thread are handled.
        this.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                MyDialogUtils.showLoadingDialog(PersonManageListActivity.this, getResources().getString(R.string.loading));
            }
        });
    }

    @Override
    public void hideProgressDialog() {
        this.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                MyDialogUtils.closeLoadingDialog();
            }
        });
    }

    @Override
    public void showMessage(final String msg) {
        this.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // A null message is dropped without showing anything.
                if (msg != null) {
                    ToastShowUtils.showToastMsg(PersonManageListActivity.this, msg);
                }
            }
        });

    }

    @Override
    public void showErrorMessage(final String msg) {
        this.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (msg != null) {
                    ToastShowUtils.showToastErrorMsg(PersonManageListActivity.this, msg);
                }
            }
        });
    }


    @Override
    public void reflashComplete(List<UserDTO> records) {
        // jdRefreshLayout is null once unbind has run, so a result arriving after that is ignored.
        if (jdRefreshLayout == null) return;
        // setNewData replaces every row, as a page-one result requires; an empty list then swaps
        // the list for the no-data image.
        personListAdapter.setNewData(records);

        if (records.size() == 0) {
            storer_list.setVisibility(View.GONE);
            no_data.setVisibility(View.VISIBLE);
        } else {
            storer_list.setVisibility(View.VISIBLE);
            no_data.setVisibility(View.GONE);
        }

        // Ends the pull-down animation whether the reload came from the gesture, startup or an
        // event.
        jdRefreshLayout.refreshComplete();
    }

    @Override
    public void loadMoreComplete(boolean loadMoreEnd, List<UserDTO> records) {
        // A true loadMoreEnd means the page came back shorter than the page size, so load-more is ended
        // instead of re-armed.
        personListAdapter.addData(records);
        // After a failed page the presenter sends false with an empty list, so the footer stays
        // armed and the same page can be requested again.
        if (loadMoreEnd) {
            personListAdapter.loadMoreEnd();
        } else {
            personListAdapter.loadMoreComplete();
        }

    }

    @Override
    public void setPresenter(PersonManageListContract.Presenter presenter) {
        mPresenter = presenter;
    }

    @Override
    public void onLoadMoreRequested() {

        // True makes the presenter advance its page counter before querying.
        mPresenter.queryCouponList(true);

    }


    @OnClick({R.id.check_forbidden_storer})
    public void onClick(View view) {
        // Only the forbidden-clerk entry is bound to this handler, so the default branch does
        // nothing.
        switch (view.getId()) {
            case R.id.check_forbidden_storer:
                IntentStart.getInstance().startForbidenListActivity(PersonManageListActivity.this);
                break;
            default:
                break;

        }
    }

    /**
     * EventBus calls this on the main thread because of its method name; any non-null
     * EventRefreshClerkList reloads from page one.
     */
    public void onEventMainThread(EventRefreshClerkList event) {
        if (event != null) {
            mPresenter.queryCouponList(false);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Matches the register in initalizeViewData so the bus stops holding this activity once it
        // is destroyed.
        EventBus.getDefault().unregister(this);
    }
}
