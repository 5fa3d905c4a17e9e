package com.talromex.newmerchant.utils;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

/**
 * Opens and closes the soft keyboard for an input field.
 */
public class KeyboardHelper {

    private static KeyboardHelper instance;

    private KeyboardHelper() {
    }

    public static synchronized KeyboardHelper getInstance() {
        if (instance == null) {
            instance = new KeyboardHelper();
        }
        return instance;
    }

    /**
     * Focuses the field and shows the keyboard for it.
     */
    public void openKeyBoard(EditText editText) {
        // The field is made focusable first because requestFocus does nothing on a view that
        // cannot take focus, and the keyboard is shown for the focused field.
        editText.setFocusable(true);
        editText.setFocusableInTouchMode(true);
        editText.requestFocus();
        InputMethodManager imm = (InputMethodManager) editText.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
    }

    /**
     * Hides the keyboard that belongs to the field's window.
     */
    public void hideKeyBoard(EditText editText) {
        InputMethodManager imm = (InputMethodManager) editText.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        // The field must be attached to a window to have a token; flags 0 hide the keyboard
        // however it was opened.
        imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
    }
}
