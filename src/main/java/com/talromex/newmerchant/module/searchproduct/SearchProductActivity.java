/*
 * Searches the current store's products by keyword and lists them page by page, beside a cart
 * panel backed by the app-wide NewMerchantApplication.shoppingCarProductList. A search starts from
 * the keyboard action or the search icon and calls getSearchProduct(false), which restarts at page
 * 1 and replaces the rows. Scrolling to the end calls onLoadMoreRequested, which calls
 * getSearchProduct(true) to fetch the next page and append it. Before display, each fetched page
 * gets its cart quantities and promotion prices written into the records. Cart edits from the
 * popup adapter and EventCashierProductChange events both go through refreshShoppingCarData. That
 * method needs the adapters and badge that initalizeViews creates.
 */
package com.talromex.newmerchant.module.searchproduct;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.talromex.gomorelibrary.utils.DialogUtils;
import com.talromex.gomorelibrary.utils.StringUtils;
import com.talromex.gomorelibrary.view.sweetdialog.SweetAlertDialog;
import com.talromex.newmerchant.NewMerchantApplication;
import com.talromex.newmerchant.R;
import com.talromex.newmerchant.base.BaseSwipeBackActivity;
import com.talromex.newmerchant.base.IntentStart;
import com.talromex.newmerchant.data.DataRepository;
import com.talromex.newmerchant.data.remote.retrofit.HttpResponseFunc;
import com.talromex.newmerchant.data.remote.retrofit.RxSubscriber;
import com.talromex.newmerchant.data.remote.retrofit.ServerResponseFunc;
import com.talromex.newmerchant.exception.ApiException;
import com.talromex.newmerchant.model.EventCashierProductChange;
import com.talromex.newmerchant.model.EventCashierToSettlement;
import com.talromex.newmerchant.model.ScanType;
import com.talromex.newmerchant.model.swagger.PageResultStoreProductDTO;
import com.talromex.newmerchant.model.swagger.StoreProductDTO;
import com.talromex.newmerchant.module.cashierscan.adapter.PopRecyclerViewAdapter;
import com.talromex.newmerchant.module.searchproduct.adapter.SearchProductAdapter;
import com.talromex.newmerchant.module.system.PermissionsActivity;
import com.talromex.newmerchant.utils.BigDecimalUtils;
import com.talromex.newmerchant.utils.EditTextUtil;
import com.talromex.newmerchant.utils.MyDialogUtils;
import com.talromex.newmerchant.utils.PermissionsChecker;
import com.talromex.newmerchant.utils.TextUtil;
import com.talromex.newmerchant.utils.ToastShowUtils;
import com.talromex.newmerchant.view.BadgeView;
import com.talromex.newmerchant.view.MyLinearLayoutManager;
import com.talromex.newmerchant.view.ShoppingCarRecyclerView;

