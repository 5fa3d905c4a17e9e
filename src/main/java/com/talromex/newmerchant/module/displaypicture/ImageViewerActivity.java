/*
 * Shows a swipeable full-screen pager of attachment images passed in through the launching intent,
 * and keeps a "current/total" counter in the action bar title. initalizeViewData reads the
 * attachment list and starting index from the intent extras. initalizeViews then builds an
 * ImagePagerAdapter over that list, jumps to the start index and updates the counter whenever a
 * page is selected. The adapter and the counter read the same dataset list.
 */
package com.talromex.newmerchant.module.displaypicture;

import android.support.v4.view.ViewPager;

import butterknife.Bind;

import com.talromex.newmerchant.R;
import com.talromex.newmerchant.base.BaseSwipeBackActivity;
import com.talromex.newmerchant.data.remote.bean.response.Attachment;
import com.talromex.newmerchant.module.displaypicture.adapter.ImagePagerAdapter;
import com.talromex.newmerchant.view.ImageViewPager;

import java.util.ArrayList;

/**
 * @Description 查看大图
 */
public class ImageViewerActivity extends BaseSwipeBackActivity {

    @Bind(R.id.view_pager)
    ImageViewPager imageViewPager;
    private ImagePagerAdapter adapter;
    private ArrayList<Attachment> dataset;
    private int defaultIndex;
    private int selectId;

    @Override
    protected int getLayoutView() {
        return R.layout.activity_image_viewer;
    }

    @Override
    protected void initializeDependencyInjector() {
    }

    @Override
    protected void initalizeViewData() {
        if (getIntent()==null){
            finish();
        }
        if (getIntent().getExtras().getSerializable("urls")==null){
            finish();
        }
        dataset = (ArrayList<Attachment>) getIntent().getExtras().getSerializable("urls");
        // A missing default_index extra reads as 0, so the viewer opens on the first image.
        defaultIndex = getIntent().getExtras().getInt("default_index");

    }

    @Override
    protected void initalizeViews() {
        // Positions are zero-based, so index 2 of a 5-item list shows as 3/5.
        mActionBarTitle.setRightText((defaultIndex+1) + "/" + dataset.size());
        adapter = new ImagePagerAdapter(this, dataset);
        imageViewPager.setAdapter(adapter);
        imageViewPager.setCurrentItem(defaultIndex);
        imageViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }


            @Override
            public void onPageSelected(int position) {
                selectId = position;
                imageViewPager.setCurrentItem(selectId);
                mActionBarTitle.setRightText((selectId+1) + "/" + dataset.size());
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }
}
