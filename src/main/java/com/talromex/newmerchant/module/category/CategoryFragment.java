/*
 * Shows a store's menu as two linked lists, category names on the left and their products on the
 * right, with a floating shopping-cart panel that shows a badge, an item count and a total. Menu
 * and cart data live in a CategoryContract presenter, which is only assigned through setPresenter
 * and must be set before initalizeViews uses it. showContent flattens the presenter's menus into
 * three lists that the adapters hold by reference, and showFail shows a retry screen.
 * refreshShoppingCarData redraws both lists and asks the presenter for the subtotal and item
 * count, which are displayed by showSubTotal and showProductAllNum. The fragment is registered on
 * EventBus from initalizeData until onDestroy, so cart-change events from elsewhere also trigger a
 * refresh.
 */
package com.talromex.newmerchant.module.category;

import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.talromex.gomorelibrary.utils.DialogUtils;
import com.talromex.gomorelibrary.view.sweetdialog.SweetAlertDialog;
import com.talromex.newmerchant.NewMerchantApplication;
import com.talromex.newmerchant.R;
import com.talromex.newmerchant.base.BaseFragment;
import com.talromex.newmerchant.base.IntentStart;
import com.talromex.newmerchant.model.EventCashierProductChange;
import com.talromex.newmerchant.model.EventCashierToSettlement;
import com.talromex.newmerchant.model.swagger.MenuProductDTO;
import com.talromex.newmerchant.model.swagger.StoreProductDTO;
import com.talromex.newmerchant.module.cashierscan.adapter.PopRecyclerViewAdapter;
import com.talromex.newmerchant.module.category.adapter.ProductAdapter;
import com.talromex.newmerchant.module.category.adapter.ProductCategoryAdapter;
import com.talromex.newmerchant.utils.BigDecimalUtils;
import com.talromex.newmerchant.utils.MyDialogUtils;
import com.talromex.newmerchant.utils.ToastShowUtils;
import com.talromex.newmerchant.view.BadgeView;
import com.talromex.newmerchant.view.ItemDecoration;
import com.talromex.newmerchant.view.MyLinearLayoutManager;
import com.talromex.newmerchant.view.ShoppingCarRecyclerView;
import com.talromex.newmerchant.view.refresh.JdRefreshLayout;

