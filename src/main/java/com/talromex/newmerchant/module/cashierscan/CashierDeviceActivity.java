/*
 * Runs a cashier screen where products enter a cart from a typed barcode or a hardware scanner,
 * are shown as a main-page row for the first item and as a pop-up list, and are then sent to
 * payment. Cart data is the list returned by mPresenter.getProductList(). Clicks and adapter
 * callbacks change that list directly and then call refreshShoppingCarData, which redraws the
 * list, asks the presenter to recompute totals and fills the first-item row. The presenter answers
 * through showSubTotal and showProductAllNum and drives navigation through the to...Activity
 * methods. Scanner broadcasts feed mPresenter.getCodeTypeByScanCode, and EventBus events from
 * other screens refresh the cart or open the payment choice. A whole-order discount chosen in a
 * dialog is kept in inputAmount until the next cart refresh.
 */
package com.talromex.newmerchant.module.cashierscan;

import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.OnClick;

import com.talromex.gomorelibrary.utils.DialogUtils;
import com.talromex.gomorelibrary.utils.StringUtils;
import com.talromex.gomorelibrary.view.sweetdialog.SweetAlertDialog;
import com.talromex.newmerchant.NewMerchantApplication;
import com.talromex.newmerchant.R;
import com.talromex.newmerchant.base.BaseActivity;
import com.talromex.newmerchant.base.IntentStart;
import com.talromex.newmerchant.model.EventCashierProductChange;
import com.talromex.newmerchant.model.EventCashierToSettlement;
import com.talromex.newmerchant.model.OfflineOrderParam;
import com.talromex.newmerchant.model.PayMethodType;
import com.talromex.newmerchant.model.swagger.StoreProductDTO;
import com.talromex.newmerchant.module.cashierscan.adapter.PopRecyclerViewAdapter;
import com.talromex.newmerchant.utils.BigDecimalUtils;
import com.talromex.newmerchant.utils.EditTextUtil;
import com.talromex.newmerchant.utils.MyDialogUtils;
import com.talromex.newmerchant.utils.ToastShowUtils;
import com.talromex.newmerchant.utils.idata.ScannerInterface;
import com.talromex.newmerchant.utils.newland.NewLandUtils;
import com.talromex.newmerchant.view.BadgeView;
import com.talromex.newmerchant.view.MyLinearLayoutManager;
import com.talromex.newmerchant.view.ShoppingCarRecyclerView;

import de.greenrobot.event.EventBus;

import java.math.BigDecimal;

public class CashierDeviceActivity extends BaseActivity implements CashierScanContract.View {
	@Bind(R.id.edt_search)
	EditText edt_search;
	@Bind(R.id.img_delete_search)
	ImageView img_delete_search;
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
	@Bind(R.id.layout_line)
	LinearLayout layout_line;
	@Bind(R.id.layout_current_add_product)
	LinearLayout layout_current_add_product;
	@Bind(R.id.title)
	TextView title;
	@Bind(R.id.total)
	TextView total;
	@Bind(R.id.number)
	TextView number;
	@Bind(R.id.layout_sub_num)
	LinearLayout layout_sub_num;
	@Bind(R.id.layout_member_price)
	LinearLayout layout_member_price;
	@Bind(R.id.txt_member_price)
	TextView txt_member_price;
	@Bind(R.id.txt_member_priceLabel)
	TextView txt_member_priceLabel;
	/**
	 * Count badge drawn over img_shopping_car. It is created in initalizeViews and updated from
	 * showProductAllNum and resetRedPoint.
	 */
	private BadgeView badgeView;
	/**
	 * Set only by initScanner on the isIData() path; otherwise null, which every caller checks.
	 */
	ScannerInterface scanner;
	/**
	 * Set only on the isNewLand() path in initalizeViewData; onClick and the popup check it for
	 * null before use.
	 */
	NewLandUtils mNewLandUtils;
	/**
	 * Set true just before scan_start and false when a result broadcast arrives. onDestroy stops
	 * the scanner only while it is still true.
	 */
	private boolean scanIsOpen = false;//扫描头是否是打开的
	IntentFilter intentFilter;
	/**
	 * Holds the receiver built for whichever device path ran. onDestroy unregisters it and then
	 * nulls it.
	 */
	BroadcastReceiver scanReceiver;
	/**
	 * Rebuilt on every showPayMethodPopupWindow call. It is kept as a field so the popup's own
	 * click listeners can dismiss it.
	 */
	private PopupWindow popupWindow;
	/**
	 * The same object as the item that left the cart when it became empty. button_add re-adds it
	 * with quantity reset to one.
	 */
	StoreProductDTO lastStoreProduct;

