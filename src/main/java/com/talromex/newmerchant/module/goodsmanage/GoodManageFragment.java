/*
 * Shows a store's products grouped by menu category: category names in a left list, products in a
 * right list, with pull-to-refresh, search, and per-product balance, price and take-down actions.
 * initalizeData creates the presenter and runs the first query. Results come back through
 * showGoodContent or showFail. showGoodContent flattens the presenter's menu data into three
 * shared lists: category names, products, and the start offsets in titlePosList. Both adapters and
 * the item decoration read these lists. Every query and update passes the trimmed search text, so
 * reloads keep the current filter.
 */
package com.talromex.newmerchant.module.goodsmanage;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.talromex.gomorelibrary.utils.DialogUtils;
import com.talromex.gomorelibrary.utils.StringUtils;
import com.talromex.gomorelibrary.view.sweetdialog.SweetAlertDialog;
import com.talromex.newmerchant.NewMerchantApplication;
import com.talromex.newmerchant.R;
import com.talromex.newmerchant.base.BaseFragment;
import com.talromex.newmerchant.base.IntentStart;
import com.talromex.newmerchant.model.event.EventNumber;
import com.talromex.newmerchant.model.swagger.LoginUser;
import com.talromex.newmerchant.model.swagger.MenuProductDTO;
import com.talromex.newmerchant.model.swagger.StoreProductDTO;
import com.talromex.newmerchant.model.swagger.UpdateStoreProductDTO;
import com.talromex.newmerchant.module.goodsmanage.adapter.CategoryAdapter;
import com.talromex.newmerchant.module.goodsmanage.adapter.GoodsManageAdapter;
import com.talromex.newmerchant.utils.BigDecimalUtils;
import com.talromex.newmerchant.utils.EditTextUtil;
import com.talromex.newmerchant.utils.MyDialogUtils;
import com.talromex.newmerchant.utils.TextUtil;
import com.talromex.newmerchant.utils.ToastShowUtils;
import com.talromex.newmerchant.view.ItemDecoration;
import com.talromex.newmerchant.view.MyLinearLayoutManager;
import com.talromex.newmerchant.view.dialog.NumberDialog;
import com.talromex.newmerchant.view.refresh.JdRefreshLayout;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;

import java.math.BigDecimal;
import java.util.ArrayList;

/**
 * 商品管理
 */

public class GoodManageFragment extends BaseFragment implements GoodManageContract.View {

    @Bind(R.id.category_recycle_left)
    RecyclerView mRecyclerCategory;
    @Bind(R.id.category_recycle_right)
    RecyclerView mRecyclerGoods;
    @Bind(R.id.category_container)
    RelativeLayout container;
    @Bind(R.id.layout_no_data)
    RelativeLayout layout_no_data;
    @Bind(R.id.layout_fail)
    RelativeLayout layout_fail;
    @Bind(R.id.try_again)
    TextView try_again;

    @Bind(R.id.edt_search)
    EditText edt_search;
    @Bind(R.id.img_delete_search)
    ImageView img_delete_search;
    @Bind(R.id.txt_cancel)
    TextView txt_cancel;

    /**
     * Assigned only in setPresenter; every presenter call in this class goes through this field.
     */
    private GoodManageContract.Presenter mPresenter;

    @Bind(R.id.jdly_pull_up)
    JdRefreshLayout jdRefreshLayout;

    /**
     * Kept so that a reload can remove the decoration currently on mRecyclerGoods before adding a
     * new one; stays null until the first load that has products.
     */
    private ItemDecoration itemDecoration = null;
    private ArrayList<String> mCategoryItems = new ArrayList<>();//分类list
    private ArrayList<StoreProductDTO> rightList = new ArrayList<>();//商品list
    /**
     * Last category title that moved the left selection; it starts empty, so the first real header
     * title always differs from it.
     */
    private String mCurTitle = "";
    CategoryAdapter mLeftAdapter;
    GoodsManageAdapter goodsManageAdapter;
    /**
     * Start index in rightList of each non-empty category, plus a final entry equal to
     * rightList.size(); for example, categories with 2 and 3 products give [0, 2, 5].
     */
    private ArrayList<Integer> titlePosList = new ArrayList<>();
    /**
     * Product of the most recently clicked row; the dialog callbacks read it later, so a newer
     * click replaces the product they act on.
     */
    StoreProductDTO storeProductDTO;
    /**
     * Makes only the first non-empty load select category 0 and scroll to it; later reloads leave
     * the selection as it is.
     */
    private boolean  isFirstAdd = true;

    public static GoodManageFragment getInstance() {
        return new GoodManageFragment();
    }


    @Override
    protected int getLayoutView() {
        return R.layout.fragment_good_manage;
    }

