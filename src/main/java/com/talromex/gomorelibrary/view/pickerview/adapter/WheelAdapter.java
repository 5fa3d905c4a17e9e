package com.talromex.gomorelibrary.view.pickerview.adapter;

/**
 * Adapter interface
 */
public interface WheelAdapter<T> {
    /**
     * Gets items count
     *
     * @return the count of wheel items
     */
    int getItemsCount();

    /**
     * Gets a wheel item by index.
     * @param index the item index
     * @return the wheel item text or null
     */
    T getItem(int index);

    /**
     * Gets a wheel index by item
     * @param item the wheel item
     * @return the wheel index
     */
    int indexOf(T item);
}