	@Override
	protected int getLayoutView() {
		return R.layout.activity_cashier_device;
	}

	/**
	 * Registers with EventBus before scanner setup, matching the unregister in onDestroy.
	 * isNewLand() wins if both flags are true. On devices matching neither flag, no scanner is set
	 * up and the scan button does nothing.
	 */
	@Override
	protected void initalizeViewData() {
		super.initalizeViewData();
		EventBus.getDefault().register(this);
		if (NewMerchantApplication.getInstance().isNewLand()) {//新大陆设备
			mNewLandUtils = new NewLandUtils(this);
			scanReceiver = new ScanResultReceiver();
			mNewLandUtils.init(scanReceiver);
		} else if (NewMerchantApplication.getInstance().isIData()) {//icode扫描设备ICODE135扫描
			initScanner();
		}
	}

	@Override
	protected void initalizeViews() {
		// The presenter is not stored here. mPresenter is read right below and only setPresenter
		// assigns it, so this construction must leave setPresenter already called.
		new CashierScanPresenter(NewMerchantApplication.getInstance().getRepositoryComponent().getDataRepository(), this);
		// The list panel and its backdrop start hidden. They are shown and hidden together
		// everywhere in this class.
		layout_shopping_car_list.setVisibility(View.GONE);
		view_floating_shopping_car_bg.setVisibility(View.GONE);
		//商品列表适配器
		popRecyclerViewAdapter = new PopRecyclerViewAdapter(mPresenter.getProductList(), new PopRecyclerViewAdapter.OnChangeShoppingListener() {
			// Quantity edits inside the list change the shared items in place, so only a redraw
			// and recount are needed.
			@Override
			public void numChange() {
				refreshShoppingCarData();
			}

			// position indexes the same list the presenter totals, so removing here changes what
			// the totals and badge will show.
			@Override
			public void itemRemove(int position) {
				if (mPresenter.getProductList().size() == 1) {
					//当前购物车只有一件商品时，把最后添加到购物车的那件商品保存下来，显示到主页面，用于当购物车商品被清空时，点击增加按钮，购物车会显示保存下来的那件商品
					lastStoreProduct = mPresenter.getProductList().get(0);
				}
				// Removal comes before the refresh so the first-item row and totals reflect the
				// new list. If this empties the cart, refreshShoppingCarData also closes the open
				// list.
				mPresenter.getProductList().remove(position);
				refreshShoppingCarData();
			}
		});
		MyLinearLayoutManager layoutManager = new MyLinearLayoutManager(this);
		shoppingCarRecyclerView.setLayoutManager(layoutManager);
		shoppingCarRecyclerView.setAdapter(popRecyclerViewAdapter);
		// The badge is attached to the cart icon at its top-right corner before the first refresh
		// sets its count.
		badgeView = new BadgeView(this);
		badgeView.setTargetView(img_shopping_car);
		badgeView.setBadgeGravity(Gravity.RIGHT | Gravity.TOP);
		// The first refresh fills the totals and badge, and hides the first-item row when the cart
		// starts empty.
		refreshShoppingCarData();
		EditTextUtil.searchEditText(edt_search, img_delete_search, new EditTextUtil.EditTextSearchListener() {
			@Override
			public void search(View view, String searchString) {
				// Empty input is ignored. After a search the field is cleared so the next barcode
				// can be typed straight away.
				if (StringUtils.isNotEmpty(searchString)) {
					searchProduct(searchString);
					edt_search.setText("");
				}
			}
		});
	}

