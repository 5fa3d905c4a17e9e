/*
 * Hosts the marketing tab: a header with share-order statistics and a row of radio buttons that
 * switches a pager of marketing sub-pages. On setup it registers with EventBus and creates a
 * presenter, which it receives through setPresenter. When the main menu posts an EventMenuClick
 * for this tab, it asks the presenter for the report and the marketing types if they are not yet
 * loaded. updateServerMarketingTypes then builds one button and one page per type. Checking a
 * button posts an EventMenuActivityClick and moves the pager.
 */
package com.talromex.newmerchant.module.main.saleactivity;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.talromex.gomorelibrary.utils.DensityUtil;
import com.talromex.newmerchant.NewMerchantApplication;
import com.talromex.newmerchant.R;
import com.talromex.newmerchant.base.BaseFragmentV4;
import com.talromex.newmerchant.base.Constant;
import com.talromex.newmerchant.base.IntentStart;
import com.talromex.newmerchant.model.event.EventMenuActivityClick;
import com.talromex.newmerchant.model.event.EventMenuClick;
import com.talromex.newmerchant.model.event.EventShareOrderReportRefresh;
import com.talromex.newmerchant.model.swagger.MarketingTypeEnum;
import com.talromex.newmerchant.model.swagger.ShareOrderReportDTO;
import com.talromex.newmerchant.module.main.saleactivity.advancesell.AdvanceSellFragment;
import com.talromex.newmerchant.module.main.saleactivity.couponcenter.CouponCenterFragment;
import com.talromex.newmerchant.module.main.saleactivity.groupsecondkill.GroupAndSecondKillFragment;
import com.talromex.newmerchant.module.main.saleactivity.newmember.NewMemberFragment;
import com.talromex.newmerchant.module.main.saleactivity.sharebackcash.ShareBackCashFragment;
import com.talromex.newmerchant.utils.MyDialogUtils;
import com.talromex.newmerchant.utils.ToastShowUtils;
import com.talromex.newmerchant.view.MyViewPager;

import de.greenrobot.event.EventBus;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

/**
 * @Desp 市场-营销活动
 */

public class SaleActivityFragment extends BaseFragmentV4 implements SaleActivityContract.View {
    /**
     * These values serve as view ids for the dynamically created radio buttons. That lets
     * onCheckedChanged's checkedId be mapped back to a marketing type in doMenuClick, so each
     * value must stay distinct.
     */
    private static final int RADIO_BUTTON_ID_PROMOTION_ACTIVITY = 1;
    private static final int RADIO_BUTTON_ID_GUIDE_PRODUCT = 2;
    private static final int RADIO_BUTTON_ID_PULL_NEW_QRCODE = 3;
    private static final int RADIO_BUTTON_ID_SEND_COUPON = 4;
    private static final int RADIO_BUTTON_ID_ADVANCE_SELL = 5;
    /**
     * Each sub-page is created at most once and kept here. A non-null field means its page is
     * already in fragments, which stops repeated type updates from adding a second page of the
     * same kind.
     */
    CouponCenterFragment couponFragment;
    ShareBackCashFragment shareBackCashFragment;
    NewMemberFragment newMemberFragment;
    GroupAndSecondKillFragment groupAndSecondKillFragment;
    AdvanceSellFragment advanceSellFragment;

    @Bind(R.id.share_number)
    TextView share_number;
    @Bind(R.id.order_number)
    TextView order_number;
    @Bind(R.id.total_number)
    TextView total_number;

    @Bind(R.id.radio_group)
    RadioGroup radio_group;
    @Bind(R.id.viewPager)
    MyViewPager pageView;
    /**
     * fragments and radioButtons are filled in parallel: index i in one belongs to index i in the
     * other. The pager and radio listeners rely on that pairing.
     */
    private FragmentPagerAdapter adapter;
    /**
     * Assigned only in setPresenter; every method that calls mPresenter assumes that call has
     * happened.
     */
    private SaleActivityContract.Presenter mPresenter;
    private ArrayList<Fragment> fragments = new ArrayList<>();
    private List<RadioButton> radioButtons = new ArrayList<>();

    @Override
    protected int getLayoutView() {
        return R.layout.fragment_sale_activity;
    }

    public static SaleActivityFragment getInstance() {
        SaleActivityFragment fragment= new SaleActivityFragment();
        return fragment;
    }

    @Override
    protected void initalizeData() {
        // The EventBus registration made here is undone in onDestroy. While registered, the two
        // onEventMainThread methods receive menu and refresh events. The presenter created below
        // is not kept here; mPresenter is filled only through setPresenter.
        super.initalizeData();
        //注册订阅者
        EventBus.getDefault().register(this);
        //设置presenter
        new SaleActivityPresenter(
                NewMerchantApplication.
                        getInstance().
                        getRepositoryComponent().
                        getDataRepository(),
                this);
    }

