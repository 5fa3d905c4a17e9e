package com.talromex.gomorelibrary.view.pickerview.listener;

/**
 * Picker item select listener
 */
public interface OnItemSelectedListener {
    /**
     * Reports the position of the selected item, not the item itself.
     */
    void onItemSelected(int index);
}