	/**
	 * 搜索商品信息
	 * @param productBarCode 商品条形码
	 */
	@Override
	public void searchProduct(final String productBarCode) {
		// For a barcode already in the cart, queryProduct runs only from the confirm callback,
		// after the loading dialog is closed. Any other barcode is queried at once.
		if (mPresenter.isHaveProduct(productBarCode)) {
			DialogUtils.confirmDialog(this, getString(R.string.tips_sweet), getString(R.string.repeat_add_shopping_car), new SweetAlertDialog.OnSweetClickListener() {
				@Override
				public void onClick(SweetAlertDialog sweetAlertDialog) {
					DialogUtils.closeLoadingDialog();
					mPresenter.queryProduct(productBarCode);
				}
			});
		} else {
			mPresenter.queryProduct(productBarCode);
		}
	}

	/**
	 * 跳转到现金支付界面
	 * @param offlineOrderParam
	 */
	@Override
	public void toCashPayMethodActivity(OfflineOrderParam offlineOrderParam) {
		IntentStart.getInstance().startCashPayMethodActivity(this, offlineOrderParam);
	}

	/**
	 * 跳转到订单状态查询界面
	 * @param offlineOrderParam
	 */
	@Override
	public void toOrderStatusQuery(OfflineOrderParam offlineOrderParam) {
		IntentStart.getInstance().startOrderStatusQueryActivity(this, offlineOrderParam);
	}

	/**
	 * One handler serves every clickable view, keyed by view id. This id list must match the views
	 * the binder wires to onClick.
	 */
	@OnClick({R.id.txt_all_product, R.id.layout_directly_cashier, R.id.img_start_device_scan, R.id.clear, R.id.txt_go_to_settlement, R.id.img_shopping_car, R.id.view_floating_shopping_car_bg, R.id.button_sub, R.id.button_add})
	void onClick(View view) {
		switch (view.getId()) {
			case R.id.txt_all_product://全部商品
				IntentStart.getInstance().startAllProductCategoryActivity(this);
				break;
			case R.id.layout_directly_cashier://商品直接收银
				IntentStart.getInstance().startDirectlyPayActivity(this);
				break;
			case R.id.img_start_device_scan://启动扫描设备扫描二维码或条形码
				// The device flag picks the path, and the null check covers the case where that
				// path's helper was never created.
				if (NewMerchantApplication.getInstance().isNewLand() && mNewLandUtils != null) {//新大陆
					mNewLandUtils.startScan();
				} else if (NewMerchantApplication.getInstance().isIData() && scanner != null) {//icode扫描设备ICODE135扫描
					scanIsOpen = true;
					scanner.scan_start();
				}
				break;
			case R.id.clear://清空购物车
				DialogUtils.confirmDialog(this, getString(R.string.tips_sweet), getString(R.string.confirm_clear_shopping_car), new SweetAlertDialog.OnSweetClickListener() {
					@Override
					public void onClick(SweetAlertDialog sweetAlertDialog) {
						DialogUtils.closeLoadingDialog();
						// The first item is remembered before clearing, so button_add can bring it
						// back with quantity one after the cart is emptied.
						if (mPresenter.getProductList().size() > 0) {
							lastStoreProduct = mPresenter.getProductList().get(0);
						}
						mPresenter.getProductList().clear();
						refreshShoppingCarData();
						// Hidden explicitly here because refreshShoppingCarData hides them only
						// when the list panel was visible.
						layout_shopping_car_list.setVisibility(View.GONE);
						view_floating_shopping_car_bg.setVisibility(View.GONE);
					}
				});
				break;
			case R.id.txt_go_to_settlement://去结算
				// Settlement needs at least one item; with an empty cart a prompt is shown and no
				// popup opens.
				if (mPresenter.getProductList().size() == 0) {
					showMessage(getString(R.string.please_add_product));
				} else {
					showPayMethodPopupWindow();
				}
				break;
			case R.id.view_floating_shopping_car_bg://隐藏购物车列表
				if (layout_shopping_car_list.getVisibility() == View.VISIBLE) {
					layout_shopping_car_list.setVisibility(View.GONE);
					view_floating_shopping_car_bg.setVisibility(View.GONE);
				}
				break;
			case R.id.img_shopping_car://购物车列表
				if (mPresenter.getProductList().size() == 0) {
					showMessage(getString(R.string.please_add_product));
				} else {
					// Toggles the list and its backdrop together. The backdrop tap case only
					// closes them.
					if (layout_shopping_car_list.getVisibility() == View.VISIBLE) {
						layout_shopping_car_list.setVisibility(View.GONE);
						view_floating_shopping_car_bg.setVisibility(View.GONE);
					} else {
						layout_shopping_car_list.setVisibility(View.VISIBLE);
						view_floating_shopping_car_bg.setVisibility(View.VISIBLE);
					}
				}
				break;
			// Acts on the first item, the one shown in the main-page row. Quantity 3 goes to 2,
			// since compareTo returns 1 only when strictly above one. Quantity 1, or any value not
			// above 1 such as 0.5, removes the item and keeps it in lastStoreProduct.
			case R.id.button_sub:
				//首页购物车上的减
				StoreProductDTO storeProduct = mPresenter.getProductList().get(0);
				if (storeProduct.getProductNum().compareTo(BigDecimal.ONE) == 1) {
					BigDecimal subtract = storeProduct.getProductNum().subtract(new BigDecimal(1));
					storeProduct.setProductNum(subtract);
					refreshShoppingCarData();
				} else {
					lastStoreProduct = storeProduct;
					mPresenter.getProductList().remove(0);
					refreshShoppingCarData();
				}
				break;
			case R.id.button_add:
				//首页购物车上的加
				if (mPresenter.getProductList().size() > 0) {
					StoreProductDTO storeProduct1 = mPresenter.getProductList().get(0);
					BigDecimal add = storeProduct1.getProductNum().add(new BigDecimal(1));
					storeProduct1.setProductNum(add);
					refreshShoppingCarData();
				} else if (lastStoreProduct != null) {
					lastStoreProduct.setProductNum(BigDecimal.ONE);
					mPresenter.getProductList().add(lastStoreProduct);
					refreshShoppingCarData();
				}
				break;
		}
	}