    /**
     * 按钮点击事件
     */
    private void doMenuClick(int id) {
        //发送菜单点击事件
        EventMenuActivityClick eventMenuActivityClick = new EventMenuActivityClick();
        // Maps the checked button id to a menu type. An id outside 1 to 5 leaves the type unset,
        // but the event is still posted.
        switch (id) {
            case RADIO_BUTTON_ID_PROMOTION_ACTIVITY:
                eventMenuActivityClick.setActivityMenuType(Constant.ActivityMenuType.groupsecondkill);
                break;
            case RADIO_BUTTON_ID_GUIDE_PRODUCT:
                eventMenuActivityClick.setActivityMenuType(Constant.ActivityMenuType.leadergood);
                break;
            case RADIO_BUTTON_ID_PULL_NEW_QRCODE:
                eventMenuActivityClick.setActivityMenuType(Constant.ActivityMenuType.newmember);
                break;
            case RADIO_BUTTON_ID_SEND_COUPON:
                eventMenuActivityClick.setActivityMenuType(Constant.ActivityMenuType.couponcenter);
                break;
            case RADIO_BUTTON_ID_ADVANCE_SELL:
                eventMenuActivityClick.setActivityMenuType(Constant.ActivityMenuType.advance_sell);
                break;

        }
        // Posted on every check change, including the automatic first check made after the tabs
        // are built.
        EventBus.getDefault().post(eventMenuActivityClick);
    }

    @Override
    @OnClick({R.id.img_search_product}) public void onClick(android.view.View v) {
        // Only the search icon is handled; it opens the share-back-cash search screen.
        switch (v.getId()) {
            case R.id.img_search_product:
                IntentStart.getInstance().startSearchShareBackCashActivity(getActivity());
                break;
        }
    }