import de.greenrobot.event.EventBus;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class SearchProductActivity extends BaseSwipeBackActivity implements BaseQuickAdapter.RequestLoadMoreListener {
  /**
   * The same code is sent with the permission request and checked in onActivityResult to open the
   * scanner once the permission is granted.
   */
  static final int REQUEST_CODE = 1001;
  static final String[] PERMISSIONS = new String[] { Manifest.permission.CAMERA };
  /**
   * Holds the 1-based index of the last page requested. A load-more raises it before the request
   * and lowers it again on failure, so a retry asks for the same page.
   */
  int Page = 1;
  SearchProductAdapter mSearchProductAdapter;
  /**
   * The same list instance is handed to the adapter. A fresh search replaces the adapter's list,
   * so after that it no longer holds the rows currently shown.
   */
  List<StoreProductDTO> data = new ArrayList<>();

  @Bind(R.id.layout_no_data)
  RelativeLayout layout_no_data;
  @Bind(R.id.edt_search) EditText editTextSearch;
  @Bind(R.id.img_delete_search)
  ImageView imgDeleteSearch;
  @Bind(R.id.goods_list) RecyclerView mProductsList;
  @Bind(R.id.view_floating_shopping_car_bg)
  View view_floating_shopping_car_bg;
  @Bind(R.id.layout_shopping_car_list) LinearLayout layout_shopping_car_list;
  @Bind(R.id.shopping_car_recycler_view)
  ShoppingCarRecyclerView shoppingCarRecyclerView;
  @Bind(R.id.img_shopping_car) ImageView img_shopping_car;
  @Bind(R.id.txt_all_num) TextView txt_all_num;
  @Bind(R.id.txt_total) TextView txt_total;
  /**
   * Wraps the shared cart list itself, so cart changes made anywhere show here after a notify.
   */
  private PopRecyclerViewAdapter popRecyclerViewAdapter;
  private PermissionsChecker mPermissionsChecker;
  private BadgeView badgeView;
  /**
   * Supplies the logged-in user, whose working organisation id scopes the product query, and the
   * product query itself.
   */
  private DataRepository mDataRepository;

  @Override
  protected int getLayoutView() {
    return R.layout.activity_search;
  }

  @Override
  protected void initalizeViewData() {
    super.initalizeViewData();
    // Registered here and unregistered in onDestroy. Between the two, onEventMainThread receives
    // cart-change events.
    EventBus.getDefault().register(this);
    mPermissionsChecker = new PermissionsChecker(this);
    mDataRepository=
        NewMerchantApplication.getInstance().getRepositoryComponent().getDataRepository();
  }

  @Override
  protected void initalizeViews() {
    EditTextUtil.searchRealTimeEditText(editTextSearch, imgDeleteSearch, null);
    // Runs for any editor action and closes the keyboard before searching. Returning false lets
    // the default action handling continue.
    editTextSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
      @Override public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        closeInputWindow();
        getSearchProduct(false);
        return false;
      }
    });
    mSearchProductAdapter = new SearchProductAdapter(this, data);
    mSearchProductAdapter.openLoadAnimation(BaseQuickAdapter.SLIDEIN_RIGHT);
    // The adapter calls onLoadMoreRequested when the product list scrolls to its end.
    mSearchProductAdapter.setOnLoadMoreListener(this, mProductsList);
    MyLinearLayoutManager myLinearLayoutManager = new MyLinearLayoutManager(this);
    mProductsList.setLayoutManager(myLinearLayoutManager);
    mProductsList.setAdapter(mSearchProductAdapter);
    // 购物车
    layout_shopping_car_list.setVisibility(View.GONE);
    view_floating_shopping_car_bg.setVisibility(View.GONE);
    //购物车popRecyclerView
    popRecyclerViewAdapter = new PopRecyclerViewAdapter(NewMerchantApplication.shoppingCarProductList, new PopRecyclerViewAdapter.OnChangeShoppingListener() {

      @Override public void numChange() {
        refreshShoppingCarData();
      }

      @Override public void itemRemove(int position) {
        // The item is removed from the shared list before the refresh, so the totals no longer
        // include it.
        NewMerchantApplication.shoppingCarProductList.remove(position);
        refreshShoppingCarData();
      }
    });
    MyLinearLayoutManager layoutManager = new MyLinearLayoutManager(this);
    shoppingCarRecyclerView.setLayoutManager(layoutManager);
    shoppingCarRecyclerView.setAdapter(popRecyclerViewAdapter);
    badgeView = new BadgeView(this);
    badgeView.setTargetView(img_shopping_car);
    badgeView.setBadgeGravity(Gravity.TOP | Gravity.RIGHT);
    // This first refresh shows any cart contents that already existed when the screen opened.
    refreshShoppingCarData();
  }

  /**
   * 关闭键盘输入事件
   */
  private void closeInputWindow() {
    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
    // Uses the decor view's window token, so the keyboard closes whichever view has focus.
    imm.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);
  }

  @Override protected void initializeDependencyInjector() {

  }
  /**
   * Does nothing when the trimmed keyword is blank or no store id is available. For example, a
   * first search sends page 1, the next load-more sends page 2, and a failure of that load-more
   * returns Page to 1.
   */
  private void getSearchProduct(final boolean isMore) {
    if (!StringUtils.isEmpty(editTextSearch.getText().toString().trim())) {
      String storeId = null;
      // Each link of the user, organisation, id chain is checked, so any missing link leaves
      // storeId null and skips the request.
      if(mDataRepository.getUser()!=null&&mDataRepository.getUser().getWorkingOrg()!=null&& TextUtil.isValid(mDataRepository.getUser().getWorkingOrg().getId())){
        storeId=mDataRepository.getUser().getWorkingOrg().getId();
      }
      if (!TextUtils.isEmpty(storeId)) {
        MyDialogUtils.showLoadingDialog(SearchProductActivity.this);
        String keywordLikes = editTextSearch.getText().toString().trim();
        if (isMore) {
          Page = Page + 1;
        } else {
          Page = 1;
        }
        // Requests 15 records per page. The work is subscribed on the IO scheduler and observed on
        // the main thread, so the callbacks below may update views, and failures arrive in onError
        // as an ApiException.
        mDataRepository.getStoreProduct(Page, 15,
            null,  storeId, null ,null ,null ,keywordLikes, null, null,true)
            .map(new ServerResponseFunc<PageResultStoreProductDTO>())
            .onErrorResumeNext(new HttpResponseFunc<PageResultStoreProductDTO>())
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(new RxSubscriber<PageResultStoreProductDTO>(){
              @Override public void onNext(PageResultStoreProductDTO list) {
                super.onNext(list);
                MyDialogUtils.closeLoadingDialog();
                // This stops the load-more footer's loading state before new rows are appended.
                if (isMore) {
                  mSearchProductAdapter.loadMoreComplete();
                }
                if (list != null && list.getRecords() != null) {
                  // Quantities and promotion prices are written into the records before the
                  // adapter receives them, so the rows show cart counts and sale prices from the
                  // start.
                  setDataNum(list.getRecords());
                  addPromotionPrice(list.getRecords());
                  if (isMore) {
                    mSearchProductAdapter.addData(list.getRecords());
                  } else {
                    mSearchProductAdapter.setNewData(list.getRecords());
                  }
                  // An empty page is the only place in this code that calls loadMoreEnd, and after
                  // that no further load-more requests are made.
                  if (list.getRecords().size() == 0) {
                    mSearchProductAdapter.loadMoreEnd();
                  }
                }
                // This checks all rows the adapter holds, so an empty load-more page leaves
                // earlier results visible and hides the no-data layout.
                if (mSearchProductAdapter.getData().size() > 0) {
                  layout_no_data.setVisibility(View.GONE);
                } else {
                  layout_no_data.setVisibility(View.VISIBLE);
                }
              }
              @Override protected void onError(ApiException ex) {
                super.onError(ex);
                MyDialogUtils.closeLoadingDialog();
                showErrorMessage(ex.message);
                // Only a failed load-more rolls Page back. A failed fresh search leaves it at 1.
                if (isMore) {
                  Page--;
                  mSearchProductAdapter.loadMoreFail();
                }
              }
            });
      }
    }
  }

  /**
   * Copies each cart item's quantity onto every search record with an equal id, comparing every
   * cart item with every record. Records not in the cart keep the quantity the server returned.
   * For example, if the cart holds product A with quantity 3, row A shows 3. Each record needs a
   * non-null id, because equals is called on it.
   */
  private void setDataNum(List<StoreProductDTO> records){
    if(NewMerchantApplication.shoppingCarProductList==null || NewMerchantApplication.shoppingCarProductList.isEmpty()){
      return;
    }
    for(StoreProductDTO cashierProduct:NewMerchantApplication.shoppingCarProductList){
      for(StoreProductDTO searchProduct:records){
        if(searchProduct.getId().equals(cashierProduct.getId())){
          searchProduct.setProductNum(cashierProduct.getProductNum());
        }
      }
    }

  }

  /**
   * 添加优惠价
   */
  private void addPromotionPrice(List<StoreProductDTO> products){
    // Products with a promotion price keep their old sell price as the original price and sell at
    // the promotion price. For example, a sell price of 10 with a promotion of 8 becomes an
    // original price of 10 and a sell price of 8. Products without a promotion are left unchanged.
    for (StoreProductDTO storeProductDTO:products){
      if (storeProductDTO.getPromotionPrice()!=null){
        storeProductDTO.setOriginalPrice(storeProductDTO.getSellPrice());
        storeProductDTO.setSellPrice(storeProductDTO.getPromotionPrice());
      }
    }
  }

  //通用消息提示
  public void showMessage(String msg) {
    // Null messages are ignored, and no toast is shown.
    if (msg != null) {
      ToastShowUtils.showToastMsg(this, msg);
    }
  }

  //通用出现错误时消息提示
  public void showErrorMessage(String msg) {
    if (msg != null) {
      ToastShowUtils.showToastErrorMsg(this, msg);
    }
  }

  @OnClick({ R.id.btn_back, R.id.img_search, R.id.img_scan, R.id.clear, R.id.txt_go_to_settlement, R.id.view_floating_shopping_car_bg, R.id.img_shopping_car }) public void OnClick(View view) {
    switch (view.getId()) {
      case R.id.btn_back:
        finish();
        break;
      case R.id.img_search:
        getSearchProduct(false);
        break;
      case R.id.img_scan:
        // On API 23 and above, a missing camera permission first opens PermissionsActivity, and
        // onActivityResult continues from there. Otherwise the scanner opens and this screen
        // finishes.
        if (Build.VERSION.SDK_INT >= 23) {
          if (mPermissionsChecker.lacksPermissions(PERMISSIONS)) {
            PermissionsActivity.startActivityForResult(SearchProductActivity.this, REQUEST_CODE,
                PERMISSIONS);
          } else {
            IntentStart.getInstance().startMipcaActivityCapture(SearchProductActivity.this,
                ScanType.PRODUCT);
            finish();
          }
        } else {
          IntentStart.getInstance().startMipcaActivityCapture(SearchProductActivity.this,
              ScanType.PRODUCT);
          finish();
        }
        break;
      case R.id.clear:
        // On confirm, this empties the shared cart and zeroes the quantities of the listed rows so
        // they match the cart. It then posts EventCashierProductChange(true), which this
        // registered activity also receives, so the totals and badge refresh through
        // onEventMainThread.
        DialogUtils.confirmDialog(this, getString(R.string.tips_sweet), getString(R.string.confirm_clear_shopping_car),
            new SweetAlertDialog.OnSweetClickListener() {
          @Override
          public void onClick(SweetAlertDialog sweetAlertDialog) {
            DialogUtils.closeLoadingDialog();
            NewMerchantApplication.shoppingCarProductList.clear();
            for (StoreProductDTO storeProductDTO : mSearchProductAdapter.getData()) {
              storeProductDTO.setProductNum(BigDecimal.ZERO);
            }
            EventBus.getDefault().post(new EventCashierProductChange(true));
            view_floating_shopping_car_bg.setVisibility(View.GONE);
            layout_shopping_car_list.setVisibility(View.GONE);
          }
        });
        break;
      case R.id.txt_go_to_settlement: // 前往结算
        // Settlement needs at least one cart item. The cashier scan screen is opened and then
        // told, through EventCashierToSettlement, to go on to settlement.
        if (NewMerchantApplication.shoppingCarProductList.size() == 0) {
          showMessage(getString(R.string.please_add_product));
          return;
        }
        IntentStart.getInstance().startCashierScanActivity(this);
        EventBus.getDefault().post(new EventCashierToSettlement(true));
        break;
      case R.id.view_floating_shopping_car_bg:
        // A tap on the dimmed background closes the cart panel, and only if it is open.
        if (layout_shopping_car_list.getVisibility() == View.VISIBLE) {
          view_floating_shopping_car_bg.setVisibility(View.GONE);
          layout_shopping_car_list.setVisibility(View.GONE);
        }
        break;
      case R.id.img_shopping_car:
        // An empty cart shows a prompt instead of opening the panel. Otherwise each tap toggles
        // the panel and the background together.
        if (NewMerchantApplication.shoppingCarProductList.size() == 0) {
          showMessage(getString(R.string.please_add_product));
          return;
        }
        if (layout_shopping_car_list.getVisibility() == View.VISIBLE) {
          view_floating_shopping_car_bg.setVisibility(View.GONE);
          layout_shopping_car_list.setVisibility(View.GONE);
        } else {
          view_floating_shopping_car_bg.setVisibility(View.VISIBLE);
          layout_shopping_car_list.setVisibility(View.VISIBLE);
        }
        break;
    }
  }

  //=====================================刷新购物车数据====================================
  public void refreshShoppingCarData() {
    // The search list is redrawn as well, because its rows show the cart quantities held in the
    // same records.
    popRecyclerViewAdapter.notifyDataSetChanged();
    mSearchProductAdapter.notifyDataSetChanged();
    showSubTotal();
    showProductAllNum();
  }

  /**
   * 显示总计金额
   */
  public void showSubTotal() {
    BigDecimal total = NewMerchantApplication.getInstance().getLocalShoppingCarTotal();
    // A null total is shown as "0.00".
    txt_total.setText(total == null ? "0.00" : BigDecimalUtils.forMate(total).toString());
  }

  //显示商品的总个数
  public void showProductAllNum() {
    BigDecimal num = NewMerchantApplication.getInstance().getLocalShoppingCarNum();
    // The badge is first cleared and set to hide at zero, then given the new count, so an empty
    // cart hides it. The count is truncated by intValue, so a quantity of 2.5 shows as 2.
    resetRedPoint();
    txt_all_num.setText(num == null ? "0" : String.valueOf(num.intValue()));
    if (num == null || num.intValue() == 0) {
      badgeView.setHideOnNull(true);
    }
    badgeView.setBadgeCount(num == null ? 0 : num.intValue());
  }

  /**
   * 清除购物车数量红色角标
   */
  private void resetRedPoint() {
    badgeView.setHideOnNull(true);
    badgeView.setBadgeCount(0);
  }

  @Override public void onLoadMoreRequested() {
    getSearchProduct(true);
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // A denial is checked before the request code, so a denied result from any request shows the
    // authorization failure message. A non-denied result with REQUEST_CODE opens the scanner and
    // finishes this screen.
    if (resultCode == PermissionsActivity.PERMISSIONS_DENIED) {
      showErrorMessage(getString(R.string.authorization_failure));
    } else if (requestCode == REQUEST_CODE) {
      IntentStart.getInstance().startMipcaActivityCapture(SearchProductActivity.this,
          ScanType.PRODUCT);
      finish();
    }
  }

  /**
   * EventBus delivers this on the main thread because of the onEventMainThread name. Only events
   * whose isChange is true trigger a refresh.
   */
  public void onEventMainThread(final EventCashierProductChange event) {
    if (event != null && event.isChange()) {
      refreshShoppingCarData();
    }
  }

  @Override protected void onDestroy() {
    super.onDestroy();
    // The badge is cleared before the activity leaves the event bus.
    resetRedPoint();
    EventBus.getDefault().unregister(this);
  }
}
