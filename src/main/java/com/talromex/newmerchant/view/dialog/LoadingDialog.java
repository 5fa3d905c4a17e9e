/*
 * Cancelable loading dialog showing the refresh_loading image in a centered window, with a message
 * line that stays hidden unless it equals the offline-payment waiting string. The base constructor
 * calls init, which finds the text and image views, so they are ready when this constructor's body
 * calls setMessage. Closing through onClose hides the image first. Back presses dismiss directly.
 */
package com.talromex.newmerchant.view.dialog;

import android.app.Activity;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.talromex.newmerchant.NewMerchantApplication;
import com.talromex.newmerchant.R;

import java.lang.ref.SoftReference;

/**
 * 加载框
 */
public class LoadingDialog extends ReDialog {

    /**
     * These fields have no initializer: init assigns the views from the base constructor, and an
     * initializer here would run afterwards and reset them to null.
     */
    TextView messageTextView;
    ImageView imageView;
    private boolean mIsMonitorBackKey = true;

    public LoadingDialog(Activity activity, int theme, String message, View dialogView, boolean isOffLine) {
        super(activity, theme, null, dialogView, DialogButtonsStyle.LOADING);
        if (!TextUtils.isEmpty(message)) {
            // A lone "." is treated as an empty message, so the text view is cleared and hidden.
            setMessage(".".equals(message) ? "" : message);
        }
    }

    @Override
    protected int getDialogId() {
        return 0;
    }

    @Override
    protected void closeDialog() {
        if (getOwnerActivity() != null) {
            super.onBackPressed();
        } else {
            dismiss();
        }
    }

    @Override
    public void onClose() {
        imageView.setVisibility(View.GONE);
        closeDialog();
    }

    public String getMessage() {
        return messageTextView.getText().toString();
    }

    public void setHideMessage() {
        messageTextView.setVisibility(View.GONE);
    }

    public void setMessage(String message) {
        if (message == null || "".equals(message)) {
            messageTextView.setText("");
            messageTextView.setVisibility(View.GONE);
        } else {
            // The text is kept even while hidden, so getMessage still returns it; for example,
            // "Loading" is stored but not shown.
            messageTextView.setText(message);
            messageTextView.setVisibility(View.GONE);

            if(message.equals(NewMerchantApplication.getInstance().getString(R.string.wait_offline_pay))){
                messageTextView.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void show() {
        try {
            imageView.setVisibility(View.VISIBLE);
            super.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void init(Activity activity, ReDialog.DialogButtonsStyle style) {
        super.init(activity, style);
        getWindow().setGravity(Gravity.CENTER);
        messageTextView = (TextView) mDialogView.findViewById(R.id.about_text);
        messageTextView.setVisibility(View.GONE);
        imageView = (ImageView) mDialogView.findViewById(R.id.imageView);
        SoftReference<ImageView> imageViewReference = new SoftReference<>(imageView);
        imageViewReference.get().setImageResource(R.drawable.refresh_loading);
    }

    @Override
    public void onBackPressed() {
        // Nothing in this class changes the flag, so back always dismisses without going through
        // closeDialog.
        if (mIsMonitorBackKey) {
            dismiss();
        } else {
            super.onBackPressed();
        }
    }


    public void dismiss() {
        super.dismiss();
    }
}
