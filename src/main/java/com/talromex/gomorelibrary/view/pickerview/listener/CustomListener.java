/*
 * Hook for wiring click handling into a custom picker layout.
 */
package com.talromex.gomorelibrary.view.pickerview.listener;

import android.view.View;

public interface CustomListener {
    /**
     * 自定义布局中点击事件在这里监听
     */
    void customLayout(View v);
}
