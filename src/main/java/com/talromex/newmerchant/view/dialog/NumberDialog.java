/*
 * Full-screen, dimmed dialog for editing either a balance or a unit price. After construction,
 * setEditText chooses the mode, title and helper texts and seeds the field. A text watcher
 * rewrites typed input according to that mode. Confirm validates the trimmed text and hands it,
 * with the mode, to the registered OnNumberClickListener before closing. Cancel and taps on the
 * root view close the dialog without reporting anything.
 */
package com.talromex.newmerchant.view.dialog;

import android.app.Activity;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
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
import com.talromex.newmerchant.model.event.EventNumber;

/**
 * 数字输入框
 */
public class NumberDialog extends ReDialog {

    /**
     * These views and the activity field have no initializers: init fills them during the base
     * constructor, and an initializer would run later and null them.
     */
    TextView top, description, txt_modify_price_tip;
    EditText edit_number;
    private OnNumberClickListener onNumberClickListener;
    private boolean mIsMonitorBackKey = true;
    /**
     * true是余额，false是单价
     */
    boolean isBanlance = true;
    private Activity activity;

    public NumberDialog(Activity activity, int theme, View dialogView) {
        super(activity, theme, null, dialogView, DialogButtonsStyle.LOADING);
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


    /**
     * number must be non-null, and the cursor is put after its last character. Setting the text
     * fires the watcher under the new mode, so "05" passed in price mode is shown as "0".
     */
    public void setEditText(boolean balance, String number) {
        isBanlance = balance;
        if (balance) {
            top.setText(activity.getString(R.string.modify_balance));
            description.setVisibility(View.GONE);
            txt_modify_price_tip.setVisibility(View.GONE);
        } else {
            top.setText(activity.getString(R.string.modify_price));
            description.setVisibility(View.VISIBLE);
            txt_modify_price_tip.setVisibility(View.VISIBLE);
        }
        edit_number.setText(number);
        edit_number.setSelection(number.length());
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
        // Width and height are set to the screen size, so together with the alph_60_black
        // background the dialog covers the whole display.
        lp.width = DensityUtil.getScreenW(activity);
        lp.height = DensityUtil.getScreenH(activity);
        window.setBackgroundDrawableResource(R.color.alph_60_black);

        top = (TextView) mDialogView.findViewById(R.id.top);
        edit_number = (EditText) mDialogView.findViewById(R.id.edit_number);
        description = (TextView) mDialogView.findViewById(R.id.description);
        // 改价提醒
        txt_modify_price_tip = (TextView) mDialogView.findViewById(R.id.txt_modify_price_tip);
        TextView cancel = (TextView) mDialogView.findViewById(R.id.cancel);
        TextView confirm = (TextView) mDialogView.findViewById(R.id.confirm);
        RelativeLayout root_view = (RelativeLayout) mDialogView.findViewById(R.id.root_view);

        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onClose();
            }
        });
        // Taps on the root view also close the dialog, giving tap-outside-to-cancel behaviour on
        // the full-screen window.
        root_view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onClose();
            }
        });
        edit_number.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Each setText below re-enters this watcher with the rewritten text, which then
                // passes the checks, so the rewrites settle after one extra pass.
                String string = s.toString();
                if (isBanlance) {
                    // In balance mode, a leading dot clears the field. A leading zero followed by
                    // more input drops the last typed character, so "0" then "5" gives "05" and
                    // goes back to "0". A trailing dot is removed, so typing "12." leaves "12".
                    if (string.startsWith(".")) {
                        edit_number.setText("");
                    } else if (string.length() >= 2 && string.startsWith("0")) {
                        string = string.substring(0, string.length() - 1);
                        edit_number.setText(string);
                        edit_number.setSelection(string.length());
                    } else {
                        if (string.endsWith(".")) {
                            string = string.substring(0, string.length() - 1);
                            edit_number.setText(string);
                            edit_number.setSelection(string.length());
                        }
                    }
                } else {
                    // Price mode allows decimals: ".5" clears the field and "05" is cut to "0",
                    // while "0.5" and "12." are kept.
                    if (string.startsWith(".")) {
                        edit_number.setText("");
                    } else if (string.length() >= 2 && string.startsWith("0") && !String.valueOf(string.charAt(1)).equals(".")) {
                        string = string.substring(0, 1);
                        edit_number.setText(string);
                        edit_number.setSelection(string.length());
                    }
                }
            }
        });

        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Trimmed input is rejected if it is empty or longer than 8 characters, dots
                // included, so "12345.67" passes and "123456.78" does not.
                String edit = edit_number.getText().toString().trim();
                if (TextUtils.isEmpty(edit)) {
                    Toast.makeText(activity, activity.getString(R.string.please_input_content), Toast.LENGTH_SHORT).show();
                } else {
                    if (edit.length() > 8) {
                        Toast.makeText(activity, activity.getString(R.string.master_input_eight), Toast.LENGTH_SHORT).show();
                    } else {
                        EventNumber eventNumber = new EventNumber();
                        eventNumber.setBalance(isBanlance);
                        eventNumber.setNumber(edit);
                        // A listener must be registered through setNumberClickListener before
                        // confirm is tapped; the dialog closes only after the listener returns.
                        onNumberClickListener.onClick(eventNumber);
                        onClose();
                    }
                }
            }
        });
    }

    @Override
    public void onBackPressed() {
        // Nothing here changes the flag, so back dismisses directly instead of using closeDialog.
        if (mIsMonitorBackKey) {
            dismiss();
        } else {
            super.onBackPressed();
        }
    }


    public void dismiss() {
        super.dismiss();
    }

    public void setNumberClickListener(OnNumberClickListener numberClickListener) {
        this.onNumberClickListener = numberClickListener;
    }

    public interface OnNumberClickListener {
        void onClick(EventNumber eventNumber);
    }
}
