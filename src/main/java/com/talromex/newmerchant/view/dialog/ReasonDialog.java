/*
 * Collects a free-text reason from the user, with the wording switched between a reject mode and a
 * return mode by setEditText. init finds the title, tip and input views in mDialogView, sets the
 * window size and dim background, and wires the cancel, background and confirm taps. Confirm trims
 * the input and either shows a toast with the current mode's hint or passes the text to
 * OnReasonClickListener and then closes. setEditText reads views and the activity stored by init,
 * so init must run first.
 */
package com.talromex.newmerchant.view.dialog;

import android.app.Activity;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.talromex.gomorelibrary.utils.DensityUtil;
import com.talromex.newmerchant.R;

public class ReasonDialog extends ReDialog {

    EditText edit_number;
    TextView top, tip;

    private Activity activity;
    /**
     * When true, the back key dismisses directly instead of going to the parent's back handling;
     * nothing in this class changes it.
     */
    private boolean mIsMonitorBackKey = true; // 是否监听返回键，默认监听返回键

    /**
     * Set by setEditText and read on confirm to pick which hint the empty-input toast shows.
     */
    private boolean isReject;

    public ReasonDialog(Activity context, int progressbarlayout, View dialogView) {
        super(context, progressbarlayout, null, dialogView, DialogButtonsStyle.LOADING);
    }

    @Override
    protected int getDialogId() {
        return 0;
    }

    @Override
    protected void closeDialog() {
        // With an owner activity the parent's onBackPressed is called, skipping this class's
        // override; without one the dialog is dismissed directly.
        if (getOwnerActivity() != null)
            super.onBackPressed();
        else
            dismiss();
    }

    public void setEditText(boolean isReject){
        this.isReject = isReject;
        // Reject mode hides the tip line; return mode shows it. Both set their own title and input
        // hint.
        if (isReject){
            top.setText(activity.getString(R.string.reject_top));
            tip.setVisibility(View.GONE);
            edit_number.setHint(activity.getString(R.string.reject_reason_hint));
        }else {
            top.setText(activity.getString(R.string.rerurn_top));
            tip.setVisibility(View.VISIBLE);
            edit_number.setHint(activity.getString(R.string.rerurn_reason_hint));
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
        // Sets the window's layout width and height to the screen size from DensityUtil, behind a
        // semi-transparent black background.
        window.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams lp = this.getWindow().getAttributes();
        int screenW = DensityUtil.getScreenW(activity);
        lp.width = (int) (screenW); // 宽度
        int screenH = DensityUtil.getScreenH(activity);
        lp.height = (int) screenH; // 高度
        // 设置半透明
        window.setBackgroundDrawableResource(R.color.alph_60_black);


        top = (TextView) mDialogView.findViewById(R.id.top);
        tip = (TextView) mDialogView.findViewById(R.id.tip);
        edit_number = (EditText) mDialogView.findViewById(R.id.edit_number);
        TextView cancel = (TextView) mDialogView.findViewById(R.id.cancel);
        TextView confirm = (TextView) mDialogView.findViewById(R.id.confirm);

        RelativeLayout root_view = (RelativeLayout) mDialogView.findViewById(R.id.root_view);

        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onClose();
            }
        });
        // Tapping the root layout, outside any child that handles its own clicks, closes the
        // dialog the same way cancel does.
        root_view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onClose();
            }
        });

        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Trimming makes whitespace-only input count as empty, so "   " becomes "" and
                // shows the toast instead of reaching the listener.
                String number = edit_number.getText().toString().trim();
                if (TextUtils.isEmpty(number)){
                    if (isReject)
                        Toast.makeText(activity, activity.getString(R.string.reject_reason_hint), Toast.LENGTH_SHORT).show();
                    else
                        Toast.makeText(activity, activity.getString(R.string.rerurn_reason_hint), Toast.LENGTH_SHORT).show();
                }else{
                    // The listener gets the trimmed text before the dialog closes, and it must
                    // have been set by this point.
                    onReasonClickListener.onClick(number);
                    onClose();
                }
            }
        });
    }

    /**
     * 监听 返回键
     */
    @Override
    public void onBackPressed() {
        // Because mIsMonitorBackKey stays true, back always dismisses here.
        if (mIsMonitorBackKey)
            dismiss();
        else
            super.onBackPressed();
    }

    public void dismiss() {
        super.dismiss();
    }

    private OnReasonClickListener onReasonClickListener;

    public void setOnReasonClickListener(OnReasonClickListener onReasonClickListener) {
        this.onReasonClickListener = onReasonClickListener;
    }

    public interface OnReasonClickListener {
        void onClick(String reason);
    }
}