    @Override
    public void showProgressDialog() {
        // These callbacks may come off the main thread, so UI work is posted; getActivity()
        // returns null once the fragment is detached, and the callback is then dropped.
        final Activity activity = getActivity();
        if (activity == null) {
            return;
        }
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                MyDialogUtils.showLoadingDialog(activity, activity.getResources().getString(R.string.loading));
            }
        });
    }

    @Override
    public void hideProgressDialog() {
        final Activity activity = getActivity();
        if (activity == null) {
            return;
        }
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                MyDialogUtils.closeLoadingDialog();
            }
        });
    }

    @Override
    public void showMessage(String msg) {
        final Activity activity = getActivity();
        if (activity == null) {
            return;
        }
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (msg != null) {
                    ToastShowUtils.showToastMsg(activity, msg);
                }
            }
        });
    }

    @Override
    public void showErrorMessage(String msg) {
        final Activity activity = getActivity();
        if (activity == null) {
            return;
        }
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (msg != null) {
                    ToastShowUtils.showToastErrorMsg(activity, msg);
                }
            }
        });
    }
    //动态更新营销类型
    @Override
    public void updateServerMarketingTypes() {
        //更新tip
        //更新fragment
        if (mPresenter.getMarketingTypes().size() > 0) {
            // Each call walks the whole presenter list again. The null checks and the id
            // comparison below keep pages and buttons from being added twice when this runs more
            // than once.
            for (MarketingTypeEnum type : mPresenter.getMarketingTypes()) {
                // Each button is inflated from its own layout, given a fixed width of 100dp and
                // the full row height, and labelled with the type's caption.
                RadioButton radioButton = (RadioButton) LayoutInflater.from(getActivity()).inflate(R.layout.radio_button_sale_activity, null);
                LinearLayout.LayoutParams rlp = new LinearLayout.LayoutParams(DensityUtil.dip2px(getActivity(), 100), LinearLayout.LayoutParams.MATCH_PARENT);
                radioButton.setLayoutParams(rlp);
                radioButton.setText(type.getCaption());
                switch (type) {
                    case PROMOTION_ACTIVITY:
                        if (groupAndSecondKillFragment == null) {
                            groupAndSecondKillFragment = GroupAndSecondKillFragment.getInstance();
                            fragments.add(groupAndSecondKillFragment);
                        }
                        radioButton.setId(RADIO_BUTTON_ID_PROMOTION_ACTIVITY);
                        break;
                    case GUIDE_PRODUCT:
                        if (shareBackCashFragment == null) {
                            shareBackCashFragment = ShareBackCashFragment.getInstance();
                            fragments.add(shareBackCashFragment);
                        }
                        radioButton.setId(RADIO_BUTTON_ID_GUIDE_PRODUCT);
                        break;
                    case PULL_NEW_QRCODE:
                        if (newMemberFragment == null) {
                            newMemberFragment = NewMemberFragment.getInstance();
                            fragments.add(newMemberFragment);
                        }
                        radioButton.setId(RADIO_BUTTON_ID_PULL_NEW_QRCODE);
                        break;
                    case SEND_COUPON:
                        if (couponFragment == null) {
                            couponFragment = CouponCenterFragment.getInstance();
                            fragments.add(couponFragment);
                        }
                        radioButton.setId(RADIO_BUTTON_ID_SEND_COUPON);
                        break;
                    case ADVANCE_SELL:
                        if (advanceSellFragment == null) {
                            advanceSellFragment = AdvanceSellFragment.getInstance();
                            fragments.add(advanceSellFragment);
                        }
                        radioButton.setId(RADIO_BUTTON_ID_ADVANCE_SELL);
                        break;
                }
                //防止出现相同的类型
                if (radioButtons.size() == 0) {
                    radioButtons.add(radioButton);
                    radio_group.addView(radioButton);
                } else {
                    for (int i = 0; i < radioButtons.size(); i++) {
                        if (radioButton.getId() == radioButtons.get(i).getId()) {
                            break;
                        }
                        if (i == radioButtons.size() - 1) {
                            radioButtons.add(radioButton);
                            radio_group.addView(radioButton);
                        }
                    }
                }

            }
            // The pager setup below runs again on every call, replacing the adapter and listeners
            // with new ones over the same two lists.
            if (fragments.size() > 0 && radioButtons.size() > 0) {
                adapter = new FragmentPagerAdapter(getChildFragmentManager()) {
                    @Override
                    public Fragment getItem(int position) {
                        return fragments.get(position);
                    }

                    @Override
                    public int getCount() {
                        return fragments.size();
                    }
                };
                pageView.setAdapter(adapter);
                pageView.setNoScroll(false);
                // The limit equals the page count, so every sub-page stays alive while the user
                // switches tabs.
                pageView.setOffscreenPageLimit(fragments.size());
                pageView.setCurrentItem(0, false);
                pageView.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                    @Override
                    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                    }

                    @Override
                    public void onPageSelected(int position) {
                        // Keeps the radio row in step when the page changes, relying on both lists
                        // sharing the same order.
                        radioButtons.get(position).setChecked(true);
                    }

                    @Override
                    public void onPageScrollStateChanged(int state) {

                    }
                });
                radio_group.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(RadioGroup group, int checkedId) {
                        // The menu event is posted before the pager moves.
                        doMenuClick(checkedId);

                        // Finds the checked button's position in radioButtons. If none matches,
                        // the pager falls back to page 0.
                        int index = 0;
                        for (int i = 0; i < radioButtons.size(); i++) {
                            if (checkedId == radioButtons.get(i).getId()) {
                                index = i;
                                break;
                            }
                        }
                        pageView.setCurrentItem(index, false);
                    }
                });
                // This check runs after the listener is attached, so it fires onCheckedChanged,
                // which posts the first type's menu event and shows page 0.
                radioButtons.get(0).setChecked(true);
            }
        }
    }

    @Override
    public void showShareOrderReport(ShareOrderReportDTO shareOrderReportDTO) {
        // Counts are converted to whole numbers and shown without decimals, while the amount is
        // shown as the DTO gives it. For example, a shareCount of 12 shows 12, and a null report
        // or null amount shows 0.00.
        BigDecimal mshareNumber = new BigDecimal(0);
        BigDecimal morderNumber = new BigDecimal(0);
        BigDecimal mtotalNumber = new BigDecimal("0.00");
        if (shareOrderReportDTO != null) {
            if (shareOrderReportDTO.getShareCount() != null) {
                mshareNumber = new BigDecimal(shareOrderReportDTO.getShareCount().intValue());
            }
            if (shareOrderReportDTO.getShareOrderCount() != null) {
                morderNumber = new BigDecimal(shareOrderReportDTO.getShareOrderCount().intValue());
            }
            if (shareOrderReportDTO.getShareOrderAmount() != null) {
                mtotalNumber = shareOrderReportDTO.getShareOrderAmount();
            }
        }
        // Once this has run, total_number is never empty, which onEventMainThread uses to tell
        // that the report has already loaded.
        share_number.setText(mshareNumber.toString());
        order_number.setText(morderNumber.toString());
        total_number.setText(mtotalNumber.toString());
    }

    @Override
    public void setPresenter(SaleActivityContract.Presenter presenter) {
        mPresenter = presenter;
    }

    //主页Fragment的进入
    public void onEventMainThread(EventMenuClick eventMenuClick) {
        // EventBus delivers methods named onEventMainThread on the main thread. Only a menu event
        // for the saleactivity tab triggers loading.
        if (eventMenuClick != null && eventMenuClick.getMenuType() != null) {
            //初始化数据
            if (eventMenuClick.getMenuType().equals(Constant.MenuType.saleactivity)) {
                // An empty total text means showShareOrderReport has not yet run, so the report is
                // fetched only until the first result arrives.
                if(TextUtils.isEmpty(total_number.getText().toString().trim())){
                    mPresenter.getShareOrderReport();
                }
                // Types are queried only while the local list is empty, so later visits reuse the
                // tabs already built.
                if(mPresenter.getMarketingTypes().size() == 0){
                    mPresenter.queryMarketingTypes();
                }
            }
        }
    }
    //处理统计信息是否更新
    public void onEventMainThread(EventShareOrderReportRefresh refresh) {
        //更新分享单统计
        if (refresh != null && refresh.isRefresh()) {
            // Refresh events whose isRefresh is false are ignored.
            mPresenter.getShareOrderReport();
        }
    }
    @Override
    public void onDestroy() {
        // Unregistering here pairs with the register call in initalizeData, so the bus stops
        // delivering events to a destroyed fragment.
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

}