    @Override
    protected void initalizeData() {
        super.initalizeData();
        // The new presenter is not kept here; mPresenter is assigned only in setPresenter, so the
        // next line depends on the presenter having passed itself back while it was constructed.
        new GoodManagePresenter(NewMerchantApplication.getInstance().getRepositoryComponent()
                .getDataRepository(),this);
        mPresenter.queryMenuProduct(true,edt_search.getText().toString().trim());
    }
    @Override protected void initalizeViews() {
        super.initalizeViews();
        // Both adapters hold the field lists themselves, and showGoodContent clears and refills
        // those same objects.
        mLeftAdapter = new CategoryAdapter(getActivity(), mCategoryItems);
        // This adapter also takes titlePosList and the goods RecyclerView; its setSelection is
        // later called with a category index.
        goodsManageAdapter = new GoodsManageAdapter(getActivity(),rightList,titlePosList,mRecyclerGoods);

        MyLinearLayoutManager mLeftManager = new MyLinearLayoutManager(getActivity());
        MyLinearLayoutManager mManager = new MyLinearLayoutManager(getActivity());

        mRecyclerCategory.setLayoutManager(mLeftManager);
        mRecyclerGoods.setLayoutManager(mManager);
        mRecyclerCategory.setAdapter(mLeftAdapter);
        mRecyclerGoods.setAdapter(goodsManageAdapter);

        //下拉刷新
        jdRefreshLayout.disableWhenHorizontalMove(true);

        mRecyclerGoods.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(android.support.v7.widget.RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(android.support.v7.widget.RecyclerView recyclerView, int dx, int dy) {

                // computeVerticalScrollOffset is the distance in pixels scrolled from the top; an
                // offset of 40, for example, disables refresh so that a downward drag scrolls the
                // list instead.
                if (recyclerView.computeVerticalScrollOffset()<= 10){//这里只是让滑到最顶部才能刷新，还有在滑动中禁止刷新

                    jdRefreshLayout.setEnabled(true);
                }else{
                    jdRefreshLayout.setEnabled(false);
                }
            }
        });

        jdRefreshLayout. setPtrHandler(new PtrDefaultHandler() {

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {

                // The refresh indicator is stopped at the start of showGoodContent.
                mPresenter.queryMenuProduct(true,edt_search.getText().toString().trim());
            }
        });

