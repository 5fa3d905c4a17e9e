package com.talromex.newmerchant.base;

import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.talromex.newmerchant.R;
import com.talromex.newmerchant.view.ActionBarTitle;

import butterknife.ButterKnife;

/**
 * android.app.Fragment 基类。onCreateView 载入 getLayoutView()，绑定 ButterKnife，取出标题栏，
 * 再依次调用 initalizeData()、initalizeViews()。
 * 布局中 id 为 action_bar_title 的标题栏：点左边关闭所在界面，点右边回调 onRightIconClick()。
 */
public abstract class BaseFragment extends Fragment implements ActionBarTitle.ActionBarTitleClickListener {

    /**
     * 标题栏，布局里没有时为 null
     */
    protected ActionBarTitle mActionBarTitle;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(getLayoutView(), container, false);
        ButterKnife.bind(this, view);
        mActionBarTitle = view.findViewById(R.id.action_bar_title);
        if (mActionBarTitle != null) {
            mActionBarTitle.setClickListener(this);
        }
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
    public void onLeftIconClick() {
        getActivity().finish();
    }

    @Override
    public void onRightIconClick() {
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }
}