	/**
	 * Checks the application-wide shoppingCarProductList, not mPresenter's list, before opening
	 * the discount dialog.
	 */
	@Override
	public void onRightIconClick() {
		super.onRightIconClick();
		if (NewMerchantApplication.shoppingCarProductList != null && NewMerchantApplication.shoppingCarProductList.size() > 0) {
			showDiscountsDialog();
		} else {
			showMessage(getString(R.string.please_add_product));
		}
	}

	@Override
	public void showProgressDialog() {
		MyDialogUtils.showLoadingDialog(this, getResources().getString(R.string.loading));
	}

	@Override
	public void hideProgressDialog() {
		MyDialogUtils.closeLoadingDialog();
	}

	@Override
	public void showMessage(String msg) {
		// A null message is dropped without showing a toast; the same holds in showErrorMessage.
		if (msg == null) return;
		ToastShowUtils.showToastMsg(this, msg);
	}

	@Override
	public void showErrorMessage(String msg) {
		if (msg == null) return;
		ToastShowUtils.showToastErrorMsg(this, msg);
	}

	/**
	 * The central redraw after any cart change. Resetting inputAmount to zero discards a discount
	 * confirmed in the dialog, so getInputAmount returns zero after any cart change until the
	 * dialog is confirmed again. The two presenter calls report back through showSubTotal and
	 * showProductAllNum.
	 */
	@Override
	public void refreshShoppingCarData() {
		popRecyclerViewAdapter.notifyDataSetChanged();
		inputAmount = BigDecimal.ZERO;
		mPresenter.subTotal();
		mPresenter.subProductAllNum();
		// The main-page row always describes item 0, the same item button_sub and button_add
		// change.
		if (mPresenter.getProductList().size() > 0) {
			layout_sub_num.setVisibility(View.VISIBLE);
			StoreProductDTO storeProduct = mPresenter.getProductList().get(0);
			// A null or empty name, or a null quantity, leaves the previous text in place rather
			// than clearing it.
			if (!TextUtils.isEmpty(storeProduct.getName())) {
				title.setText(storeProduct.getName());
			}
			if (storeProduct.getProductNum() != null) {
				number.setText(storeProduct.getProductNum().toString());
			}
			// The line total needs both quantity and sell price; if either is missing, 0.00 is
			// shown.
			if (storeProduct.getProductNum() != null && storeProduct.getSellPrice() != null) {
				total.setText(showTotal(storeProduct));
			} else {
				total.setText("0.00");
			}
			// The member price appears only when the global member settings exist, member prices
			// are switched on, and this item has one. A null label falls back to empty text.
			if (NewMerchantApplication.memberVipDTO != null && NewMerchantApplication.memberVipDTO.isOpenMemberPrice() && storeProduct.getMemberPrice() != null) {
				layout_member_price.setVisibility(View.VISIBLE);
				txt_member_price.setText(BigDecimalUtils.forMate(storeProduct.getMemberPrice()).toString());
				txt_member_priceLabel.setText(NewMerchantApplication.memberVipDTO.getPriceLabel() == null ? "" : NewMerchantApplication.memberVipDTO.getPriceLabel());
			} else {
				layout_member_price.setVisibility(View.GONE);
			}
		} else {
			// Empty cart: the total is reset and the row hidden. An open list panel is also closed
			// so an empty list is not left showing.
			total.setText("0.00");
			layout_sub_num.setVisibility(View.GONE);
			if (layout_shopping_car_list.getVisibility() == View.VISIBLE) {
				layout_shopping_car_list.setVisibility(View.GONE);
				view_floating_shopping_car_bg.setVisibility(View.GONE);
			}
		}
	}