import de.greenrobot.event.EventBus;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public class CategoryFragment extends BaseFragment  implements CategoryContract.View{

    /**
     * Left-hand adapter. Its highlighted row follows both taps on a category and the heading
     * currently scrolled into view in the goods list.
     */
    ProductCategoryAdapter mLeftAdapter;
    ProductAdapter productAdapter;
    @Bind(R.id.jdly_pull_up)
    JdRefreshLayout jdRefreshLayout;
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
    private CategoryContract.Presenter mPresenter;
    private ItemDecoration itemDecoration = null;
    /**
     * Names of menus that have at least one product, in menu order. Entry i is the category whose
     * first product sits at index titlePosList.get(i) in rightList.
     */
    private ArrayList<String> mCategoryItems = new ArrayList<>();
    /**
     * Products of every non-empty menu, flattened into one list, each tagged with its menu name so
     * the item decoration can group them.
     */
    private ArrayList<StoreProductDTO> rightList = new ArrayList<>();

    /**
     * Last heading reported by the item decoration. It keeps the left highlight from being set
     * again for a heading that is already shown.
     */
    private String mCurTitle = "";
    /**
     * Start index in rightList of each category, plus one extra entry equal to rightList's size.
     * Example: menus A with 2 products, B with 0 and C with 3 give mCategoryItems [A, C], 5
     * products and titlePosList [0, 2, 5].
     */
    private ArrayList<Integer> titlePosList = new ArrayList<>();

    @Bind(R.id.view_floating_shopping_car_bg)
    View view_floating_shopping_car_bg;
    @Bind(R.id.layout_shopping_car_list)
    LinearLayout layout_shopping_car_list;
    @Bind(R.id.shopping_car_recycler_view)
    ShoppingCarRecyclerView shoppingCarRecyclerView;
    @Bind(R.id.img_shopping_car)
    ImageView img_shopping_car;
    @Bind(R.id.txt_all_num)
    TextView txt_all_num;
    @Bind(R.id.txt_total)
    TextView txt_total;
    private PopRecyclerViewAdapter popRecyclerViewAdapter;
    private BadgeView badgeView;

    /**
     * Ensures the default selection of the first category happens only on the first filled
     * showContent, so later refreshes keep the user's current choice.
     */
    private boolean isFirstAdd = true;

    public CategoryFragment() {

    }

    /**
     * Returns a new fragment on every call; no instance is cached.
     */
    public static CategoryFragment getInstance() {
        return new CategoryFragment();
    }

    @Override
    protected int getLayoutView() {
        return R.layout.fragment_category_all_product;
    }

    @Override
    protected void initalizeData() {
        super.initalizeData();

        // Matched by the unregister call in onDestroy. While registered, onEventMainThread
        // receives cart-change events.
        EventBus.getDefault().register(this);
        // The new presenter is not kept here. mPresenter is filled only when setPresenter is
        // called.
        new CategoryPresenter(NewMerchantApplication.getInstance().getRepositoryComponent().getDataRepository(),this);
    }

    @Override
    protected void initalizeViews() {
        super.initalizeViews();

        mLeftAdapter = new ProductCategoryAdapter(getActivity(), mCategoryItems);
        // The adapter is given the same list objects that showContent later clears and refills in
        // place, so both always see the same data.
        productAdapter = new ProductAdapter(getActivity(), rightList, titlePosList, mRecyclerGoods);

        MyLinearLayoutManager myLinearLayoutManager = new MyLinearLayoutManager(getActivity());
        MyLinearLayoutManager myLinearLayoutManager2 = new MyLinearLayoutManager(getActivity());

        mRecyclerCategory.setLayoutManager(myLinearLayoutManager);
        mRecyclerGoods.setLayoutManager(myLinearLayoutManager2);
        mRecyclerCategory.setAdapter(mLeftAdapter);
        mRecyclerGoods.setAdapter(productAdapter);

        //下拉刷新布局设置
        jdRefreshLayout.disableWhenHorizontalMove(true);
        // Allows pull-to-refresh only while the goods list is near its top. Otherwise a downward
        // drag in the middle of the list would start a reload.
        mRecyclerGoods.addOnScrollListener(new RecyclerView.OnScrollListener() {
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // The scroll offset is in pixels. An offset of 10 keeps refresh enabled, and an
                // offset of 11 turns it off.
                int topRowVerticalPosition = recyclerView.computeVerticalScrollOffset();
                if (topRowVerticalPosition <= 10) {
                    jdRefreshLayout.setEnabled(true);
                } else {
                    jdRefreshLayout.setEnabled(false);
                }
            }
        });
        // A pull reloads the menu. showContent calls refreshComplete, which ends the refresh
        // animation.
        jdRefreshLayout.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout ptrFrameLayout) {
                mPresenter.queryMenuProduct();
            }
        });
        // A tap on a category highlights it at once. The goods list is moved only when the
        // position is within mCategoryItems.
        mRecyclerCategory.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                mLeftAdapter.setPosition(position);
                if (mCategoryItems != null && mCategoryItems.size() > position) {
                    productAdapter.setSelection(position);
                }
            }
        });

        // The menu is queried only when the presenter holds no data yet, so views built again
        // reuse the menu already loaded.
        if (mPresenter.getMenuProductData().size()==0) {
            mPresenter.queryMenuProduct();
        }

        // The cart panel and its dimmed background start hidden; only taps on the cart icon open
        // them.
        layout_shopping_car_list.setVisibility(View.GONE);
        view_floating_shopping_car_bg.setVisibility(View.GONE);
        // The cart adapter shows the presenter's product list itself. itemRemove removes the entry
        // from that list before refreshing, so the removal shows up in the redraw.
        popRecyclerViewAdapter = new PopRecyclerViewAdapter(mPresenter.getProductList(), new PopRecyclerViewAdapter.OnChangeShoppingListener() {
            @Override
            public void numChange() {
                refreshShoppingCarData();
            }

            @Override
            public void itemRemove(int position) {
                mPresenter.getProductList().remove(position);
                refreshShoppingCarData();
            }
        });
        MyLinearLayoutManager layoutManager = new MyLinearLayoutManager(getActivity());
        shoppingCarRecyclerView.setLayoutManager(layoutManager);
        shoppingCarRecyclerView.setAdapter(popRecyclerViewAdapter);
        // The count badge is attached to the top-right corner of the cart icon.
        badgeView = new BadgeView(getActivity());
        badgeView.setTargetView(img_shopping_car);
        badgeView.setBadgeGravity(Gravity.RIGHT | Gravity.TOP);

        // Fills the total, count and badge from the current cart before the user changes anything.
        refreshShoppingCarData();
    }

    @Override
    public void showProgressDialog() {
        MyDialogUtils.showLoadingDialog(getActivity(),getResources().getString(R.string.loading));
    }

    @Override
    public void hideProgressDialog() {
        MyDialogUtils.closeLoadingDialog();
    }

    /**
     * Nothing is shown while the fragment is detached. Explicit message text takes precedence over
     * the resource id.
     */
    @Override
    public void showMessage(String message, int resourceId) {
        if (isAdded()) {
            if (message != null) {
                ToastShowUtils.showToastMsg(getActivity(), message);
            } else if (getString(resourceId) != null) {
                ToastShowUtils.showToastMsg(getActivity(), getString(resourceId));
            }
        }
    }

    @Override
    public void showErrorMessage(String message, int resourceId) {
        if (isAdded()) {
            if (message != null) {
                ToastShowUtils.showToastErrorMsg(getActivity(), message);
            } else if (getString(resourceId) != null) {
                ToastShowUtils.showToastErrorMsg(getActivity(), getString(resourceId));
            }
        }
    }

    @Override
    public void onRightIconClick() {
        super.onRightIconClick();
        IntentStart.getInstance().startSearchActivity(getActivity());
    }

    @Override
    public void showContent() {
        // The refresh animation is stopped before the container check, so a pull ends even if the
        // content views are already unbound.
        if(jdRefreshLayout!=null) {
            jdRefreshLayout.refreshComplete();
        }
        if (container == null) {
            return;
        }

        // All three lists are rebuilt from scratch on each call; without clearing them, a second
        // load would repeat every category and product.
        mCategoryItems.clear();
        rightList.clear();
        titlePosList.clear();

        if (mPresenter.getMenuProductData().size()>0) {
            container.setVisibility(View.VISIBLE);
            layout_no_data.setVisibility(View.GONE);
            layout_fail.setVisibility(View.GONE);
            // The first category always starts at product index 0.
            titlePosList.add(0);
            for (int i = 0; i < mPresenter.getMenuProductData().size(); i++) {
                // Menus without products are skipped entirely, so no empty heading appears on the
                // left.
                if(mPresenter.getMenuProductData().get(i).getProducts().size()>0){
                    //分类名称
                    mCategoryItems.add(mPresenter.getMenuProductData().get(i).getMenuName());
                    //右侧数据
                    for (int j=0;j<mPresenter.getMenuProductData().get(i).getProducts().size();j++){
                        // The menu name is copied onto each product because the item decoration's
                        // callbacks group products by that name.
                        mPresenter.getMenuProductData().get(i).getProducts().get(j).setMenuName(mPresenter.getMenuProductData().get(i).getMenuName());
                        rightList.add(mPresenter.getMenuProductData().get(i).getProducts().get(j));
                    }
                    //顶部标题recycleView的位置
                    titlePosList.add(rightList.size());
                }
            }

            if (rightList.size() > 0) {
                // The previous decoration is removed first; otherwise each reload would add
                // another one and headings would be drawn more than once.
                if (itemDecoration != null) {
                    mRecyclerGoods.removeItemDecoration(itemDecoration);
                }
                itemDecoration = new ItemDecoration(getActivity(), rightList, new ItemDecoration.OnDecorationCallback() {

                    @Override
                    public String onGroupId(int pos) {
                        // Products are grouped by menu name, and products without one fall into a
                        // group keyed "-1".
                        return (rightList.size() > 0 && rightList.get(pos).getMenuName() != null) ? rightList.get(pos).getMenuName() : "-1";
                    }

                    @Override
                    public String onGroupFirstStr(int pos) {
                        return (rightList.size() > 0 && rightList.get(pos).getMenuName() != null) ? rightList.get(pos).getMenuName() : "";
                    }

                    @Override
                    public void onGroupFirstStr(String firstStr) {
                        // Highlights the category whose name matches the heading now shown. Once
                        // mCurTitle equals the heading, later loop passes cannot match, so when
                        // two menus share a name the lower index wins: duplicate "Drinks" at 0 and
                        // 3 selects 0.
                        for (int i = 0; i < mCategoryItems.size(); i++) {
                            if (!mCurTitle.equals(firstStr) && firstStr.equals(mCategoryItems.get(i))) {
                                mCurTitle = firstStr;
                                mLeftAdapter.setPosition(i);
                            }
                        }
                    }
                });
                mRecyclerGoods.addItemDecoration(itemDecoration);
            }
            // Quantities already in the cart are copied onto the products before the adapters
            // receive the list, so the product rows show the current amounts.
            setDataNum(rightList);
            mLeftAdapter.setNewData(mCategoryItems);
            productAdapter.setNewData(rightList);

            if (isFirstAdd) {
                isFirstAdd = false;
                //首次加载默认选中第一个分类
                mLeftAdapter.setPosition(0);
                productAdapter.setSelection(0);
            }
        } else {
            // A load that returned no menus shows the no-data layout instead of the lists.
            container.setVisibility(View.GONE);
            layout_no_data.setVisibility(View.VISIBLE);
            layout_fail.setVisibility(View.GONE);
        }
    }

    /**
     * For each product in the shared cart list, every product in records with an equal id receives
     * that cart quantity. Products not in the cart keep their current quantity.
     */
    private void setDataNum(List<StoreProductDTO> records) {
        if (NewMerchantApplication.shoppingCarProductList != null && !NewMerchantApplication.shoppingCarProductList.isEmpty()) {
            for (StoreProductDTO cashierProduct : NewMerchantApplication.shoppingCarProductList) {
                for (StoreProductDTO searchProduct : records) {
                    if (searchProduct.getId().equals(cashierProduct.getId())) {
                        searchProduct.setProductNum(cashierProduct.getProductNum());
                    }
                }
            }
        }
    }

    /**
     * Each call sets a new retry listener on the try-again view, replacing the previous one, and
     * the retry repeats the menu query.
     */
    @Override
    public void showFail() {
        if (container == null) {
            return;
        }
        container.setVisibility(View.GONE);
        layout_no_data.setVisibility(View.GONE);
        layout_fail.setVisibility(View.VISIBLE);

        try_again.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPresenter.queryMenuProduct();
            }
        });
    }

    /**
     * Redraws the cart panel and the product rows first, then asks the presenter to work out the
     * subtotal and item count.
     */
    @Override
    public void refreshShoppingCarData() {
        popRecyclerViewAdapter.notifyDataSetChanged();
        productAdapter.notifyDataSetChanged();
        mPresenter.subTotal();
        mPresenter.subProductAllNum();
    }

    @Override
    public void showSubTotal(BigDecimal total) {
        // With no total, the label reads "0.00".
        txt_total.setText(total == null ? "0.00" : BigDecimalUtils.forMate(total).toString());
    }

    /**
     * The badge is reset before the new count is applied. intValue drops any fraction, so a count
     * of 2.5 displays as 2.
     */
    @Override
    public void showProductAllNum(BigDecimal allNum) {
        resetRedPoint();
        txt_all_num.setText(allNum == null ? "0" : String.valueOf(allNum.intValue()));
        if (allNum == null || 0 == allNum.intValue()) {
            badgeView.setHideOnNull(true);
        }
        badgeView.setBadgeCount(allNum == null ? 0 : allNum.intValue());
    }

    /**
     * Hides the badge when it is empty and sets its count to 0.
     */
    private void resetRedPoint() {
        badgeView.setHideOnNull(true);
        badgeView.setBadgeCount(0);
    }

    /**
     * One handler serves four views, distinguished by view id.
     */
    @OnClick({R.id.clear, R.id.txt_go_to_settlement, R.id.view_floating_shopping_car_bg,R.id.img_shopping_car})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.clear:
                // Clearing needs confirmation. Confirming empties the presenter's cart, zeroes the
                // quantity on every shown product and posts a change event. Because this fragment
                // is registered, the event refreshes the totals through onEventMainThread. The
                // cart panel is then hidden.
                DialogUtils.confirmDialog(getActivity(), getString(R.string.tips_sweet), getString(R.string.confirm_clear_shopping_car), new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sweetAlertDialog) {
                        DialogUtils.closeLoadingDialog();
                        mPresenter.getProductList().clear();
                        for (StoreProductDTO storeProductDTO : rightList) {
                            storeProductDTO.setProductNum(BigDecimal.ZERO);
                        }
                        EventBus.getDefault().post(new EventCashierProductChange(true));
                        layout_shopping_car_list.setVisibility(View.GONE);
                        view_floating_shopping_car_bg.setVisibility(View.GONE);
                    }
                });
                break;
            case R.id.txt_go_to_settlement:
                //去结算
                if (mPresenter.getProductList().size() == 0) {
                    showMessage(null, R.string.please_add_product);
                    return;
                }

                IntentStart.getInstance().startCashierScanActivity(getActivity());
                EventBus.getDefault().post(new EventCashierToSettlement(true));
                break;
            case R.id.view_floating_shopping_car_bg:
                // A tap on the dimmed background closes the open cart panel.
                if (layout_shopping_car_list.getVisibility() == View.VISIBLE) {
                    layout_shopping_car_list.setVisibility(View.GONE);
                    view_floating_shopping_car_bg.setVisibility(View.GONE);
                }
                break;
            case R.id.img_shopping_car:
                // The cart icon toggles the panel and its background together, but only when the
                // cart holds products.
                if (mPresenter.getProductList().size() == 0) {
                    showMessage(null, R.string.please_add_product);
                } else {
                    if (layout_shopping_car_list.getVisibility() == View.VISIBLE) {
                        layout_shopping_car_list.setVisibility(View.GONE);
                        view_floating_shopping_car_bg.setVisibility(View.GONE);
                    } else {
                        layout_shopping_car_list.setVisibility(View.VISIBLE);
                        view_floating_shopping_car_bg.setVisibility(View.VISIBLE);
                    }
                }
                break;
        }
    }

    @Override
    public void setPresenter(CategoryContract.Presenter presenter) {
        this.mPresenter=presenter;
    }

    /**
     * Called by EventBus on the main thread. Only events whose isChange flag is set cause a
     * refresh.
     */
    public void onEventMainThread(EventCashierProductChange eventCashierProductChange) {
        if (eventCashierProductChange != null && eventCashierProductChange.isChange()) {
            refreshShoppingCarData();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        resetRedPoint();
        EventBus.getDefault().unregister(this);
    }
}
