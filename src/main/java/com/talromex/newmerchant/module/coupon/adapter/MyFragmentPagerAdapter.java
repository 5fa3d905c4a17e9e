/*
 * Hands ViewPager the caller's already-built fragments instead of creating them.
 */
package com.talromex.newmerchant.module.coupon.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.talromex.newmerchant.base.BaseFragmentV4;

import java.util.List;

/**
 * ViewPager 的页面适配器：按列表顺序每页一个 fragment，页数等于列表长度。
 */
public class MyFragmentPagerAdapter extends FragmentPagerAdapter {

    private List<BaseFragmentV4> fragmentList;

    public MyFragmentPagerAdapter(FragmentManager fm, List<BaseFragmentV4> fragmentList) {
        super(fm);
        this.fragmentList = fragmentList;
    }

    /**
     * Returns the existing instance at that index; FragmentPagerAdapter calls getItem only when it
     * has no fragment tagged for the position, and an index past the end throws
     * IndexOutOfBoundsException.
     */
    @Override
    public Fragment getItem(int position) {
        return fragmentList.get(position);
    }

    @Override
    public int getCount() {
        return fragmentList.size();
    }
}
