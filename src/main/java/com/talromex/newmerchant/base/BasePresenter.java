package com.talromex.newmerchant.base;

/**
 * Presenter 基类接口：界面可见时订阅数据，离开时取消订阅
 */
public interface BasePresenter {

    void subscribe();

    void unsubscribe();
}
