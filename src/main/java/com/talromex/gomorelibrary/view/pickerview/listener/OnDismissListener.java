package com.talromex.gomorelibrary.view.pickerview.listener;

/**
 * Pickerview dismiss listener interface
 */
public interface OnDismissListener {
    /**
     * when pickerview diss, outside return public sign to ininview.<br />
     * 当PickerView dismiss时 向外界返回的公共标识
     */
    void onDismiss(Object o);
}
