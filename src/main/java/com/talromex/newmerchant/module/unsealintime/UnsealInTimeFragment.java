/*
 * Shows a paged product list with pull-to-refresh, load-more, and a per-item action that takes a
 * product down or puts it up after confirmation. initalizeData creates the presenter, which
 * registers itself back through setPresenter, then asks for the first page. Results come back
 * through reflashComplete and loadMoreComplete, which feed the adapter. Pull gestures, load-more
 * requests and confirmed item actions all route back into the presenter, so the presenter and the
 * adapter's data are the state the whole screen shares.
 */
package com.talromex.newmerchant.module.unsealintime;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import butterknife.Bind;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.talromex.gomorelibrary.utils.DialogUtils;
import com.talromex.gomorelibrary.view.sweetdialog.SweetAlertDialog;
import com.talromex.newmerchant.NewMerchantApplication;
import com.talromex.newmerchant.R;
import com.talromex.newmerchant.base.BaseFragment;
import com.talromex.newmerchant.model.swagger.LoginUser;
import com.talromex.newmerchant.model.swagger.ReportUnsaleProductListDTO;
import com.talromex.newmerchant.module.unsealintime.adapter.UnsealInTimeAdapter;
import com.talromex.newmerchant.utils.MyDialogUtils;
import com.talromex.newmerchant.utils.TextUtil;
import com.talromex.newmerchant.utils.ToastShowUtils;
import com.talromex.newmerchant.view.MyLinearLayoutManager;
import com.talromex.newmerchant.view.refresh.JdRefreshLayout;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.List;

public class UnsealInTimeFragment extends BaseFragment implements UnsealInTimeContract.View,BaseQuickAdapter.RequestLoadMoreListener{
    /**
     * Set only through setPresenter, which the presenter's constructor calls.
     */
    UnsealInTimeContract.Presenter mPresenter;
    UnsealInTimeAdapter unsealInTimeAdapter;
    /**
     * Holds the item from the most recent click so that the confirm dialog's callback can read it
     * once the user confirms.
     */
    ReportUnsaleProductListDTO reportUnsaleProductListDTO;
    @Bind(R.id.jdly_pull_up)
    JdRefreshLayout jdRefreshLayout;
    @Bind(R.id.category_recycle_right)
    RecyclerView mRecyclerGoods;
    @Bind(R.id.order_bill_no_data)
    ImageView order_bill_no_data;
    @Override
    protected int getLayoutView() {
        return R.layout.fragment_unseal_in_time;
    }

    /**
     * Plain factory that sets no arguments on the fragment.
     */
    public static  UnsealInTimeFragment getInstance(){
        UnsealInTimeFragment unsealInTimeFragment = new UnsealInTimeFragment();
        return unsealInTimeFragment;
    }
    @Override
    protected void initalizeData() {
        super.initalizeData();
        // The presenter is not stored here: its constructor calls setPresenter(this), which fills
        // mPresenter before the next line uses it.
        new UnsealInTimePresenter(NewMerchantApplication.getInstance().getRepositoryComponent().getDataRepository(),this);
        // Loads the first page and shows the progress dialog.
        mPresenter.queryUnsaleProduct(false,true);
    }

