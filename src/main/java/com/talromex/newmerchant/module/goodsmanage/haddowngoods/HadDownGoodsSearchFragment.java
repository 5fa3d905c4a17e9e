/*
 * Lists store products found by a search keyword, with pull-to-refresh, paged loading, dialogs to
 * change a product's stock or price, and a confirmation to put a product up. initalizeData builds
 * a HadDownGoodsPresenter over the app's data repository, and every query, update and put-up
 * request then goes through mPresenter together with the current search text. Results come back
 * through the view methods: reflashComplete replaces the whole list and toggles the no-data image,
 * and loadMoreComplete appends a page. The progress dialog and toast methods report the
 * presenter's progress and messages.
 */
package com.talromex.newmerchant.module.goodsmanage.haddowngoods;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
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
import com.talromex.newmerchant.module.goodsmanage.haddowngoods.adapter.HadDownGoodsAdapter;
import com.talromex.newmerchant.utils.EditTextUtil;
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

public class HadDownGoodsSearchFragment extends BaseFragment implements HadDownGoodsContract.View, BaseQuickAdapter.RequestLoadMoreListener {

    @Bind(R.id.jdly_pull_up)
    JdRefreshLayout jdRefreshLayout;//刷新

    @Bind(R.id.category_recycle_right)
    RecyclerView mRecyclerGoods;//所有商品

    @Bind(R.id.order_bill_no_data)
    ImageView order_bill_no_data;//没有数据

    @Bind(R.id.edt_search)
    EditText edt_search;//搜索

    @Bind(R.id.img_delete_search)
    ImageView img_delete_search;//清空搜索


    /**
     * Assigned only in setPresenter and used by every query and update in this fragment.
     */
    private HadDownGoodsContract.Presenter mPresenter;

    HadDownGoodsAdapter hadDownGoodsAdapter;
    /**
     * Product of the most recent item click. The dialog callbacks read this field when they fire,
     * not the value it held when their dialog opened.
     */
    StoreProductDTO storeProductDTO;

    @Override
    protected int getLayoutView() {
        return R.layout.fragment_had_down_goods_search;
    }

    public static HadDownGoodsSearchFragment getInstance() {
        return new HadDownGoodsSearchFragment();
    }

    @Override
    protected void initalizeData() {
        super.initalizeData();
        // The new presenter is not stored here, so the next line works only if setPresenter was
        // called during this construction.
        new HadDownGoodsPresenter(NewMerchantApplication.getInstance().getRepositoryComponent().getDataRepository(),this);
        // A first argument of false asks for a fresh list that replaces what is shown, while
        // load-more passes true. The keyword is whatever the search box holds, possibly empty.
        mPresenter.queryProduct(false,true,edt_search.getText().toString());
    }

