package com.talromex.newmerchant.utils;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

/**
 * Behaviour for search boxes and amount fields.
 */
public class EditTextUtil {

    /**
     * Called with the view that caused the search (the field, or the clear button) and the
     * current text of the field.
     */
    public interface EditTextSearchListener {
        void search(View view, String searchString);
    }

    /**
     * Called with the amount typed so far; an empty field gives 0.
     */
    public interface EditTextNumberListener {
        void editTextNumber(double number);
    }

    /**
     * Search on the keyboard's action key, or on the Enter key that hardware scanners send after
     * a code. The clear button is shown only while the field has text and empties it when tapped.
     */
    public static void searchEditText(final EditText editText, final View deleteView, final EditTextSearchListener listener) {
        // With a null listener the clear button only empties the field and reports nothing.
        bindDeleteView(editText, deleteView, null);
        editText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // An Enter key arrives as a down and an up event; only the down one searches.
                if (event == null || event.getAction() == KeyEvent.ACTION_DOWN) {
                    if (listener != null) {
                        // The text is trimmed here but not in the real-time search.
                        listener.search(editText, editText.getText().toString().trim());
                    }
                }
                // Returning true marks both down and up events as handled, so the editor's default
                // action does not run.
                return true;
            }
        });
    }

    /**
     * Reports every change of the text to the listener (which may be null), and shows the clear
     * button while there is text. Tapping the clear button empties the field and reports the
     * button itself with "".
     */
    public static void searchRealTimeEditText(final EditText editText, final View deleteView, final EditTextSearchListener listener) {
        // The clear-button watcher is added first and runs first. Clearing reports "" twice: once
        // from the watcher with the field, then with the button.
        bindDeleteView(editText, deleteView, listener);
        searchRealTimeEditText(editText, listener);
    }

    /**
     * Reports every change of the text to the listener, e.g. to recalculate an amount as it is
     * typed.
     */
    public static void searchRealTimeEditText(final EditText editText, final EditTextSearchListener listener) {
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (listener != null) {
                    // The untrimmed text is reported, including "" when the field is emptied.
                    listener.search(editText, s.toString());
                }
            }
        });
    }

    /**
     * Keeps a money amount to two decimals while it is typed: a third decimal is dropped and a
     * leading "." becomes "0.". Each change reports the value to the listener.
     */
    public static void numberDotTwoEditText(final EditText editText, final EditTextNumberListener listener) {
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                String text = s.toString();
                int dot = text.indexOf('.');
                // ".5" becomes "0.5".
                if (dot == 0) {
                    s.insert(0, "0");
                    return; // the insert calls this watcher again with the new text
                }
                // For "12.345" there are 3 digits after the dot, so everything from dot + 3 is
                // removed, leaving "12.34"; digits are cut, not rounded.
                if (dot > 0 && text.length() - dot - 1 > 2) {
                    s.delete(dot + 3, s.length());
                    // The delete runs this watcher again, and that pass reports the shortened
                    // value.
                    return;
                }
                double number = 0;
                if (text.length() > 0) {
                    try {
                        // Text that does not parse, such as "1.2.3", reports 0.
                        number = Double.parseDouble(text);
                    } catch (NumberFormatException e) {
                        number = 0;
                    }
                }
                if (listener != null) {
                    listener.editTextNumber(number);
                }
            }
        });
    }

    private static void bindDeleteView(final EditText editText, final View deleteView, final EditTextSearchListener listener) {
        // Set once here because the watcher only fires on later changes.
        deleteView.setVisibility(editText.getText().length() > 0 ? View.VISIBLE : View.GONE);
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                deleteView.setVisibility(s.length() > 0 ? View.VISIBLE : View.GONE);
            }
        });
        deleteView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // setText("") also runs the watcher, which hides the button.
                editText.setText("");
                if (listener != null) {
                    listener.search(deleteView, "");
                }
            }
        });
    }
}