    @Override
    protected void initalizeViews() {
        super.initalizeViews();
        // Reads mPresenter below, so the presenter must already be attached through initalizeData
        // before this method runs.
        MyLinearLayoutManager linearLayoutManager = new MyLinearLayoutManager(getActivity());
        mRecyclerGoods.setLayoutManager(linearLayoutManager);
        unsealInTimeAdapter = new UnsealInTimeAdapter(getActivity(),mPresenter.getStoreProductData());
        mRecyclerGoods.setAdapter(unsealInTimeAdapter);
        unsealInTimeAdapter.openLoadAnimation(BaseQuickAdapter.SLIDEIN_RIGHT);
        // Reaching the end of the list calls onLoadMoreRequested, which asks the presenter for the
        // next page.
        unsealInTimeAdapter.setOnLoadMoreListener(this, mRecyclerGoods);
        unsealInTimeAdapter.setEnableLoadMore(true);
        jdRefreshLayout.disableWhenHorizontalMove(true);
        mRecyclerGoods.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // Pull-to-refresh is allowed only while the first attached child's top is at or
                // below the list's top edge. For example, a top of -40 after scrolling down
                // disables it, and 0 enables it again. An empty list gives 0, so refresh stays
                // enabled.
                int topRowVerticalPosition = (recyclerView == null || recyclerView.getChildCount() == 0) ? 0 : recyclerView.getChildAt(0).getTop();
                jdRefreshLayout.setEnabled(topRowVerticalPosition >= 0);
            }
        });
        jdRefreshLayout.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // A pull always reloads page 1, which resets paging in the presenter.
                mPresenter.queryUnsaleProduct(false,true);
            }
        });


        unsealInTimeAdapter.setSealInTimeItemClickLitener(new UnsealInTimeAdapter.OnItemClickLitener() {
            @Override
            public void onItemClick(View view, final int position, final boolean isUp) {
                // position indexes the adapter's current data, so it must match what getData
                // returns at click time.
                reportUnsaleProductListDTO = unsealInTimeAdapter.getData().get(position);
                switch (view.getId()){
                    case R.id.down_product:
                        // One button serves both actions: isUp picks the confirmation text here
                        // and, after confirmation, which presenter call runs.
                        String message = getString(R.string.sure_down_good);
                        if (isUp){
                            message = getString(R.string.sure_up_good);
                        }
                        DialogUtils.confirmDialog(getActivity(),
                                getString(R.string.tips_sweet),
                                message,
                                new SweetAlertDialog.OnSweetClickListener() {
                                    @Override
                                    public void onClick(final SweetAlertDialog sweetAlertDialog) {
                                        // The organisation id comes from the logged-in user's
                                        // working organisation. If the user, the organisation or a
                                        // valid id is missing, or the item has no product id, no
                                        // request is sent.
                                        String organizationId = null;
                                        LoginUser loginUser = mPresenter.getUser();
                                        if (loginUser != null
                                                && loginUser.getWorkingOrg() != null
                                                && TextUtil.isValid(loginUser.getWorkingOrg().getId())) {
                                            organizationId = loginUser.getWorkingOrg().getId();
                                        }
                                        if (!TextUtils.isEmpty(organizationId)
                                                && reportUnsaleProductListDTO != null
                                                && reportUnsaleProductListDTO.getProductId() != null) {
                                            if (isUp){
                                                mPresenter.upGood(organizationId,reportUnsaleProductListDTO.getProductId());
                                            }else {
                                                mPresenter.downGood(organizationId,reportUnsaleProductListDTO.getProductId());
                                            }
                                            DialogUtils.closeLoadingDialog();
                                        }
                                    }

                                });
                        break;
                }
            }
        });
    }
    @Override
    public void showProgressDialog() {
        MyDialogUtils.showLoadingDialog(getActivity(),getResources().getString(R.string.loading));
    }
    @Override
    public void hideProgressDialog() {
        MyDialogUtils.closeLoadingDialog();
    }
    @Override
    public void showMessage(String msg) {
        if (msg != null){
            ToastShowUtils.showToastMsg(getActivity(),msg);
        }
    }
    @Override
    public void showErrorMessage(String msg) {
        if (msg != null){
            ToastShowUtils.showToastErrorMsg(getActivity(),msg);
        }
    }
    @Override
    public void reflashComplete(List<ReportUnsaleProductListDTO> list) {
        // A null field means the views were unbound, and late results are then dropped. list must
        // not be null; the presenter passes either the records or a new empty list.
        if (jdRefreshLayout != null){
            unsealInTimeAdapter.setNewData(list);
            // An empty result swaps the list for the no-data image; any records bring the list
            // back.
            if (list.size() == 0){
                mRecyclerGoods.setVisibility(View.GONE);
                order_bill_no_data.setVisibility(View.VISIBLE);
            }else {
                mRecyclerGoods.setVisibility(View.VISIBLE);
                order_bill_no_data.setVisibility(View.GONE);
            }
            jdRefreshLayout.refreshComplete();
        }
    }
    @Override
    public void loadMoreComplete(boolean isOver,List<ReportUnsaleProductListDTO> list) {
        // loadMoreEnd stops further load-more requests, while loadMoreComplete lets the next
        // scroll to the end ask again.
        unsealInTimeAdapter.addData(list);
        if (isOver){
            unsealInTimeAdapter.loadMoreEnd();
        }else {
            unsealInTimeAdapter.loadMoreComplete();
        }
    }

    @Override
    public List<ReportUnsaleProductListDTO> getStoreProductData() {
        // Returns the adapter's list, which the rows and click positions index into.
        return unsealInTimeAdapter.getData();
    }

    @Override
    public void refreshContent() {
        // Redraws rows after items have changed in place, without replacing the list.
        unsealInTimeAdapter.notifyDataSetChanged();
    }

    @Override
    public void setPresenter(UnsealInTimeContract.Presenter presenter) {
        mPresenter = presenter;
    }

    @Override
    public void onLoadMoreRequested() {
        // Load-more always asks for the next page with the progress dialog shown.
        mPresenter.queryUnsaleProduct(true,true);
    }
}
