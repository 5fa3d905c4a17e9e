/*
 * Full-screen, dimmed dialog that shows a phone number and lets the user call it or cancel. The
 * base constructor runs init, which finds the views and wires the buttons; setPhone then fills in
 * the number. Call passes the trimmed displayed number to IntentStart.startCallPhone and then
 * closes. Cancel closes without calling.
 */
package com.talromex.newmerchant.view.dialog;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.talromex.gomorelibrary.utils.DensityUtil;
import com.talromex.newmerchant.R;
import com.talromex.newmerchant.base.IntentStart;

/**
 * 拨打电话框
 */
public class PhoneDialog extends ReDialog {

    TextView phone;
    private boolean mIsMonitorBackKey = true;
    /**
     * This field is assigned in init during the base constructor, and it has no initializer that
     * would reset it afterwards.
     */
    private Activity activity;

    public PhoneDialog(Activity activity, int theme, View dialogView) {
        super(activity, theme, null, dialogView, DialogButtonsStyle.LOADING);
    }

    @Override
    protected int getDialogId() {
        return 0;
    }

    @Override
    protected void closeDialog() {
        // With an owner activity this routes to ReDialog.onBackPressed, which cancels the dialog
        // because the LOADING style made it cancelable; otherwise it dismisses.
        if (getOwnerActivity() != null) {
            super.onBackPressed();
        } else {
            dismiss();
        }
    }


    /**
     * p must be non-null, and it is trimmed before display, so " 123 " becomes "123".
     */
    public void setPhone(String p) {

        phone.setText(p.trim());
    }

    @Override
    public void onClose() {
        closeDialog();
    }

    @Override
    public void show() {
        super.show();
    }

    @Override
    protected void init(Activity activity, ReDialog.DialogButtonsStyle style) {
        super.init(activity, style);
        this.activity = activity;
        Window window = getWindow();
        window.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.width = DensityUtil.getScreenW(activity);
        lp.height = DensityUtil.getScreenH(activity);
        window.setBackgroundDrawableResource(R.color.alph_60_black);

        phone = (TextView) mDialogView.findViewById(R.id.phone);
        TextView cancel = (TextView) mDialogView.findViewById(R.id.cancel);
        TextView call = (TextView) mDialogView.findViewById(R.id.call);

        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onClose();
            }
        });

        call.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                IntentStart.getInstance().startCallPhone(activity, phone.getText().toString().trim());
                onClose();
            }
        });
    }

    @Override
    public void onBackPressed() {
        // The flag is never changed here, so back always dismisses directly.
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
