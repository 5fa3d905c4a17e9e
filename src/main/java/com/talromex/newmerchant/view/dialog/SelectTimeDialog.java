/*
 * Shows a start time and an end time with cancel, reset and confirm actions, but keeps no time
 * logic of its own. Taps on the start time, end time, reset and confirm are all passed to
 * SelectTimeClickListener, and the caller writes values back through setSelectTime. Only cancel
 * and the back key close the dialog; confirm leaves closing to the caller. init must run before
 * setSelectTime because it looks up the two text views, and the listener must be set before any of
 * the four forwarded taps.
 */
package com.talromex.newmerchant.view.dialog;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.talromex.gomorelibrary.utils.DensityUtil;
import com.talromex.newmerchant.R;
import com.talromex.newmerchant.model.SelectTime;

public class SelectTimeDialog extends ReDialog {

    private Activity activity;
    /**
     * When true, back dismisses directly instead of going to the parent's back handling; this
     * class never changes it.
     */
    private boolean mIsMonitorBackKey = true; // 是否监听返回键，默认监听返回键
    private TextView start_time,end_time;

    public SelectTimeDialog(Activity context, int progressbarlayout, View dialogView) {
        super(context, progressbarlayout, null, dialogView, DialogButtonsStyle.LOADING);
    }

    @Override
    protected int getDialogId() {
        return 0;
    }

    @Override
    protected void closeDialog() {
        // With an owner activity this goes through the parent's onBackPressed, bypassing the
        // override below; otherwise it dismisses.
        if (getOwnerActivity() != null)
            super.onBackPressed();
        else
            dismiss();
    }

    /**
     * A null SelectTime leaves both texts unchanged. A null begin or end time becomes an empty
     * string, which clears that field on screen.
     */
    public void setSelectTime(SelectTime selectTime) {
        if (selectTime != null) {
            start_time.setText(selectTime.getBeginTime() == null ? "" : selectTime.getBeginTime());
            end_time.setText(selectTime.getEndTime() == null ? "" : selectTime.getEndTime());
        }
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
    protected void init(Activity activity, DialogButtonsStyle dialogButtonsStyle) {
        super.init(activity, dialogButtonsStyle);
        this.activity = activity;
        Window window = this.getWindow();
        // Sets the window to centre gravity, gives its layout params the full screen width and
        // height, and dims the background.
        window.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams lp = this.getWindow().getAttributes();
        int screenW = DensityUtil.getScreenW(activity);
        lp.width = (int) (screenW); // 宽度
        int screenH = DensityUtil.getScreenH(activity);
        lp.height = (int) screenH; // 高度
        // 设置半透明
        window.setBackgroundDrawableResource(R.color.alph_60_black);

        ImageView cancel = (ImageView) mDialogView.findViewById(R.id.cancel);
        start_time = (TextView) mDialogView.findViewById(R.id.start_time);
        end_time = (TextView) mDialogView.findViewById(R.id.end_time);
        TextView reset = (TextView) mDialogView.findViewById(R.id.reset);
        TextView confirm = (TextView) mDialogView.findViewById(R.id.confirm);

        // Cancel is the only button that closes the dialog itself.
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onClose();
            }
        });
        // The dialog does not open a picker; the listener has to do so and then call
        // setSelectTime.
        start_time.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectTimeClickListener.onStartTimeClick();
            }
        });
        end_time.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectTimeClickListener.onEndTimeClick();
            }
        });
        reset.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectTimeClickListener.reset();
            }
        });
        // Confirm only notifies the listener and does not close the dialog, so the caller must
        // dismiss it.
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectTimeClickListener.confirm();
            }
        });
    }

    /**
     * 监听 返回键
     */
    @Override
    public void onBackPressed() {
        // With mIsMonitorBackKey left true, back always dismisses.
        if (mIsMonitorBackKey)
            dismiss();
        else
            super.onBackPressed();
    }

    public void dismiss() {
        super.dismiss();
    }

    private SelectTimeClickListener selectTimeClickListener;

    public void setSelectTimeClickListener(SelectTimeClickListener selectTimeClickListener) {
        this.selectTimeClickListener = selectTimeClickListener;
    }

    public interface SelectTimeClickListener {
        void onStartTimeClick();

        void onEndTimeClick();

        void reset();

        void confirm();
    }
}
