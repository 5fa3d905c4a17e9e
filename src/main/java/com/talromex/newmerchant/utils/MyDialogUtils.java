/*
 * Shows and closes the app's dialogs from static methods, keeping at most one cached instance each
 * of the loading, phone, store-status, number, reason and time-selection dialogs in static fields.
 * Each cached show method first drops an instance that is no longer showing. It then builds and
 * configures a new one when none is cached or its context was released, and shows it if it is not
 * already showing. The matching close method dismisses and clears the field only while the dialog
 * is showing. Tip and message dialogs are built fresh on every call, sized from the screen and
 * never cached.
 */
package com.talromex.newmerchant.utils;

import android.app.Activity;
import android.app.Dialog;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.talromex.gomorelibrary.utils.DensityUtil;
import com.talromex.gomorelibrary.utils.StringUtils;
import com.talromex.newmerchant.R;
import com.talromex.newmerchant.model.SelectTime;
import com.talromex.newmerchant.model.StoreSetting;
import com.talromex.newmerchant.view.dialog.LoadingDialog;
import com.talromex.newmerchant.view.dialog.NumberDialog;
import com.talromex.newmerchant.view.dialog.PhoneDialog;
import com.talromex.newmerchant.view.dialog.ReasonDialog;
import com.talromex.newmerchant.view.dialog.SelectTimeDialog;
import com.talromex.newmerchant.view.dialog.StoreStatusSelectDialog;

public class MyDialogUtils {
	
	/**
	 * Holds the one loading dialog shared by both showLoadingDialog overloads, closeLoadingDialog
	 * and loadingDialogIsShow; null when none is cached.
	 */
	private static LoadingDialog mLoadingDialog = null;
	private static PhoneDialog mPhoneDialog = null;
	private static StoreStatusSelectDialog storeStatusSelectDialog = null;

	/**
	 * Like the fields above, each holds at most one dialog of its kind, replaced by its show
	 * method and set to null by its close method.
	 */
	private static NumberDialog numberDialog = null;
	private static ReasonDialog reasonDialog = null;
	private static SelectTimeDialog selectTimeDialog = null;
	
	/**
	 * 显示正在加载对话框
	 * @param context
	 * @param strMessageID
	 */
	public static void showLoadingDialog(Activity context, String strMessageID){
		// A cached dialog that is no longer on screen is discarded, so the next step builds a new
		// one with this call's activity and message.
		if (mLoadingDialog != null && !mLoadingDialog.isShowing()) {
			mLoadingDialog = null;
		}
		// Reached with a non-null dialog only while it is still showing; it is rebuilt if its
		// context was released, otherwise it is reused unchanged and strMessageID is ignored.
		if (mLoadingDialog == null || mLoadingDialog.isContextRelease()) {
			mLoadingDialog = new LoadingDialog(context, R.layout.dialog_loading, strMessageID, null, false);
		}
		if (!mLoadingDialog.isShowing()) {
			mLoadingDialog.show();
		}
	}

	public static void showLoadingDialog(Activity context){
		if (mLoadingDialog != null && !mLoadingDialog.isShowing()) {
			mLoadingDialog = null;
		}
		if (mLoadingDialog == null || mLoadingDialog.isContextRelease()) {
			mLoadingDialog = new LoadingDialog(context, R.layout.dialog_loading, null, null, false);
			// This overload passes no message and hides the message view instead.
			mLoadingDialog.setHideMessage();
		}
		if (!mLoadingDialog.isShowing()) {
			mLoadingDialog.show();
		}
	}
	
