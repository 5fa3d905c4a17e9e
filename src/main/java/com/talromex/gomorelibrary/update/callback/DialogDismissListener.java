/*
 * Callback that receives the dialog interface once it is dismissed.
 */
package com.talromex.gomorelibrary.update.callback;

import android.content.DialogInterface;

public interface DialogDismissListener {
    void dialogDismiss(DialogInterface vDialog);

}
