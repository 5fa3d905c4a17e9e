/*
 * Shows the store's taken-down products as a paged list with pull-to-refresh and load-more, and
 * lets the user edit an item's price or stock or put the item back on sale. initalizeData creates
 * the presenter, which registers itself through setPresenter, and then requests page 1 with a
 * progress dialog. Refresh, load-more and the item actions all go to the presenter. The presenter
 * answers through reflashComplete, loadMoreComplete and the dialog and message methods. The tapped
 * item is held in storeProductDTO so that the dialog callbacks can build the update from it.
 */
package com.talromex.newmerchant.module.goodsmanage.haddowngoods;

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
import com.talromex.newmerchant.base.IntentStart;
import com.talromex.newmerchant.model.event.EventNumber;
import com.talromex.newmerchant.model.swagger.LoginUser;
import com.talromex.newmerchant.model.swagger.StoreProductDTO;
import com.talromex.newmerchant.model.swagger.UpdateStoreProductDTO;
import com.talromex.newmerchant.module.goodsmanage.haddowngoods.adapter.HadDownGoodsAdapter;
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
 * 已下架界面的分页查询
 */

public class HadDownGoodsFragment extends BaseFragment implements HadDownGoodsContract.View, BaseQuickAdapter.RequestLoadMoreListener {


    @Bind(R.id.jdly_pull_up)
    JdRefreshLayout jdRefreshLayout;
    @Bind(R.id.category_recycle_right)
    RecyclerView mRecyclerGoods;
    @Bind(R.id.order_bill_no_data)
    ImageView order_bill_no_data;
    /**
     * Set only through setPresenter, which the presenter's constructor calls; every other use
     * reads it without a null check.
     */
    private HadDownGoodsContract.Presenter mPresenter;
    HadDownGoodsAdapter hadDownGoodsAdapter;
    /**
     * The last item tapped in the list; each tap overwrites it, so an open dialog acts on the item
     * from the most recent tap.
     */
    StoreProductDTO storeProductDTO;

    @Override
    protected int getLayoutView() {
        return R.layout.fragment_had_down_goods;
    }

    public static HadDownGoodsFragment getInstance() {
        return new HadDownGoodsFragment();
    }

    @Override
    protected void initalizeData() {
        super.initalizeData();
        // The new presenter is not stored here: its constructor passes itself to setPresenter,
        // which fills mPresenter before the query on the next line runs.
        new HadDownGoodsPresenter(NewMerchantApplication.getInstance().
                getRepositoryComponent().getDataRepository(), this);
        // Initial load: page 1, with the progress dialog shown and no keyword filter.
        mPresenter.queryProduct(false, true,null);
    }

