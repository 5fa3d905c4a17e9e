package com.talromex.newmerchant.base;

/**
 * View 基类接口：Presenter 创建时通过 setPresenter 把自己交给 View
 */
public interface BaseView<T> {

    void setPresenter(T presenter);
}