	/**
	 * 计算总价
	 * @param storeProduct
	 * @return
	 */
	private String showTotal(StoreProductDTO storeProduct) {
		// Line total is quantity times sell price, for example 2 × 4.50 = 9.00, before forMate
		// formats it. The only caller checks both for null first.
		BigDecimal total = storeProduct.getProductNum().multiply(storeProduct.getSellPrice());
		return BigDecimalUtils.forMate(total).toString();
	}

	@Override
	public void addAnimation() {
		// Only makes the row visible; nothing in this class hides it again.
		layout_current_add_product.setVisibility(View.VISIBLE);
	}

	@Override
	public void showSubTotal(BigDecimal total) {
		// A null subtotal is shown as 0.00.
		txt_total.setText(total == null ? "0.00" : BigDecimalUtils.forMate(total).toString());
	}

	@Override
	public void showProductAllNum(BigDecimal num) {
		// The badge is cleared first and then set again. The count uses intValue, so 2.5 shows as
		// 2, and a null or zero count sets hide-on-null before the count of 0 is applied.
		resetRedPoint();
		txt_all_num.setText(num == null ? "0" : String.valueOf(num.intValue()));
		if (num == null || num.intValue() == 0) {
			badgeView.setHideOnNull(true);
		}
		badgeView.setBadgeCount(num == null ? 0 : num.intValue());
	}

	@Override
	public void restartPreviewAndDecode() {

	}

	/**
	 * Assigned only through setPresenter. Every cart action reads its list, so it must be set
	 * before initalizeViews builds the adapter.
	 */
	CashierScanContract.Presenter mPresenter;
	private PopRecyclerViewAdapter popRecyclerViewAdapter;

	@Override
	public void setPresenter(CashierScanContract.Presenter presenter) {
		mPresenter = presenter;
	}

	/**
	 * Hides the badge when empty and sets its count to zero. showProductAllNum and onDestroy both
	 * call it.
	 */
	private void resetRedPoint() {
		badgeView.setHideOnNull(true);
		badgeView.setBadgeCount(0);
	}

	/**
	 * EventBus calls onEventMainThread handlers on the main thread, so view updates here are
	 * allowed. Only events whose isChange() is true cause a refresh.
	 */
	public void onEventMainThread(EventCashierProductChange event) {
		if (event != null) {
			if (event.isChange()) {
				refreshShoppingCarData();
			}
		}
	}