    @Override
    protected void initalizeViews() {
        super.initalizeViews();

        MyLinearLayoutManager myLinearLayoutManager = new MyLinearLayoutManager(getActivity());
        mRecyclerGoods.setLayoutManager(myLinearLayoutManager);

        // The adapter starts on the presenter's list; later results replace it through setNewData
        // or extend it through addData.
        hadDownGoodsAdapter = new HadDownGoodsAdapter(getActivity(), mPresenter.getStoreProductData());
        mRecyclerGoods.setAdapter(hadDownGoodsAdapter);

        hadDownGoodsAdapter.openLoadAnimation(BaseQuickAdapter.SLIDEIN_RIGHT);

        // When the adapter reaches the end of the list, it calls onLoadMoreRequested.
        hadDownGoodsAdapter.setOnLoadMoreListener(this, mRecyclerGoods);
        hadDownGoodsAdapter.setEnableLoadMore(true);
        // Keeps a horizontal drag from starting a pull-to-refresh.
        jdRefreshLayout.disableWhenHorizontalMove(true);

        mRecyclerGoods.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // Top edge of the first attached row; an empty or missing list counts as 0. For
                // example, after scrolling up by part of a row the top is about -40, so refresh is
                // disabled and the pull gesture scrolls the list instead.
                int topRowVerticalPosition =
                        (recyclerView == null || recyclerView.getChildCount() == 0) ? 0 : recyclerView.getChildAt(0).getTop();
                jdRefreshLayout.setEnabled(topRowVerticalPosition >= 0);

            }
        });

        jdRefreshLayout.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // A pull always reloads from page 1 without a keyword, which also resets the
                // presenter's page counter.
                mPresenter.queryProduct(false, true,null);
            }
        });
        hadDownGoodsAdapter.setHadDownGoodsItemClickLitener(new HadDownGoodsAdapter.OnItemClickLitener() {
            @Override
            public void onItemClick(View view, int position) {
                storeProductDTO = hadDownGoodsAdapter.getData().get(position);
                switch (view.getId()){
                    //修改价格
                    case R.id.modify_price:
                            // No price dialog opens for an item that has no sell price.
                            if (storeProductDTO.getSellPrice()!=null) {
                                MyDialogUtils.showNumberDailog(getActivity(), false, storeProductDTO.getSellPrice().toString(), new NumberDialog.OnNumberClickListener() {
                                    @Override
                                    public void onClick(EventNumber eventNumber) {
                                        createUpdateStoreProduct(storeProductDTO,eventNumber.isBalance(),eventNumber.getNumber());
                                    }
                                });
                            }
                        break;
                    //修改库存
                    case R.id.modify_balance :
                            if (storeProductDTO.getBalance()!=null) {
                                // The stock dialog starts from the balance's intValue(), so its
                                // start value is always a whole number; this call passes true
                                // where the price dialog passes false.
                                MyDialogUtils.showNumberDailog(getActivity(), true, storeProductDTO.getBalance().intValue() + "", new NumberDialog.OnNumberClickListener() {
                                    @Override
                                    public void onClick(EventNumber eventNumber) {
                                        createUpdateStoreProduct(storeProductDTO,eventNumber.isBalance(),eventNumber.getNumber());
                                    }
                                });
                            }
                        break;
                    //上架
                    case R.id.up_product:
                            DialogUtils.confirmDialog(getActivity(), getString(R.string.tips_sweet), getString(R.string.sure_up_good), new SweetAlertDialog.OnSweetClickListener() {

                                @Override
                                public void onClick(SweetAlertDialog sweetAlertDialog) {
                                    // Putting the item back on sale needs the working org id; with
                                    // no org id, or an item without an id, confirming does
                                    // nothing.
                                    String orgId = null;
                                    LoginUser loginUser = mPresenter.getUser();
                                    if (loginUser != null && loginUser.getWorkingOrg() != null && TextUtil.isValid(loginUser.getWorkingOrg().getId())) {
                                        orgId = loginUser.getWorkingOrg().getId();
                                    }
                                    if (!TextUtils.isEmpty(orgId) && storeProductDTO != null && storeProductDTO.getId() != null) {
                                        mPresenter.upGood(orgId, storeProductDTO.getId().toString(),null);
                                        DialogUtils.closeLoadingDialog();
                                    }
                                }

                            });
                        break;
                    default: break;
                }
            }
        });

    }

    /**
     * Builds one update that carries both price and stock: the edited field comes from the dialog
     * text and the other is copied from the current item. number must parse as an integer for
     * stock or as a decimal for price, or the Integer or BigDecimal constructor throws
     * NumberFormatException. Example: editing the price to "9.90" on an item with balance 12 sends
     * price 9.90 and stock 12. Nothing is sent without a working org id.
     */
    private void createUpdateStoreProduct( StoreProductDTO storeProductDTO, boolean isBalance,  String number) {
        String orgId = null;
        LoginUser loginUser = mPresenter.getUser();
        if (loginUser != null && loginUser.getWorkingOrg() != null&&TextUtil.isValid(loginUser.getWorkingOrg().getId())) {
            orgId = loginUser.getWorkingOrg().getId();
        }
        if (!TextUtils.isEmpty(orgId)) {
            UpdateStoreProductDTO updateStoreProductDTO = new UpdateStoreProductDTO();
            updateStoreProductDTO.setStoreId(orgId);
            updateStoreProductDTO.setProductId(storeProductDTO.getId().toString());
            if (isBalance){
                updateStoreProductDTO.setStoreBalance(new Integer(number));
                updateStoreProductDTO.setSellPrice(storeProductDTO.getSellPrice());
            } else {
                updateStoreProductDTO.setSellPrice(new BigDecimal(number));
                // A null balance is sent as null.
                updateStoreProductDTO.setStoreBalance(storeProductDTO.getBalance() == null ? null : new Integer(storeProductDTO.getBalance().intValue()));
            }
            // A null keyword makes the presenter's follow-up reload fetch page 1 unfiltered.
            mPresenter.updateStoreProduct(updateStoreProductDTO, null);

        }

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
    public void reflashComplete(List<StoreProductDTO> allProductList) {
        // jdRefreshLayout is null once the views are unbound, so a result arriving after that is
        // dropped.
        if (jdRefreshLayout != null) {
            hadDownGoodsAdapter.setNewData(allProductList);
            // An empty page swaps the list for the no-data image; a failed refresh also arrives
            // here as an empty list, so it shows the image too.
            if (allProductList.size() == 0) {
                mRecyclerGoods.setVisibility(View.GONE);
                order_bill_no_data.setVisibility(View.VISIBLE);
            } else {
                mRecyclerGoods.setVisibility(View.VISIBLE);
                order_bill_no_data.setVisibility(View.GONE);
            }
            // Ends the pull-to-refresh animation, whether the refresh began with a pull or from
            // code.
            jdRefreshLayout.refreshComplete();
        }
    }

    @Override
    public void loadMoreComplete(boolean loadMoreEnd, List<StoreProductDTO> allProductList) {
        hadDownGoodsAdapter.addData(allProductList);
        // loadMoreEnd() stops the footer from asking again, while loadMoreComplete() lets the next
        // scroll to the end trigger onLoadMoreRequested.
        if (loadMoreEnd) {
            hadDownGoodsAdapter.loadMoreEnd();
        } else {
            hadDownGoodsAdapter.loadMoreComplete();
        }
    }

    @Override
    public void onRightIconClick() {
        super.onRightIconClick();
        // The right title icon opens the search screen for taken-down goods.
        IntentStart.getInstance().startHadDownGoodsSearchActivity(getActivity());
    }

    @Override
    public void setPresenter(HadDownGoodsContract.Presenter presenter) {
        mPresenter = presenter;
    }

    @Override
    public void onLoadMoreRequested() {
        // Every next page is fetched with the progress dialog shown and without a keyword.
        mPresenter.queryProduct(true, true, null);
    }
}
