/*
 * Base dialog for the app's custom dialogs. The constructor picks the content view, stores the
 * arguments and calls init, which sets up the window and cancelable flags and installs the
 * content. The shown subclasses override init, call super.init first, then find their views and
 * adjust the window. Closing goes through closeDialog, which drops the context and dismisses, and
 * dismiss itself swallows exceptions.
 */
package com.talromex.newmerchant.view.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;

import com.talromex.newmerchant.R;

/**
 * 封装，所有加载对话框从这个继承
 */
public abstract class ReDialog extends Dialog implements View.OnClickListener {

    protected Context mContext;
    protected Bundle mArgs = null;
    protected View mDialogView = null;
    protected Button mLeftBtn = null;
    protected Button mRightBtn = null;
    private Button mSingleButton;
    private ViewGroup mSingleButtonLayout;
    private View mHorizontal_divider;

    /**
     * The window style is always R.style.talromex_dialog. theme is used only as a layout id to
     * inflate when subView is null. init() runs here, before subclass field initializers.
     */
    public ReDialog(Activity context, int theme, Bundle arg, View subView,
                    DialogButtonsStyle dialogButtonsStyle) {
        super(context, R.style.talromex_dialog);
        this.mContext = context;

        // A supplied view wins; otherwise theme is inflated as a layout resource with no parent.
        if (subView != null) {
            mDialogView = subView;
        } else if (subView == null) {
            LayoutInflater inflater = (LayoutInflater) mContext
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            mDialogView = inflater.inflate(theme, null);
        }

        this.setArgs(arg);
        this.init(context, dialogButtonsStyle);

    }

    protected abstract int getDialogId();

    /**
     * 关闭窗口
     */
    protected void closeDialog() {
        // Clearing the context makes isContextRelease return true from here on.
        mContext = null;

        if (this.getOwnerActivity() != null) {
            // This removes the managed dialog registered under getDialogId, which is 0 in the
            // shown subclasses.
            this.getOwnerActivity().removeDialog(getDialogId());
        }

        this.dismiss();
    }

    /**
     * 初始化参数
     *
     * @param dialogButtonsStyle
     */
    protected void init(Activity context, DialogButtonsStyle dialogButtonsStyle) {
        final Window window = this.getWindow();
        window.setBackgroundDrawableResource(android.R.color.transparent);
        // The no-title request must come before setContentView below, because window features
        // cannot be requested once content has been added.
        window.requestFeature(Window.FEATURE_NO_TITLE);
        window.setGravity(Gravity.TOP);

        // Dialogs start non-cancelable, and only LOADING turns back-key cancelling on; outside
        // taps stay disabled for every style.
        setCanceledOnTouchOutside(false);
        setCancelable(false);

        switch (dialogButtonsStyle) {
            // 加载框可取消
            case LOADING:
                setCancelable(true);
                break;

            default:
                break;
        }

        this.setContentView(mDialogView);
        WindowManager.LayoutParams ll = this.getWindow().getAttributes();
        // This offsets the window by 10dp vertically, converted to pixels for the screen, which is
        // 20 px at density 2.0. With the default TOP gravity this is the gap from the top edge.
        ll.y = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                10, mContext.getResources().getDisplayMetrics());
    }

    public abstract void onClose();

    @Override
    public void onClick(View v) {
        // Lets the dialog be used directly as a view's click listener that closes it.
        closeDialog();
    }

    public void setArgs(Bundle arg) {
        this.mArgs = arg;

    }

    public void setLeftBtnListener(View.OnClickListener listener) {
        mLeftBtn.setOnClickListener(listener);
    }

    public void setRightBtnListener(View.OnClickListener listener) {
        mRightBtn.setOnClickListener(listener);
    }

    public void setSingleButtonListener(View.OnClickListener listener) {
        mSingleButton.setOnClickListener(listener);
        mSingleButtonLayout.setOnClickListener(listener);
    }

    /**
     * 用户按返回键后执行操作
     */
    public void onBackPressed() {
        super.onBackPressed();
    }

    /**
     * 修改按钮文案
     *
     * @param resID
     */
    public void setLeftBtnText(int resID) {
        mLeftBtn.setText(resID);
    }

    public void setLeftBtnText(String text) {
        mLeftBtn.setText(text);
    }

    public void setRightBtnText(int resID) {
        mRightBtn.setText(resID);
    }

    public void setRightBtnText(String text) {

        mRightBtn.setText(text);
    }

    public void setSingleBtnText(int resID) {
        mSingleButton.setText(resID);
    }

    public void setSingleBtnText(String text) {

        mSingleButton.setText(text);
    }

    /**
     * 隐藏单个按键
     */
    public void setHideSingleButton() {
        mHorizontal_divider.setVisibility(View.GONE);
        mSingleButtonLayout.setVisibility(View.GONE);
    }

    /**
     * dialog是否存在使用的activity参数为空
     *
     * @return true|false
     */
    public boolean isContextRelease() {
        // Returns true after the base closeDialog has run, or when the dialog has no context.
        return mContext == null || getContext() == null;
    }

    /**
     * 按键样式
     */
    enum DialogButtonsStyle {
        /**
         * Only LOADING changes behaviour in init; the other values leave the dialog
         * non-cancelable.
         */
        SINGLE_BUTTON, TWO_BUTTONS, OTHER, LOADING,
    }

    public void dismiss() {
        try {
            // Exceptions from the platform dismiss are printed rather than thrown, so callers
            // closing a dialog cannot fail here.
            super.dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