	/**
	 * 关闭正在加载对话框
	 */
	public static void closeLoadingDialog() {
		// If the dialog is cached but not showing, the field stays set here; the next show call
		// discards it at its first check anyway.
		if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
			mLoadingDialog.dismiss();
			mLoadingDialog = null;
		}
	}
	
	/**
	 * 正在加载对话框是否显示
	 * @return
	 */
	public static boolean loadingDialogIsShow() {
		// True only while a cached loading dialog is on screen.
		if(mLoadingDialog != null && mLoadingDialog.isShowing()){
			return true;
		}else{
			return false;
		}
	}

	/**
	 * Callback run after the tip dialog's right-hand button has closed the dialog.
	 */
	public interface TipConfirmListener{
		void confirm();
	}

	/**
	 * 显示提示框
	 * @param context
	 * @param title
	 * @param msg
	 */
	public static void showTipDialog(Activity context,String title,String msg,final TipConfirmListener listener) {
		showTipDialog(context, title, msg, null, null,listener);
	}

	/**
	 * 显示提示框
	 * @param context
	 * @param title
	 * @param msg
	 * @param left
	 * @param right
	 */
	public static void showTipDialog(Activity context,String title,String msg,String left,String right,final TipConfirmListener listener) {
		// Every call inflates a new view and creates a new Dialog, so repeated calls show separate
		// dialogs rather than reusing one.
		View mMenuView = LayoutInflater.from(context).inflate(R.layout.tip_confirm_dialog, null);
		TextView txt_title = (TextView)mMenuView.findViewById(R.id.txt_title);
		TextView txt_msg = (TextView)mMenuView.findViewById(R.id.txt_msg);
		TextView txt_left = (TextView)mMenuView.findViewById(R.id.txt_left);
		TextView txt_right = (TextView)mMenuView.findViewById(R.id.txt_right);

		// Each text is set only when StringUtils.isNotEmpty accepts it; otherwise the text from
		// the layout stays.
		if(StringUtils.isNotEmpty(title)){
			txt_title.setText(title);
		}

		if(StringUtils.isNotEmpty(msg)){
			txt_msg.setText(msg);
		}

		if(StringUtils.isNotEmpty(left)){
			txt_left.setText(left);
		}

		if(StringUtils.isNotEmpty(right)){
			txt_right.setText(right);
		}

		ViewGroup parent = ((ViewGroup) mMenuView.getParent());
		if (parent != null) {
			parent.removeAllViews();// 解决add重复添加导致异常的问题
		}

		final Dialog menuDialog = new Dialog(context, R.style.AlertDialogStyle);
		menuDialog.setContentView(mMenuView);
		Window window = menuDialog.getWindow();
		WindowManager.LayoutParams lp = window.getAttributes();
		int screenW = DensityUtil.getScreenW(context);
		// Multiplying before dividing keeps the integer fraction from becoming zero: on a 1080 by
		// 1920 screen the window is 1080*4/5 = 864 wide and 1920*1/3 = 640 high.
		lp.width = screenW * 4 / 5; // 宽度
		lp.height = DensityUtil.getScreenH(context) * 1 / 3; // 高度
		window.setGravity(Gravity.CENTER);
		window.setWindowAnimations(R.style.MenuDialogAnimation);
		// Tapping outside closes the dialog without calling the listener, just like the left
		// button.
		menuDialog.setCanceledOnTouchOutside(true);
		menuDialog.show();

		// Both click handlers capture this call's menuDialog, so a click closes only the dialog it
		// belongs to.
		txt_left.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (menuDialog != null && menuDialog.isShowing()) {
					menuDialog.dismiss(); // 关闭
				}
			}
		});

		txt_right.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (menuDialog != null && menuDialog.isShowing()) {
					menuDialog.dismiss(); // 关闭
				}
				// Runs after dismissal with no null check, so callers of either overload must pass
				// a listener.
				listener.confirm();
			}
		});
	}

	/**
	 * 显示只有消息的对话框
	 * @param context
	 * @param msg
	 */
	public static void showMsgDialog(Activity context,String msg) {
		showMsgDialog(context, msg, null);
	}

	/**
	 * 显示只有消息的对话框
	 * @param context
	 * @param msg
	 * @param confirm
	 */
	public static void showMsgDialog(Activity context,String msg,String confirm) {
		// Built the same way as the tip dialog (new dialog per call, same size and outside-tap
		// rule), with one button that only dismisses and no callback.
		View mMenuView = LayoutInflater.from(context).inflate(R.layout.only_msg_dialog, null);
		TextView txt_msg = (TextView)mMenuView.findViewById(R.id.txt_msg);
		TextView txt_confirm = (TextView)mMenuView.findViewById(R.id.txt_confirm);

		if(StringUtils.isNotEmpty(msg)){
			txt_msg.setText(msg);
		}

		if(StringUtils.isNotEmpty(confirm)){
			txt_confirm.setText(confirm);
		}

		ViewGroup parent = ((ViewGroup) mMenuView.getParent());
		if (parent != null) {
			parent.removeAllViews();// 解决add重复添加导致异常的问题
		}

		final Dialog menuDialog = new Dialog(context, R.style.AlertDialogStyle);
		menuDialog.setContentView(mMenuView);
		Window window = menuDialog.getWindow();
		WindowManager.LayoutParams lp = window.getAttributes();
		int screenW = DensityUtil.getScreenW(context);
		lp.width = screenW * 4 / 5; // 宽度
		lp.height = DensityUtil.getScreenH(context) * 1 / 3; // 高度
		window.setGravity(Gravity.CENTER);
		window.setWindowAnimations(R.style.MenuDialogAnimation);
		menuDialog.setCanceledOnTouchOutside(true);
		menuDialog.show();

		txt_confirm.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (menuDialog != null && menuDialog.isShowing()) {
					menuDialog.dismiss(); // 关闭
				}
			}
		});
	}
	
	/**
	 * 显示电话对话框
	 * @param context
	 * @param phoneNumber
	 */
	public static void showPhoneDailog(Activity context,String phoneNumber){
		
		// Same caching steps as the loading dialog: the number is set only when a new dialog is
		// built, so a call while one is showing keeps the number already shown.
		if (mPhoneDialog != null && !mPhoneDialog.isShowing()) {
			mPhoneDialog = null;
		}
		if (mPhoneDialog == null || mPhoneDialog.isContextRelease()) {
			mPhoneDialog = new PhoneDialog(context, R.layout.phone_dialog, null);
			mPhoneDialog.setPhone(phoneNumber);
		}
		if (!mPhoneDialog.isShowing()) {
			mPhoneDialog.show();
		}
	}

	/**
	 * 关闭电话对话框
	 */
	public static void closePhoneDialog() {
		if (mPhoneDialog != null && mPhoneDialog.isShowing()) {
			mPhoneDialog.dismiss();
			mPhoneDialog = null;
		}
	}


	public static void showStoreStatusSelectDailog(Activity context,String title,StoreSetting storeSetting,StoreStatusSelectDialog.OnConfirmClickListener onConfirmClickListener){
		if (storeStatusSelectDialog != null && !storeStatusSelectDialog.isShowing()) {
			storeStatusSelectDialog = null;
		}
		// Title, settings and listener are bound only at construction; while a store-status dialog
		// is showing, later calls change nothing.
		if (storeStatusSelectDialog == null || storeStatusSelectDialog.isContextRelease()) {
			storeStatusSelectDialog = new StoreStatusSelectDialog(context, R.layout.store_status_select_dialog, null);
			storeStatusSelectDialog.setViewSetting(title,storeSetting);
			storeStatusSelectDialog.setOnConfirmClickListener(onConfirmClickListener);
		}
		if (!storeStatusSelectDialog.isShowing()) {
			storeStatusSelectDialog.show();
		}
	}


	public static void closeStoreStatusSelectDailog() {
		if (storeStatusSelectDialog != null && storeStatusSelectDialog.isShowing()) {
			storeStatusSelectDialog.dismiss();
			storeStatusSelectDialog = null;
		}
	}


	public static void showNumberDailog(Activity context, boolean isBalance, String number, NumberDialog.OnNumberClickListener onNumberClickListener){
		if (numberDialog != null && !numberDialog.isShowing()) {
			numberDialog = null;
		}
		// isBalance, number and the listener are applied only to a newly built dialog.
		if (numberDialog == null || numberDialog.isContextRelease()) {
			numberDialog = new NumberDialog(context, R.layout.number_dialog, null);
			numberDialog.setEditText(isBalance, number);
			numberDialog.setNumberClickListener(onNumberClickListener);
		}
		if (!numberDialog.isShowing()) {
			numberDialog.show();
		}
	}

	public static void closeNumberDailog() {
		if (numberDialog != null && numberDialog.isShowing()) {
			numberDialog.dismiss();
			numberDialog = null;
		}
	}

	public static void showReasonDailog(Activity context, boolean isReject, ReasonDialog.OnReasonClickListener onReasonClickListener){
		if (reasonDialog != null && !reasonDialog.isShowing()) {
			reasonDialog = null;
		}
		// isReject and the listener are applied only to a newly built dialog, as with the dialogs
		// above.
		if (reasonDialog == null || reasonDialog.isContextRelease()) {
			reasonDialog = new ReasonDialog(context, R.layout.reason_dialog, null);
			reasonDialog.setEditText(isReject);
			reasonDialog.setOnReasonClickListener(onReasonClickListener);
		}
		if (!reasonDialog.isShowing()) {
			reasonDialog.show();
		}
	}

	public static void closeReasonDailog() {
		if (reasonDialog != null && reasonDialog.isShowing()) {
			reasonDialog.dismiss();
			reasonDialog = null;
		}
	}



	public static void showSelectTimeDailog(Activity context, SelectTime selectTime, SelectTimeDialog.SelectTimeClickListener selectTimeClickListener){
		if (selectTimeDialog != null && !selectTimeDialog.isShowing()) {
			selectTimeDialog = null;
		}
		if (selectTimeDialog == null || selectTimeDialog.isContextRelease()) {
			selectTimeDialog = new SelectTimeDialog(context, R.layout.select_time_dialog, null);
			selectTimeDialog.setSelectTime(selectTime);
			selectTimeDialog.setSelectTimeClickListener(selectTimeClickListener);
		}
		if (!selectTimeDialog.isShowing()) {
			selectTimeDialog.show();
		}
	}

	/**
	 * Refreshes the time of a dialog already on screen; with none showing the call does nothing,
	 * and the next showSelectTimeDailog applies its own selectTime.
	 */
	public static void updateSelectTimeDailog(SelectTime selectTime) {
		if (selectTimeDialog != null && selectTimeDialog.isShowing()) {
			selectTimeDialog.setSelectTime(selectTime);
		}
	}

	public static void closeSelectTimeDailog() {
		if (selectTimeDialog != null && selectTimeDialog.isShowing()) {
			selectTimeDialog.dismiss();
			selectTimeDialog = null;
		}
	}


}