        /**
         * 分类的点击事件
         */
        mRecyclerCategory.addOnItemTouchListener(new OnItemClickListener() {
            // setPosition gets the raw position; only the scroll call below is limited to indexes
            // that exist in mCategoryItems.
            @Override public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                mLeftAdapter.setPosition(position);
                if (mCategoryItems != null && mCategoryItems.size() > position) {
                    /**
                     * 滚动到Item的顶部
                     */
                    goodsManageAdapter.setSelection(position);
                }
            }
        });

        goodsManageAdapter.setOnItemClickLitener(new GoodsManageAdapter.OnItemClickLitener() {
            @Override
            public void onItemClick(View view, final int position) {
                // position indexes rightList, the same list the goods adapter shows; the id of the
                // clicked child view picks the action.
                storeProductDTO = rightList.get(position);
                switch (view.getId()) {
                    case R.id.modify_balance:
                        // The dialog only opens when a balance exists; intValue drops any
                        // fractional part before the value is shown as the starting number.
                        if (storeProductDTO.getBalance()!=null){
                        MyDialogUtils.showNumberDailog(getActivity(), true,  storeProductDTO.getBalance().intValue()+"", new NumberDialog.OnNumberClickListener() {
                            @Override
                            public void onClick(EventNumber eventNumber) {
                                // Both dialogs end here; eventNumber.isBalance, not the button
                                // that opened the dialog, decides whether the number becomes the
                                // balance or the price.
                                createUpdateStoreProduct(storeProductDTO,eventNumber.isBalance(),eventNumber.getNumber());

                            }
                        });}
                        break;
                    case R.id.modify_price:
                        if (storeProductDTO.getSellPrice()!=null){
                        // The sell price is shown unrounded through toString; with no price set,
                        // nothing happens.
                        MyDialogUtils.showNumberDailog(getActivity(), false, storeProductDTO.getSellPrice().toString(), new NumberDialog.OnNumberClickListener() {
                            @Override
                            public void onClick(EventNumber eventNumber) {
                                createUpdateStoreProduct(storeProductDTO,eventNumber.isBalance(),eventNumber.getNumber());

                            }
                        });}
                        break;

                    case R.id.down_product:
                        DialogUtils.confirmDialog(getActivity(),
                                getString(R.string.tips_sweet),
                                getString(R.string.sure_down_good),
                                new SweetAlertDialog.OnSweetClickListener() {
                                    @Override
                                    public void onClick(SweetAlertDialog sweetAlertDialog) {
                                        // The store id comes from the logged-in user's working
                                        // org, in the same way as in createUpdateStoreProduct.
                                        String storeId  = null;
                                        LoginUser loginUser = mPresenter.getUser();
                                        if (loginUser!=null&&loginUser.getWorkingOrg()!=null&&TextUtil.isValid(loginUser.getWorkingOrg().getId())){
                                            storeId = loginUser.getWorkingOrg().getId();
                                        }
                                        // Without a store id or a product id, confirming closes
                                        // the prompt and sends nothing.
                                        if (!TextUtils.isEmpty(storeId)&&storeProductDTO!=null&&storeProductDTO.getId()!=null) {
                                            mPresenter.downGood(storeId, storeProductDTO.getId().toString(),edt_search.getText().toString().trim());
                                            DialogUtils.closeLoadingDialog();
                                        }

                                    }
                                });
                        break;
                    default:
                        break;
                }
            }
        });

        //只是更改取消按钮的显示状态
        EditTextUtil.searchRealTimeEditText(edt_search, new EditTextUtil.EditTextSearchListener() {
            @Override
            public void search(View v, String search) {
                // The cancel text is visible only while the search box holds text.
                if (StringUtils.isNotEmpty(search)) {
                    txt_cancel.setVisibility(View.VISIBLE);
                } else {
                    txt_cancel.setVisibility(View.GONE);
                }
            }
        });

        //具体的搜索操作
        EditTextUtil.searchEditText(edt_search, img_delete_search, new EditTextUtil.EditTextSearchListener() {
            @Override
            public void search(View v, String search) {
                //查询操作
                mPresenter.queryMenuProduct(true,edt_search.getText().toString().trim());
            }
        });

    }

    /**
     * 显示加载框
     */
    @Override
    public void showProgressDialog() {

        MyDialogUtils.showLoadingDialog(getActivity(), getResources().getString(R.string.loading));
    }

    /**
     * 隐藏加载框
     */
    @Override
    public void hideProgressDialog() {

        MyDialogUtils.closeLoadingDialog();
    }

    /**
     * 显示信息，这里可以使用Toast显示消息
     * @param msg 信息内容
     */
    @Override
    public void showMessage(String msg) {

        // Null messages are ignored instead of showing an empty toast.
        if(msg!=null) {
            ToastShowUtils.showToastMsg(getActivity(), msg);
        }
    }

    /**
     * 显示错误信息
     * @param msg 信息内容
     */
    @Override
    public void showErrorMessage(String msg) {

        if(msg!=null) {
            ToastShowUtils.showToastErrorMsg(getActivity(), msg);

        }
    }

    @Override
    public void showGoodContent() {

        // The refresh indicator is stopped before the unbound check, so it stops even when the
        // result is discarded.
        if (jdRefreshLayout!=null){
            jdRefreshLayout.refreshComplete();
        }
        // unbind sets container to null, so a result that arrives after the view is gone returns
        // here without touching any view.
        if (container == null) {
            return;
        }

        // All three lists are cleared first; since the adapters share these objects, they never
        // mix old and new entries.
        mCategoryItems.clear();
        rightList.clear();
        titlePosList.clear();

        // Empty menu data shows the no-data layout; if every category has zero products, the
        // container is shown with empty lists instead.
        if(mPresenter.getMenuProductData().size() > 0){
            container.setVisibility(View.VISIBLE);
            layout_no_data.setVisibility(View.GONE);
            layout_fail.setVisibility(View.GONE);

            // Each non-empty category appends the running product count; categories of 2 and 3
            // products turn [0] into [0, 2, 5].
            titlePosList.add(0);
            for (int i = 0; i < mPresenter.getMenuProductData().size(); i++) {
                // Categories without products are skipped entirely, so index i in mCategoryItems
                // matches block i of titlePosList and not index i of the menu data.
                if (mPresenter.getMenuProductData().get(i).getProducts().size()>0){
                    mCategoryItems.add(mPresenter.getMenuProductData().get(i).getMenuName());
                    for (int j = 0; j < mPresenter.getMenuProductData().get(i).getProducts().size(); j++) {
                        // Each product is stamped with its category name so that the decoration
                        // callbacks below can group rows by it.
                        mPresenter.getMenuProductData().get(i).getProducts().get(j).setMenuName(mPresenter.getMenuProductData().get(i).getMenuName());
                        rightList.add(mPresenter.getMenuProductData().get(i).getProducts().get(j));
                    }
                    titlePosList.add(rightList.size());
                }
            }
            if (rightList.size()>0){
                // The old decoration is removed first; otherwise each reload would add another set
                // of headers.
                if (itemDecoration!=null){
                    mRecyclerGoods.removeItemDecoration(itemDecoration);
                }
                itemDecoration = new ItemDecoration(getActivity(), rightList, new ItemDecoration.OnDecorationCallback() {
                    // Rows whose menu name is null all fall into the group "-1".
                    @Override public String onGroupId(int pos) {
                        return (rightList.size() >0&&rightList.get(pos).getMenuName()!=null) ?
                                rightList.get(pos).getMenuName() : "-1";
                    }

                    @Override public String onGroupFirstStr(int pos) {
                        return (rightList.size() >0&&rightList.get(pos).getMenuName()!=null)?
                                rightList.get(pos).getMenuName() : "";
                    }

                    // All categories are scanned, but setPosition runs only when the title differs
                    // from mCurTitle, so scrolling inside one category does not reselect it.
                    @Override public void onGroupFirstStr(String title) {

                        for (int i = 0; i < mCategoryItems.size(); i++) {
                            if (!mCurTitle.equals(title)) {
                                if (title.equals(mCategoryItems.get(i))) {
                                    /**
                                     * title其实是设置 左边分类 的text；
                                     * mCurTitle，是不想让一个分类下的若干个请求head，重复进这个界面
                                     */
                                    mCurTitle = title;
                                    mLeftAdapter.setPosition(i);
                                }
                            }
                        }
                    }
                });
                mRecyclerGoods.addItemDecoration(itemDecoration);
            }
            // The same list objects are passed back to the adapters after being refilled.
            mLeftAdapter.setNewData(mCategoryItems);
            goodsManageAdapter.setNewData(rightList);

            if (isFirstAdd){
                isFirstAdd = false;
                mLeftAdapter.setPosition(0);
                goodsManageAdapter.setSelection(0);
            }

        }else{
            // With no menu data, only the no-data layout is shown; the lists were already cleared
            // above.
            container.setVisibility(View.GONE);
            layout_no_data.setVisibility(View.VISIBLE);
            layout_fail.setVisibility(View.GONE);
        }

    }

    @Override
    public void showFail() {
        // Same guard as in showGoodContent for results that arrive after unbind.
        if (container == null) {
            return;
        }
        container.setVisibility(View.GONE);
        layout_no_data.setVisibility(View.GONE);
        layout_fail.setVisibility(View.VISIBLE);
        // Each failure installs a new retry listener that replaces the previous one; a retry uses
        // the search text current at click time.
        try_again.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mPresenter.queryMenuProduct(true,edt_search.getText().toString().trim());
            }
        });

    }

    @Override
    public void setPresenter(GoodManageContract.Presenter presenter) {

        mPresenter = presenter;

    }

    /**
     * Sends both the balance and the price: one comes from the dialog, the other is copied from
     * the product's current values.
     */
    private void createUpdateStoreProduct(StoreProductDTO storeProductDTO,boolean isBalance,  String number){

        String storeId  = null;
        LoginUser loginUser = mPresenter.getUser();
        if (loginUser!=null&&loginUser.getWorkingOrg()!=null&&TextUtil.isValid(loginUser.getWorkingOrg().getId())){
            storeId = loginUser.getWorkingOrg().getId();
        }
        // Without a valid store id, nothing is sent and no message is shown.
        if (!TextUtils.isEmpty(storeId)){
            UpdateStoreProductDTO updateStoreProductDTO = new UpdateStoreProductDTO();
            updateStoreProductDTO.setStoreId(storeId);
            updateStoreProductDTO.setProductId(storeProductDTO.getId().toString());
            if (isBalance){
                // number must be an integer string such as "25"; new Integer throws
                // NumberFormatException on anything else, such as "2.5".
                updateStoreProductDTO.setStoreBalance(new Integer(number));
                updateStoreProductDTO.setSellPrice(storeProductDTO.getSellPrice());
            }else{
                // The price text is parsed as a BigDecimal and passed through
                // BigDecimalUtils.forMate before it is set.
                updateStoreProductDTO.setSellPrice(BigDecimalUtils.forMate(new BigDecimal(number)));
                // When the product has no balance, the balance is sent as null.
                updateStoreProductDTO.setStoreBalance(storeProductDTO.getBalance() != null
                        ? new Integer(storeProductDTO.getBalance().intValue()) : null);
            }
            // The trimmed search text is passed along with the DTO, as in the downGood call.
            mPresenter.updateStoreProduct(updateStoreProductDTO,edt_search.getText().toString().trim());
        }

    }

    /**
     * The toolbar's right icon opens the screen started by startHadDownGoodsActivity.
     */
    @Override public void onRightIconClick() {
        super.onRightIconClick();
        IntentStart.getInstance().startHadDownGoodsActivity(getActivity());
    }

    /**
     * Clearing the search hides both the delete icon and the cancel text; it does not run a query
     * here.
     */
    @OnClick({R.id.txt_cancel})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.txt_cancel:
                edt_search.setText("");
                img_delete_search.setVisibility(View.GONE);
                txt_cancel.setVisibility(View.GONE);
                break;
        }
    }


}