    @Override
    protected void initalizeViews() {
        super.initalizeViews();
        MyLinearLayoutManager myLinearLayoutManager = new MyLinearLayoutManager(getActivity());
        mRecyclerGoods.setLayoutManager(myLinearLayoutManager);
        // The adapter starts on the presenter's own product list, so mPresenter must already be
        // set when the views are initialised.
        hadDownGoodsAdapter = new HadDownGoodsAdapter(getActivity(), mPresenter.getStoreProductData());
        mRecyclerGoods.setAdapter(hadDownGoodsAdapter);
        //初始化动画
        hadDownGoodsAdapter.openLoadAnimation(5);
        //添加onLoadMoreListener事件
        hadDownGoodsAdapter.setOnLoadMoreListener(this, mRecyclerGoods);
        //设置可用
        hadDownGoodsAdapter.setEnableLoadMore(true);

        jdRefreshLayout.disableWhenHorizontalMove(true);
        mRecyclerGoods.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // This is the top of the first laid-out row: 0 for an empty list and negative once
                // the list is scrolled. For example, a row 40 px above the edge gives -40, which
                // disables pull-to-refresh so the drag scrolls the list instead.
                int topRowVerticalPosition =
                        (recyclerView == null || recyclerView.getChildCount() == 0) ?
                                0 : recyclerView.getChildAt(0).getTop();
                jdRefreshLayout.setEnabled(topRowVerticalPosition >= 0);
            }
        });

        //刷新
        jdRefreshLayout.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // A pull reruns the fresh query with the current keyword, the same call as the
                // initial load.
                mPresenter.queryProduct(false, true,edt_search.getText().toString());
            }
        });

        hadDownGoodsAdapter.setHadDownGoodsItemClickLitener(new HadDownGoodsAdapter.OnItemClickLitener() {
            @Override
            public void onItemClick(View view, int position) {
                // position indexes the adapter's current data, which refresh replaces and
                // load-more extends.
                storeProductDTO = (StoreProductDTO) hadDownGoodsAdapter.getData().get(position);
                switch (view.getId()){
                    case R.id.modify_balance:
                        // Without a balance no dialog opens. The stock is prefilled as a whole
                        // number, so 12.7 becomes "12".
                        if(storeProductDTO.getBalance() != null){
                            MyDialogUtils.showNumberDailog(getActivity(),true,""+storeProductDTO.getBalance().intValue(),new NumberDialog.OnNumberClickListener() {
                                @Override
                                public void onClick(EventNumber eventNumber) {
                                    // The flag reported by the dialog, not this branch, decides
                                    // whether the number is applied as stock or as price.
                                    createUpdateStoreProduct(storeProductDTO, eventNumber.isBalance(), eventNumber.getNumber());
                                }
                            });
                        }
                        break;
                    case R.id.modify_price:
                        // Without a sell price no dialog opens. Otherwise the price is prefilled
                        // in its own string form, without rounding.
                        if(storeProductDTO.getSellPrice() != null){
                            MyDialogUtils.showNumberDailog(getActivity(),false,storeProductDTO.getSellPrice().toString(),new NumberDialog.OnNumberClickListener() {
                                @Override
                                public void onClick(EventNumber eventNumber) {
                                    createUpdateStoreProduct(storeProductDTO, eventNumber.isBalance(), eventNumber.getNumber());
                                }
                            });
                        }
                        break;
                    case R.id.up_product:
                        DialogUtils.confirmDialog(getActivity(), getString(R.string.tips_sweet),
                                getString(R.string.sure_up_good),

                                new SweetAlertDialog.OnSweetClickListener() {
                                    @Override
                                    public void onClick(SweetAlertDialog sweetAlertDialog) {
                                        //上架请求
                                        String storeId = null;
                                        // The store id comes from the logged-in user's working
                                        // organisation. Without a valid one, or without a product
                                        // id, confirming sends nothing.
                                        LoginUser loginUser = mPresenter.getUser();
                                        if(loginUser != null && loginUser.getWorkingOrg() != null && TextUtil.isValid(loginUser.getWorkingOrg().getId())){
                                            storeId = loginUser.getWorkingOrg().getId();
                                        }
                                        if(!TextUtils.isEmpty(storeId) && storeProductDTO!= null&&storeProductDTO.getId()!= null) {
                                            mPresenter.upGood(storeId,storeProductDTO.getId().toString(),edt_search.getText().toString());
                                            DialogUtils.closeLoadingDialog();
                                        }
                                    }
                                });
                        break;
                }

            }
        });
        /**
         * 搜索EditText 监听
         */
        EditTextUtil.searchEditText(edt_search, img_delete_search, new EditTextUtil.EditTextSearchListener() {
            @Override
            public void search(View v, String keyWord) {
                // The keyWord parameter goes unused because the box's text is read again, and the
                // query replaces the list just as a pull does.
                mPresenter.queryProduct(false, true,edt_search.getText().toString());
            }
        });
    }
    /*
      显示数据正在刷新
       */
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
        // A null message shows nothing; the same holds for error messages below.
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
    public void reflashComplete(List<StoreProductDTO> storeProductDTOs) {
        // Unbinding nulls the views, so a result arriving after the view is gone is ignored.
        if (jdRefreshLayout != null) {
            hadDownGoodsAdapter.setNewData(storeProductDTOs);
            // An empty result hides the list and shows the no-data image, and either outcome then
            // stops the refresh indicator.
            if (storeProductDTOs.size() == 0) {
                mRecyclerGoods.setVisibility(View.GONE);
                order_bill_no_data.setVisibility(View.VISIBLE);
            } else {
                mRecyclerGoods.setVisibility(View.VISIBLE);
                order_bill_no_data.setVisibility(View.GONE);
            }
            jdRefreshLayout.refreshComplete();
        }
    }

    @Override
    public void loadMoreComplete(boolean loadMoreEnd, List<StoreProductDTO> storeProductDTOs) {
        // The page is appended to what is shown. loadMoreEnd tells the adapter there are no more
        // pages; otherwise it stays ready to call onLoadMoreRequested for the next one.
        hadDownGoodsAdapter.addData(storeProductDTOs);
        if (loadMoreEnd) {
            hadDownGoodsAdapter.loadMoreEnd();
        } else {
            hadDownGoodsAdapter.loadMoreComplete();
        }
    }

    @Override
    public void setPresenter(HadDownGoodsContract.Presenter presenter) {
        this.mPresenter = presenter;
    }

    @Override
    public void onLoadMoreRequested() {
        // true asks for the next page rather than a fresh list, still filtered by the current
        // keyword.
        mPresenter.queryProduct(true, true,edt_search.getText().toString());
    }

    /**
     * 创建修改点单商品
     *
     * @param storeProductDTO 实体类
     * @param isBanlance      库存 true  价格false
     * @param number          新的库存或价格
     */
    private void createUpdateStoreProduct(StoreProductDTO storeProductDTO, boolean isBanlance, String number) {
        String storeId = null;
        LoginUser loginUser = mPresenter.getUser();
        if(loginUser != null && loginUser.getWorkingOrg() != null &&
                TextUtil.isValid(loginUser.getWorkingOrg().getId())){
            storeId = loginUser.getWorkingOrg().getId();
        }
        // Without a store id nothing is sent and no message is shown.
        if(!TextUtils.isEmpty(storeId)){
            UpdateStoreProductDTO updateStoreProductDTO = new UpdateStoreProductDTO();
            updateStoreProductDTO.setStoreId(storeId);
            // The request carries the store, the product and both values, so the value not being
            // edited is copied from the current product.
            updateStoreProductDTO.setProductId(storeProductDTO.getId().toString());
            if (isBanlance) {
                // The number must be an integer string. For example, "8" sets the stock to 8 and
                // resends the current sell price unchanged, while "3.5" makes new Integer throw
                // NumberFormatException.
                updateStoreProductDTO.setStoreBalance(new Integer(number));
                updateStoreProductDTO.setSellPrice(storeProductDTO.getSellPrice());

            } else {
                // The new price must parse as a decimal; the current stock is kept but cut to a
                // whole number, and a null balance is sent as null.
                updateStoreProductDTO.setSellPrice(new BigDecimal(number));
                updateStoreProductDTO.setStoreBalance(storeProductDTO.getBalance() == null ? null : new Integer(storeProductDTO.getBalance().intValue()));
            }
            // The current keyword is passed along with the update.
            mPresenter.updateStoreProduct(updateStoreProductDTO,edt_search.getText().toString());
        }
    }
}
