package com.talromex.newmerchant.base;

/**
 * 二级界面的 Activity 基类，模板与 BaseActivity 相同
 */
public abstract class BaseSwipeBackActivity extends BaseActivity {
}
