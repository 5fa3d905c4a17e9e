package com.talromex.gomorelibrary.view.pickerview.model;

/**
 * PickerView 中间选中区域展示名字的抽象接口
 */
public interface IPickerViewData {
    /**
     * PickerView 中间选中区域展示的名字
     *
     * @return
     */
    String getPickerViewText();
}
