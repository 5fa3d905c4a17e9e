/*
 * Shows the store's low-stock products in a pull-to-refresh list with paged loading, and lets the
 * user change a product's stock or price or take it off sale. initalizeData builds a
 * StorageUnenoughPresenter, whose constructor calls setPresenter, and then asks for the first
 * page. Pull-down, load-more and edit actions all go through that presenter, which answers on the
 * main thread through reflashComplete, loadMoreComplete and the dialog and message methods. The
 * store id for edits and removals comes from the logged-in user's working organization, and
 * nothing is sent when it is missing.
 */
package com.talromex.newmerchant.module.storageunenough;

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
import com.talromex.newmerchant.model.event.EventNumber;
import com.talromex.newmerchant.model.swagger.LoginUser;
import com.talromex.newmerchant.model.swagger.StoreProductDTO;
import com.talromex.newmerchant.model.swagger.UpdateStoreProductDTO;
import com.talromex.newmerchant.module.storageunenough.adapter.StorageUnenoughAdapter;
import com.talromex.newmerchant.utils.MyDialogUtils;
import com.talromex.newmerchant.utils.TextUtil;
import com.talromex.newmerchant.utils.ToastShowUtils;
import com.talromex.newmerchant.view.MyLinearLayoutManager;
import com.talromex.newmerchant.view.dialog.NumberDialog;
import com.talromex.newmerchant.view.refresh.JdRefreshLayout;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;

import java.math.BigDecimal;
import java.util.List;

/**
 *库存不足列表
 */
