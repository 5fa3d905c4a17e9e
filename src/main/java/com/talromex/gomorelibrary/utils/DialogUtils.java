package com.talromex.gomorelibrary.utils;

import android.content.Context;

import com.talromex.gomorelibrary.view.sweetdialog.SweetAlertDialog;

/**
 * desc : 确认对话框。同一时间只记录一个对话框，新的确认框会先关闭之前记录的那个。
 */
public class DialogUtils {

    private static SweetAlertDialog mDialog = null;

    /**
     * 显示确认对话框(确定/取消)，点击确定时回调listener，点击取消只关闭对话框
     *
     * @param context
     * @param title    标题
     * @param content  内容
     * @param listener 确定回调
     */
    public static void confirmDialog(Context context, String title, String content,
                                     SweetAlertDialog.OnSweetClickListener listener) {
        closeLoadingDialog();
        mDialog = new SweetAlertDialog(context, SweetAlertDialog.WARNING_TYPE)
                .setTitleText(title)
                .setContentText(content)
                .showCancelButton(true)
                .setConfirmClickListener(listener);
        mDialog.show();
    }

    /**
     * 关闭当前对话框
     */
    public static void closeLoadingDialog() {
        if (mDialog != null) {
            if (mDialog.isShowing()) {
                mDialog.dismiss();
            }
            mDialog = null;
        }
    }
}