	/**
	 * A settlement request from another screen opens the same payment choice as the settlement
	 * button, but does not check for an empty cart first.
	 */
	public void onEventMainThread(EventCashierToSettlement event) {
		if (event != null) {
			if (event.isChange()) {
				showPayMethodPopupWindow();
			}
		}
	}

	@Override
	protected void initializeDependencyInjector() {

	}

	/**
	 * Creates and configures the scanner, then listens for its result broadcast. Results arrive in
	 * ScannerResultReceiver.
	 */
	private void initScanner() {
		//初始化扫描设备
		scanner = new ScannerInterface(this);
		scanner.setOutputMode(1);
		scanner.continceScan(false);
		scanner.enablePlayVibrate(true);
		scanner.enableFailurePlayBeep(true);

		// The filter admits only RES_ACTION, so this receiver sees no other broadcasts.
		intentFilter = new IntentFilter();
		intentFilter.addAction(RES_ACTION);
		scanReceiver = new ScannerResultReceiver();
		// Registered here; onDestroy() unregisters it.
		registerReceiver(scanReceiver, intentFilter);
	}

	/**
	 * Builds a new full-screen popup on each call and shows it anchored at the bottom. A tap on
	 * root_view closes it. Both options dismiss it before acting.
	 */
	private void showPayMethodPopupWindow() {
		View view = LayoutInflater.from(this).inflate(R.layout.layout_scan_select_pay_method, null);
		View root_view = view.findViewById(R.id.root_view);
		popupWindow = new PopupWindow(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
		popupWindow.setContentView(view); // 设置要显示的view
		popupWindow.setAnimationStyle(R.style.MenuDialogAnimation);
		popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
			@Override
			public void onDismiss() {
			}
		});
		root_view.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				popupWindow.dismiss();
			}
		});
		// Scan pay starts the same device scan as the scan button, so its result also goes through
		// getCodeTypeByScanCode.
		view.findViewById(R.id.layout_scan_pay).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				popupWindow.dismiss();
				if (NewMerchantApplication.getInstance().isNewLand() && mNewLandUtils != null) {//新大陆
					mNewLandUtils.startScan();
				} else if (NewMerchantApplication.getInstance().isIData() && scanner != null) {//icode扫描设备ICODE135扫描
					scanIsOpen = true;
					scanner.scan_start();
				}
			}
		});
		view.findViewById(R.id.layout_cash_pay).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				popupWindow.dismiss();
				// Cash pay asks the presenter for a CASHPAY order, passing null as the second
				// argument.
				mPresenter.createOrder(PayMethodType.CASHPAY,null);
			}
		});
		popupWindow.showAtLocation(root_view, Gravity.BOTTOM, 0, 0); // 设置popupWindow的显示位置
	}

	/**
	 * Works on originPrice, the application's local cart total, in three modes: set a price, apply
	 * a percentage, or drop the fraction. Each mode sets inputChangeAmount to originPrice minus
	 * the new price. Only confirm copies that into inputAmount and writes the new price into
	 * txt_total.
	 */
	private void showDiscountsDialog() {
		View view = LayoutInflater.from(this).inflate(R.layout.all_order_discounts_dialog, null);
		AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.AlertDialogStyle).setView(view);
		AlertDialog discountsDialog = builder.create();
		discountsDialog.setCanceledOnTouchOutside(false);
		discountsDialog.show();
		final TextView txt_should_pay_amount = (TextView) view.findViewById(R.id.txt_should_pay_amount);
		RadioGroup radioGroup = (RadioGroup) view.findViewById(R.id.radioGroup);
		final LinearLayout layout_change_price = (LinearLayout) view.findViewById(R.id.layout_change_price);
		EditText edt_change_price = (EditText) view.findViewById(R.id.edt_change_price);
		final LinearLayout layout_percentage = (LinearLayout) view.findViewById(R.id.layout_percentage);
		EditText edt_percentage = (EditText) view.findViewById(R.id.edt_percentage);
		TextView txt_total_amount = (TextView) view.findViewById(R.id.txt_total_amount);
		BigDecimal originPrice = NewMerchantApplication.getInstance().getLocalShoppingCarTotal();
		txt_should_pay_amount.setText(BigDecimalUtils.forMate(originPrice).toString());
		txt_total_amount.setText(BigDecimalUtils.forMate(originPrice).toString());
		// Example: originPrice 100 and typed 90 give inputChangeAmount 10 and show 90.00. Empty or
		// unparsable text counts as 0, so the change equals the full price.
		EditTextUtil.searchRealTimeEditText(edt_change_price, new EditTextUtil.EditTextSearchListener() {
			@Override
			public void search(View view, String searchString) {
				BigDecimal input;
				if (StringUtils.isNotEmpty(searchString)) {
					try {
						input = BigDecimalUtils.forMate(new BigDecimal(searchString));
					} catch (NumberFormatException e) {
						input = BigDecimal.ZERO;
					}
				} else {
					input = BigDecimal.ZERO;
				}
				inputChangeAmount = originPrice.subtract(input);
				txt_should_pay_amount.setText(BigDecimalUtils.forMate(input).toString());
				txt_total_amount.setText(BigDecimalUtils.forMate(input).toString());
			}
		});
		EditTextUtil.searchRealTimeEditText(edt_percentage, new EditTextUtil.EditTextSearchListener() {
			@Override
			public void search(View view, String searchString) {
				BigDecimal percentage;
				if (StringUtils.isNotEmpty(searchString)) {
					// Example: typing 85 gives 0.85. On originPrice 100 the new price is 85 and
					// inputChangeAmount is 15. Empty text gives 0 percent, so the new price is 0.
					percentage = new BigDecimal(searchString).divide(new BigDecimal("100"));
				} else {
					percentage = BigDecimal.ZERO;
				}
				BigDecimal newPrice = originPrice.multiply(percentage);
				inputChangeAmount = originPrice.subtract(newPrice);
				txt_should_pay_amount.setText(BigDecimalUtils.forMate(newPrice).toString());
				txt_total_amount.setText(BigDecimalUtils.forMate(newPrice).toString());
			}
		});
		// Switching mode resets the pending change to zero and restores the original price
		// display. Text already typed in the hidden fields is not reapplied.
		radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				switch (checkedId) {
					case R.id.radio_change_price://修改金额
						layout_change_price.setVisibility(View.VISIBLE);
						layout_percentage.setVisibility(View.GONE);
						inputChangeAmount = BigDecimal.ZERO;
						txt_should_pay_amount.setText(BigDecimalUtils.forMate(originPrice).toString());
						txt_total_amount.setText(BigDecimalUtils.forMate(originPrice).toString());
						break;
					case R.id.radio_percentage://打折
						layout_percentage.setVisibility(View.VISIBLE);
						layout_change_price.setVisibility(View.GONE);
						inputChangeAmount = BigDecimal.ZERO;
						txt_should_pay_amount.setText(BigDecimalUtils.forMate(originPrice).toString());
						txt_total_amount.setText(BigDecimalUtils.forMate(originPrice).toString());
						break;
					case R.id.radio_get_integer://抹零
						layout_percentage.setVisibility(View.GONE);
						layout_change_price.setVisibility(View.GONE);
						// intValue truncates, so 23.75 becomes 23 with inputChangeAmount 0.75. The
						// new price is shown with toString, giving "23".
						BigDecimal newPrice = new BigDecimal(originPrice.intValue());
						inputChangeAmount = originPrice.subtract(newPrice);
						txt_should_pay_amount.setText(newPrice.toString());
						txt_total_amount.setText(newPrice.toString());
						break;
				}
			}
		});
		// Cancel clears only the pending change. inputAmount is untouched, so a discount confirmed
		// earlier still applies.
		view.findViewById(R.id.cancel).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				discountsDialog.dismiss();
				inputChangeAmount = BigDecimal.ZERO;
				txt_should_pay_amount.setText(BigDecimalUtils.forMate(originPrice).toString());
				txt_total_amount.setText(BigDecimalUtils.forMate(originPrice).toString());
			}
		});
		view.findViewById(R.id.confirm).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Confirm copies the pending change and shows the discounted price as the order
				// total. The next cart refresh resets both.
				discountsDialog.dismiss();
				inputAmount = inputChangeAmount;
				txt_total.setText(txt_should_pay_amount.getText().toString());
			}
		});
	}

	/**
	 * 二维码或条形码扫描广播
	 */
	private class ScanResultReceiver extends BroadcastReceiver {
		/**
		 * Handles results from the receiver passed to mNewLandUtils.init, and acts only when
		 * isAPPBroughtToBackground for this activity returns true. It needs SCAN_STATE equal to
		 * "ok" and a non-empty SCAN_BARCODE1; anything else shows scan_fail.
		 */
		@Override
		public void onReceive(Context context, Intent intent) {
			if (isAPPBroughtToBackground(CashierDeviceActivity.this)) {
				String scanState = intent.getStringExtra("SCAN_STATE");
				String scanResult = intent.getStringExtra("SCAN_BARCODE1");
				if ("ok".equals(scanState) && StringUtils.isNotEmpty(scanResult)) {
					mPresenter.getCodeTypeByScanCode(scanResult);
				} else {
					showErrorMessage(getString(R.string.scan_fail));
				}
			}
		}
	}

	/**
	 * icode135扫描结果广播
	 */
	private class ScannerResultReceiver extends BroadcastReceiver {
		/**
		 * Stops the scanner and clears scanIsOpen before reading the value, so onDestroy will not
		 * stop it a second time. Only RES_ACTION intents with a non-empty value reach
		 * getCodeTypeByScanCode.
		 */
		@Override
		public void onReceive(Context context, Intent intent) {
			if (isAPPBroughtToBackground(CashierDeviceActivity.this)) {
				if (scanner != null) {
					scanIsOpen = false;
					scanner.scan_stop();
				}
				Log.d("111", "intent.getAction()-->" + intent.getAction());
				String scanResult = intent.getStringExtra("value");
				if (intent.getAction().equals(RES_ACTION)) {
					if (scanResult.length() > 0) {
						mPresenter.getCodeTypeByScanCode(scanResult);
					} else {
						Toast.makeText(getApplicationContext(), "解码失败！", Toast.LENGTH_SHORT).show();
					}
				}
			}
		}
	}

	/**
	 * Clears the badge, stops the scanner only while a scan is still open, and unregisters
	 * scanReceiver. EventBus unregisters last, matching its registration in initalizeViewData.
	 */
	@Override
	protected void onDestroy() {
		resetRedPoint();
		super.onDestroy();
		if (scanner != null && scanIsOpen) {
			scanner.scan_stop();
		}
		if (scanReceiver != null) {
			unregisterReceiver(scanReceiver);
			scanReceiver = null;
		}
		EventBus.getDefault().unregister(this);
	}

	/**
	 * The broadcast action both for the scanner result filter and for the check inside
	 * ScannerResultReceiver.
	 */
	private static final String RES_ACTION = "android.intent.action.SCANRESULT";
	/**
	 * The discount confirmed in the dialog. Confirm sets it, every refreshShoppingCarData resets
	 * it to zero, and getInputAmount returns it.
	 */
	BigDecimal inputAmount = BigDecimal.ZERO;
	/**
	 * The pending discount while the dialog is open. It only reaches inputAmount when confirm is
	 * pressed.
	 */
	BigDecimal inputChangeAmount = BigDecimal.ZERO;

	/**
	 * 获取修改的应收金额
	 * @return
	 */
	@Override
	public BigDecimal getInputAmount() {
		// Returns zero unless a discount has been confirmed since the last cart refresh.
		return inputAmount;
	}

	/**
	 * 跳转到查询订单界面
	 * @param orderId
	 */
	@Override
	public void toSearchOrderActivity(String orderId) {
		IntentStart.getInstance().startSearchOrderBillActivity(this,orderId);
	}
}
