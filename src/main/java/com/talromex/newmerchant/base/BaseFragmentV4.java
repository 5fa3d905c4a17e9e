package com.talromex.newmerchant.base;

import android.support.v4.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

/**
 * android.support.v4.app.Fragment 基类。onCreateView 载入 getLayoutView()，绑定 ButterKnife，
 * 再依次调用 initalizeData()、initalizeViews()。
 * 作为 View.OnClickListener，子类在 onClick 中处理点击。
 */
public abstract class BaseFragmentV4 extends Fragment implements View.OnClickListener {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(getLayoutView(), container, false);
        ButterKnife.bind(this, view);
        initalizeData();
        initalizeViews();
        return view;
    }

    /**
     * 界面布局
     */
    protected abstract int getLayoutView();

    /**
     * 初始化数据，在 initalizeViews 之前调用
     */
    protected void initalizeData() {
    }

    /**
     * 初始化界面
     */
    protected void initalizeViews() {
    }

    @Override
    public void onClick(View v) {
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }
}