public class StorageUnenoughFragment extends BaseFragment implements StorageUnenoughContract.View,
        BaseQuickAdapter.RequestLoadMoreListener {

    @Bind(R.id.jdly_pull_up)
    JdRefreshLayout jdRefreshLayout;//刷新加载控件
    @Bind(R.id.category_recycle_right)
    RecyclerView mRecyclerGoods;//库存不足列表
    @Bind(R.id.order_bill_no_data)
    ImageView order_bill_no_data;//无数据时显示
    StorageUnenoughAdapter storageUnenoughAdapter;//库存不足列表
    StorageUnenoughContract.Presenter mPresenter;//库存不足契约
    /**
     * Holds the product that was tapped last; the dialog callbacks read this field when they fire,
     * so a later tap changes which product they act on.
     */
    StoreProductDTO storeProductDTO;//库存不足商品对象（实体类）

    @Override
    protected int getLayoutView() {
        return R.layout.fragment_storage_unenough;
    }

    /**
     * Plain factory with no arguments; the fragment gets its presenter only when initalizeData
     * runs.
     */
    public static StorageUnenoughFragment getInstance() {
        StorageUnenoughFragment storageUnenoughFragment = new StorageUnenoughFragment();
        return storageUnenoughFragment;
    }


    @Override
    protected void initalizeData() {
        super.initalizeData();
        // 构造时通过 setPresenter 注册到本页面
        new StorageUnenoughPresenter(
                NewMerchantApplication.getInstance().getRepositoryComponent().getDataRepository(),this) ;
        // The presenter's constructor has already called setPresenter, so mPresenter is set here;
        // isFirst true makes the first load show the progress dialog.
        mPresenter.queryProduct(false, true);

    }

    @Override
    protected void initalizeViews() {
        super.initalizeViews();

        MyLinearLayoutManager myLinearLayoutManager = new MyLinearLayoutManager(getActivity());
        mRecyclerGoods.setLayoutManager(myLinearLayoutManager);
        // The adapter starts with the presenter's product list, so mPresenter must already be set
        // when this runs; later pages arrive through reflashComplete and loadMoreComplete.
        storageUnenoughAdapter = new StorageUnenoughAdapter(getActivity(), mPresenter.getStoreProductData());
        mRecyclerGoods.setAdapter(storageUnenoughAdapter);
        storageUnenoughAdapter.openLoadAnimation(5);
        // Registers this fragment's onLoadMoreRequested as the adapter's load-more callback for
        // mRecyclerGoods.
        storageUnenoughAdapter.setOnLoadMoreListener(this, mRecyclerGoods);
        storageUnenoughAdapter.setEnableLoadMore(true);
        jdRefreshLayout.disableWhenHorizontalMove(true);

        mRecyclerGoods.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // Pull-to-refresh is allowed only while the first visible row's top is at or below
                // the list's top edge: a top of 0 enables it and -40 disables it, so pulling down
                // in the middle of the list scrolls instead of refreshing. An empty list counts as
                // 0.
                int topRowVerticalPosition = (recyclerView == null || recyclerView.getChildCount() == 0) ? 0 :
                        recyclerView.getChildAt(0).getTop();
                jdRefreshLayout.setEnabled(topRowVerticalPosition >= 0);
            }
        });
        jdRefreshLayout.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // A pull reloads page 1 and shows the progress dialog.
                mPresenter.queryProduct(false, true);
            }
        });
        storageUnenoughAdapter.setStorageUnenoughItemClickLitener(new StorageUnenoughAdapter.OnItemClickLitener() {
            @Override
            public void onItemClick(View view, final int position) {
                // Position indexes the adapter's current data, which holds both refreshed and
                // appended pages.
                storeProductDTO = (StoreProductDTO) storageUnenoughAdapter.getData().get(position);
                switch (view.getId()) {
                    case R.id.modify_balance:
                        // The number dialog opens only when the product has a balance, filled in
                        // with it as a whole number, e.g. 12.7 shows as 12.
                        if (storeProductDTO.getBalance() != null) {
                            MyDialogUtils.showNumberDailog(getActivity(), true,
                                    "" + storeProductDTO.getBalance().intValue(), new NumberDialog.OnNumberClickListener() {
                                        @Override
                                        public void onClick(EventNumber eventNumber) {
                                            // eventNumber.isBalance tells createUpdateStoreProduct
                                            // whether the entered number is a stock count or a
                                            // price.
                                            createUpdateStoreProduct(storeProductDTO, eventNumber.isBalance(), eventNumber.getNumber());
                                        }
                                    });
                        }
                        break;
                    case R.id.down_product:
                        DialogUtils.confirmDialog(getActivity(), getString(R.string.tips_sweet),
                                getString(R.string.sure_down_good), new SweetAlertDialog.OnSweetClickListener() {
                                    @Override
                                    public void onClick(SweetAlertDialog sweetAlertDialog) {
                                        // Same store-id lookup as createUpdateStoreProduct; the
                                        // off-sale request goes out only with a non-empty store id
                                        // and a product id.
                                        String storeId = null;
                                        LoginUser loginUser = mPresenter.getUser();
                                        if (loginUser != null && loginUser.getWorkingOrg() != null
                                                && TextUtil.isValid(loginUser.getWorkingOrg().getId())) {
                                            storeId = loginUser.getWorkingOrg().getId();
                                        }
                                        if (!TextUtils.isEmpty(storeId) && storeProductDTO != null && storeProductDTO.getId() != null) {
                                            mPresenter.downGood(storeId, storeProductDTO.getId().toString());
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
    public void showErrorMessage(String msg) {
        if (msg != null) {
            ToastShowUtils.showToastErrorMsg(getActivity(), msg);
        }
    }

    @Override
    public void reflashComplete(List<StoreProductDTO> list) {
        // jdRefreshLayout is null after unbind, so a result that arrives after the views are
        // released is skipped.
        if (jdRefreshLayout != null) {
            storageUnenoughAdapter.setNewData(list);
            // An empty list hides the RecyclerView and shows the no-data image instead; a list
            // with rows brings the RecyclerView back.
            if(list.size()==0){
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
    public void loadMoreComplete(boolean finished, List<StoreProductDTO> list) {
        // New rows go to the end; when finished is true the adapter switches to its end state and
        // stops asking for more, otherwise it waits for the next load-more.
        storageUnenoughAdapter.addData(list);
        if (finished) {
            storageUnenoughAdapter.loadMoreEnd();
        } else {
            storageUnenoughAdapter.loadMoreComplete();
        }
    }

    @Override
    public void setPresenter(StorageUnenoughContract.Presenter presenter) {
        mPresenter = presenter;
    }

    @Override
    public void onLoadMoreRequested() {
        // Asks for the next page; isFirst true also shows the progress dialog while it loads.
        mPresenter.queryProduct(true, true);
    }

    /**
     * 修改商品库存或售价
     *
     * @param storeProductDTO
     * @param isBalance
     * @param number
     */
    private void createUpdateStoreProduct(StoreProductDTO storeProductDTO, boolean isBalance, String number) {
        // Builds an update that carries both stock and price: the entered number replaces one, and
        // the product's current value fills the other. For example, entering 12 with isBalance
        // true sends stock 12 with the existing sell price; entering 9.5 with isBalance false
        // sends price 9.5 with the current balance as an int.
        String storeId = null;
        LoginUser loginUser = mPresenter.getUser();
        if (loginUser != null && loginUser.getWorkingOrg() != null
                && TextUtil.isValid(loginUser.getWorkingOrg().getId())) {
            storeId = loginUser.getWorkingOrg().getId();
        }
        if (!TextUtils.isEmpty(storeId)) {
            UpdateStoreProductDTO updateStoreProductDTO = new UpdateStoreProductDTO();
            updateStoreProductDTO.setStoreId(storeId);
            updateStoreProductDTO.setProductId(storeProductDTO.getId().toString());
            if (isBalance) {
                // new Integer and new BigDecimal parse the dialog text and throw
                // NumberFormatException on text they cannot parse.
                updateStoreProductDTO.setStoreBalance(new Integer(number));
                updateStoreProductDTO.setSellPrice(storeProductDTO.getSellPrice());
            } else {
                updateStoreProductDTO.setSellPrice(new BigDecimal(number));
                updateStoreProductDTO.setStoreBalance(new Integer(storeProductDTO.getBalance().intValue()));
            }
            mPresenter.updateStoreProduct(updateStoreProductDTO);
        }
    }
}
