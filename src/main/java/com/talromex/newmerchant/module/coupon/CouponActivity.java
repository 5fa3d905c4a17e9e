/*
 * Hosts two coupon fragments in a pager and switches between them from a radio group.
 * initalizeViewData must run before initalizeViews, because initalizeViews adds to the list that
 * initalizeViewData creates. bindViewPagerAndBottomMenu then hands that filled list to the pager
 * adapter.
 */
package com.talromex.newmerchant.module.coupon;

import android.view.View;
import android.widget.RadioGroup;

import butterknife.Bind;
import butterknife.OnClick;

import com.talromex.newmerchant.R;
import com.talromex.newmerchant.base.BaseFragmentV4;
import com.talromex.newmerchant.base.BaseSwipeBackActivity;
import com.talromex.newmerchant.module.coupon.adapter.MyFragmentPagerAdapter;
import com.talromex.newmerchant.module.coupon.hadcreateactivity.HadCreateActivityFragment;
import com.talromex.newmerchant.module.coupon.newactivity.NewActivityFragment;
import com.talromex.newmerchant.view.MyViewPager;

import java.util.ArrayList;
import java.util.List;

public class CouponActivity extends BaseSwipeBackActivity {
    /**
     * Used as the offscreen page limit. With two pages and a limit of 2, both fragments stay alive
     * while the user switches tabs.
     */
    private static final int PAGE_COUNT = 2;
    @Bind(R.id.home_radio_group)
    RadioGroup home_radio_group;
    @Bind(R.id.coupon_viewpager)
    MyViewPager home_viewpager;

    private List<BaseFragmentV4> fragmentV4List;

    NewActivityFragment newActivityFragment;
    HadCreateActivityFragment hadCreateActivityFragment;

    @Override
    protected int getLayoutView() {
        return R.layout.activity_coupon;
    }


    @Override
    protected void initalizeViewData() {
        super.initalizeViewData();
        fragmentV4List = new ArrayList<>();
    }

    @Override
    protected void initalizeViews() {
        // Fragments are created only when the fields are still null, so existing instances are
        // reused.
        if(newActivityFragment==null){
            newActivityFragment=NewActivityFragment.getInstance();
        }
        if(hadCreateActivityFragment==null){
            hadCreateActivityFragment=HadCreateActivityFragment.getInstance();
        }

        // Adding order fixes the pager positions: index 0 is the new-activity page and index 1 is
        // the created-activity page. The radio ids in the checked-change listener below map to
        // these indices.
        fragmentV4List.add(newActivityFragment);
        fragmentV4List.add(hadCreateActivityFragment);

        home_viewpager.setOffscreenPageLimit(PAGE_COUNT);
        bindViewPagerAndBottomMenu();
        home_radio_group.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Passing false to setCurrentItem jumps straight to the page with no scroll
                // animation. Checked ids other than the two handled here are ignored.
                switch (checkedId) {
                    case R.id.unstart:
                        home_viewpager.setCurrentItem(0, false);
                        break;
                    case R.id.received_bill:
                        home_viewpager.setCurrentItem(1, false);
                        break;
                }
            }
        });
    }


    /**
     * Builds the adapter from fragmentV4List, so the list must already hold both fragments.
     * Calling this before the adds would give an empty pager.
     */
    private void bindViewPagerAndBottomMenu() {
        MyFragmentPagerAdapter myFragmentPagerAdapter = new MyFragmentPagerAdapter(getSupportFragmentManager(), fragmentV4List);
        home_viewpager.setAdapter(myFragmentPagerAdapter);
        home_viewpager.setCurrentItem(0);
    }


    /**
     * Left empty; this screen injects nothing.
     */
    @Override
    protected void initializeDependencyInjector() {

    }

    /**
     * Only the back view is routed here, and it closes the activity.
     */
    @OnClick({R.id.back})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
        }
    }
}
