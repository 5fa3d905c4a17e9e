/*
 * Runs the merchant app's main screen: a pager of up to four pages with a matching bottom tab bar,
 * and a left drawer showing rebate balances, account actions, the member mobile and the app
 * version. initalizeViews depends on the lists, event bus registration and repository that
 * initalizeViewData creates, so it has to run after it. Tab changes and the order-page shortcut
 * broadcast EventMenuClick with a menu type, while incoming bus events open the drawer or fill the
 * store and user names. Network requests all take the same Rx chain through dataRepository,
 * running on io threads and answering on the main thread; several copy their results into static
 * fields of NewMerchantApplication.
 */
package com.talromex.newmerchant.module.main;

import android.Manifest;
import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.widget.DrawerLayout;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.talromex.gomorelibrary.utils.DensityUtil;
import com.talromex.gomorelibrary.utils.DialogUtils;
import com.talromex.gomorelibrary.utils.StringUtils;
import com.talromex.gomorelibrary.view.sweetdialog.SweetAlertDialog;
import com.talromex.newmerchant.NewMerchantApplication;
import com.talromex.newmerchant.R;
import com.talromex.newmerchant.base.BaseActivity;
import com.talromex.newmerchant.base.Constant;
import com.talromex.newmerchant.base.IntentStart;
import com.talromex.newmerchant.base.Permissions;
import com.talromex.newmerchant.data.DataRepository;
import com.talromex.newmerchant.data.remote.retrofit.HttpResponseFunc;
import com.talromex.newmerchant.data.remote.retrofit.RxSubscriber;
import com.talromex.newmerchant.data.remote.retrofit.ServerResponseFunc;
import com.talromex.newmerchant.exception.ApiException;
import com.talromex.newmerchant.model.event.EventChangeMainSideView;
import com.talromex.newmerchant.model.event.EventMenuClick;
import com.talromex.newmerchant.model.event.EventPostStoreLogin;
import com.talromex.newmerchant.model.swagger.AppVersionDTO;
import com.talromex.newmerchant.model.swagger.BackCashAccountDetails;
import com.talromex.newmerchant.model.swagger.BackCashDetailsDTO;
import com.talromex.newmerchant.model.swagger.MemberVipDTO;
import com.talromex.newmerchant.model.swagger.MerchantCenterDTO;
import com.talromex.newmerchant.model.swagger.OptionsDTO;
import com.talromex.newmerchant.model.swagger.StoreDTO;
import com.talromex.newmerchant.model.swagger.UpdateStoreStatusListDTO;
import com.talromex.newmerchant.module.main.ordermanage.OrderManageFragment;
import com.talromex.newmerchant.module.main.patrolquality.PatrolQualityFragment;
import com.talromex.newmerchant.module.main.saleactivity.SaleActivityFragment;
import com.talromex.newmerchant.module.main.storepatrol.StorePatrolFragment;
import com.talromex.newmerchant.module.system.PermissionsActivity;
import com.talromex.newmerchant.utils.BigDecimalUtils;
import com.talromex.newmerchant.utils.DeviceUtils;
import com.talromex.newmerchant.utils.MyDialogUtils;
import com.talromex.newmerchant.utils.PermissionsChecker;
import com.talromex.newmerchant.utils.TextUtil;
import com.talromex.newmerchant.utils.ToastShowUtils;
import com.talromex.newmerchant.utils.update.UpdateApkUtil;
import com.talromex.newmerchant.view.BottomTabView;
import com.talromex.newmerchant.view.MyViewPager;
import com.talromex.newmerchant.view.RoundImageView;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

/**
 * Pages and tab items are built in one order with the same conditions, so a tab index is also a
 * pager index and a fragments index.
 */
public class MainActivity extends BaseActivity {
    /**
     * Request code handed to the permissions screen; onActivityResult matches it to open the scan
     * screen once the camera permission was granted.
     */
    private static final int REQUEST_CODE_SCAN = 1001;
    /**
     * Permissions checked before the scan screen opens on API 23 and above; only the camera.
     */
    static final String[] PERMISSIONS = new String[]{Manifest.permission.CAMERA};

    @Bind(R.id.layout_drawer)
    DrawerLayout layoutDrawer;
    @Bind(R.id.store_name)
    TextView store_name;
    @Bind(R.id.userName)
    TextView userName;
    @Bind(R.id.layout_left_drawer_layout)
    RelativeLayout leftDrawerLayout;
    @Bind(R.id.viewPager)
    MyViewPager pageView;
    @Bind(R.id.bottomTabView)
    BottomTabView bottomTabView;
    @Bind(R.id.img_store_head_portrait)
    RoundImageView img_store_head_portrait;

    @Bind(R.id.txt_usable_amount)
    TextView txt_usable_amount;
    @Bind(R.id.txt_stayBackCash)
    TextView txt_stayBackCash;
    @Bind(R.id.txt_backCashTotal)
    TextView txt_backCashTotal;
    @Bind(R.id.img_eyes_visible)
    ImageView img_eyes_visible;
    @Bind(R.id.version)
    TextView version;

    @Bind(R.id.device_brand)
    TextView device_brand;
    @Bind(R.id.img_member_mobile_question)
    ImageView img_member_mobile_question;
    @Bind(R.id.txt_member_mobile)
    TextView txt_member_mobile;

    /**
     * Collects the logout and rebate-account subscriptions; the version, options, member-grade,
     * merchant-center and store-status requests are not added to it.
     */
    CompositeSubscription mSubscriptions;
	DataRepository dataRepository;

    /**
     * Pages in pager order; the adapter reads this list directly, so its order must match
     * tabItemViews.
     */
    private ArrayList<Fragment> fragments;
    private ArrayList<BottomTabView.TabItemView> tabItemViews;
    private FragmentPagerAdapter adapter;

    /**
     * Gate for the hardware scan keys: cleared while a store-status request runs and set again on
     * its result or error, so repeated key presses do not start parallel requests.
     */
    private boolean isIDataScanKey = true;
    /**
     * Set when the launching intent carries the push extra; initalizeViews then jumps to the order
     * tab once pager and tabs exist.
     */
    private boolean isSelectOrder;

    PatrolQualityFragment patrolQualityFragment;
    SaleActivityFragment saleActivityFragment;
    OrderManageFragment orderManageFragment;
    StorePatrolFragment storePatrolFragment;

    /**
     * Last rebate account loaded from the drawer query; null until the first successful query, and
     * the balance then shows 0.00.
     */
    BackCashAccountDetails mBackCashAccountDetails;

    /**
     * Last menu type broadcast; it keeps its value when the first tab is chosen and lets
     * selectOrderFragment skip a repeated broadcast.
     */
    private Constant.MenuType menuType;
    private PopupWindow popupWindow;
    private PermissionsChecker mPermissionsChecker; // 权限检测器

    @Override
    protected int getLayoutView() {
        return R.layout.activity_main;
    }

    @Override
    protected void initalizeViewData() {
        super.initalizeViewData();
        mPermissionsChecker = new PermissionsChecker(this);
        // Registration is paired with unregister in onDestroy; the onEventMainThread methods below
        // get their events on the main thread.
        EventBus.getDefault().register(this);
        mSubscriptions = new CompositeSubscription();
		dataRepository =  NewMerchantApplication.getInstance().getRepositoryComponent().getDataRepository();
        fragments = new ArrayList<>();
        tabItemViews = new ArrayList<>();
        // Silent check on launch: the update dialog appears only when the server reports a
        // version, and no toast follows otherwise.
        version(false);
        // The views are not built yet at this point, so only a flag is set; onNewIntent covers an
        // activity that already exists.
        if (getIntent() != null) {
            if(getIntent().getSerializableExtra("jPushReceiverBean") != null) {
                isSelectOrder = true;
            }
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if (intent != null) {
            if(intent.getSerializableExtra("jPushReceiverBean") != null) {
                selectOrderFragment();
            }
        }
    }

    @Override
    protected void initalizeViews() {
        device_brand.setVisibility(View.GONE);
        //经营数据
        if(patrolQualityFragment == null) {
            patrolQualityFragment = PatrolQualityFragment.getInstance();
            fragments.add(patrolQualityFragment);
        }
        //营销活动
        if(saleActivityFragment == null && Constant.CAN_SHARE) {
            saleActivityFragment = SaleActivityFragment.getInstance();
            fragments.add(saleActivityFragment);
        }
        //门店管理
        if(storePatrolFragment == null) {
            storePatrolFragment = StorePatrolFragment.getInstance();
            fragments.add(storePatrolFragment);
        }
        //订单管理
        if(orderManageFragment == null && Permissions.isHavePermissions("mall:order:view")) {
            orderManageFragment = OrderManageFragment.getInstance();
            fragments.add(orderManageFragment);
        }

        // getItem returns the list entry at the position, and the pager asks for positions below
        // getCount only.
        adapter = new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return fragments.get(position);
            }
            @Override
            public int getCount() {
                return fragments.size();
            }
        };

        //经营数据
        tabItemViews.add(new BottomTabView.TabItemView(this, "经营数据", R.color.gray, R.color.theme_color, R.mipmap.patrol_quality_unselect, R.mipmap.patrol_quality_select));
        //营销活动
        if (Constant.CAN_SHARE) {
            tabItemViews.add(new BottomTabView.TabItemView(this, "营销活动", R.color.gray, R.color.theme_color, R.mipmap.sale_activity_unselect, R.mipmap.sale_activity_select));
        }
        //门店管理
        tabItemViews.add(new BottomTabView.TabItemView(this, "门店管理", R.color.gray, R.color.theme_color, R.mipmap.store_patrol_unselect, R.mipmap.store_patrol_select));
        //订单管理
        if(Permissions.isHavePermissions("mall:order:view")) {
            tabItemViews.add(new BottomTabView.TabItemView(this, "订单管理", R.color.gray, R.color.theme_color, R.mipmap.order_manage_unselect, R.mipmap.order_manage_select));
        }

        bottomTabView.setTabItemViews(tabItemViews);
        pageView.setAdapter(adapter);
        // Keeps every page alive off screen, so switching tabs does not recreate the fragments.
        pageView.setOffscreenPageLimit(fragments.size());
        pageView.setCurrentItem(0, false);
        bottomTabView.setUpWithViewPager(pageView, new BottomTabView.MyPageChangeListener() {
            @Override
            public void OnPageChange(int index) {
                // Ignores indices past the tab list, which are never valid pager positions either.
                if (index < tabItemViews.size()) {
                    pageView.setCurrentItem(index, false);

                    BottomTabView.TabItemView tabItemView = tabItemViews.get(index);
                    if (tabItemView == null || !TextUtil.isValid(tabItemView.title)) {
                        return;
                    }
                    // Matches on the visible tab titles, so renaming a title in the TabItemView
                    // constructors above also needs a matching change here.
                    switch (tabItemView.title) {
                        case "经营数据": {
                            // 保留上一次的菜单类型
                            break;
                        }
                        case "营销活动": {
                            menuType = Constant.MenuType.saleactivity;
                            break;
                        }
                        case "订单管理": {
                            menuType = Constant.MenuType.ordermanage;
                            break;
                        }
                        case "门店管理": {
                            menuType = Constant.MenuType.storepatrol;
                            break;
                        }
                    }
                    // For the first tab menuType keeps the previous value, so that value is sent
                    // again. Example: open the store tab (storepatrol posted), then the first tab
                    // (storepatrol posted again); menuType is null, and nothing is sent, only if
                    // the first tab is chosen before any other.
                    if (menuType != null) {
                        postMessage(menuType);
                    }
                }
            }
        });
        //选择订单管理
        if(isSelectOrder) {
            selectOrderFragment();
        }

        // No account details are loaded yet, so this shows 0.00 or *** depending on the stored
        // flag.
        setBalanceVisible();

        // Each time the drawer opens the rebate account is queried again, which refreshes all
        // three amounts.
        layoutDrawer.setDrawerListener(new DrawerLayout.DrawerListener() {
            @Override
            public void onDrawerOpened(View drawerView) {
                drawerView.setClickable(true);//设置对应的点击
                queryBackCashAccountDetails();
            }
            @Override
            public void onDrawerSlide(View drawerView, float slideOffset) {
            }
            @Override
            public void onDrawerClosed(View drawerView) {
            }
            @Override
            public void onDrawerStateChanged(int newState) {
            }
        });

        // The drawer logo depends on the project the app was built for; any value other than the
        // two cases gets the standard logo.
        switch (Constant.PROJECTNAME) {
            case xf:
                img_store_head_portrait.setImageResource(R.mipmap.xf_logo);
                break;
            case bzj:
                img_store_head_portrait.setImageResource(R.mipmap.home_store);
                break;
            default:
                img_store_head_portrait.setImageResource(R.mipmap.standard_logo);
                break;
        }
        version.setText(DeviceUtils.getVersionName(NewMerchantApplication.getInstance()));
        //查询选项数据
        queryOptions();
        //查询会员等级
        gradeVipGet();
        //查询商户中心
        queryMerchantCenter();
        //商户手机号
        txt_member_mobile.setText(dataRepository.getUser().getMobile());
    }

    @Override
    protected void initializeDependencyInjector() {

    }

    /**
     * Selects the order tab at its position among the tabs built, and sends its menu type unless
     * it was already selected, so that the order page loads its list.
     */
    private void selectOrderFragment() {
        if(Permissions.isHavePermissions("mall:order:view")) {
            // The order page sits after the optional pages. Example: with CAN_SHARE true the pages
            // are patrol, sale, store, order, so orderIndex is 3; with it false, 2. The same
            // permission check decides whether the page was added at all.
            int orderIndex = fragments.indexOf(orderManageFragment);
            // Tab bar and pager are moved separately with the same index so the highlighted tab
            // matches the shown page.
            bottomTabView.updatePosition(orderIndex);
            pageView.setCurrentItem(orderIndex,false);

            if (menuType != Constant.MenuType.ordermanage) {
                menuType = Constant.MenuType.ordermanage;
                // posted: when the screen opens, the pages are made in its first layout
                pageView.post(new Runnable() {
                    @Override
                    public void run() {
                        postMessage(Constant.MenuType.ordermanage);
                    }
                });
            }
        }
    }

    /**
     * Wraps the type in a new EventMenuClick on the default bus, where any subscriber for that
     * event type receives it.
     */
    private void postMessage(Constant.MenuType menuType) {
        EventMenuClick eventMenuClick = new EventMenuClick();
        eventMenuClick.setMenuType(menuType);
        EventBus.getDefault().post(eventMenuClick);
    }

    @OnClick({R.id.txt_to_cashier,R.id.txt_change_password,R.id.btn_log_out, R.id.txt_bind_member, R.id.input_package_message,
            R.id.txt_reward_record, R.id.read_detail_wait, R.id.read_detail_all, R.id.txt_immediate_use, R.id.txt_check_version,
            R.id.img_eyes_visible, R.id.img_member_mobile_question})
    void OnClick(View view) {
        switch (view.getId()) {
            /*扫码开单*/
            case R.id.txt_to_cashier:
                //6.0 以下
                if (Build.VERSION.SDK_INT < 23) {
                    IntentStart.getInstance().startCashierScanActivity(this);
                } else {
                    if (mPermissionsChecker.lacksPermissions(PERMISSIONS)) {
                        PermissionsActivity.startActivityForResult(this, REQUEST_CODE_SCAN, PERMISSIONS);
                    } else {
                        IntentStart.getInstance().startCashierScanActivity(this);
                    }
                }
                break;
            //显示、隐藏可用余额
            case R.id.img_eyes_visible:
                // Inverts the stored flag first, so setBalanceVisible reads the new value.
                dataRepository.setBalanceVisible(dataRepository.isBalanceVisible() ? false : true);
                setBalanceVisible();
                break;
            //立即使用
            case R.id.txt_immediate_use:
                // Passes the latest loaded account details, which are null if no drawer query has
                // succeeded yet.
                IntentStart.getInstance().startRewardPointUsedActivity2(this, mBackCashAccountDetails);
                layoutDrawer.closeDrawers();
                break;
            //待返详情
            case R.id.read_detail_wait:
                IntentStart.getInstance().startRewardPointActivity(this, BackCashDetailsDTO.StatusEnum.STAYBACK);
                layoutDrawer.closeDrawers();
                break;
            //返点详情
            case R.id.read_detail_all:
                // Passes no status, unlike the pending-detail entry above, which passes STAYBACK.
                IntentStart.getInstance().startRewardPointActivity(this, null);
                layoutDrawer.closeDrawers();
                break;
            /*绑定会员*/
            case R.id.txt_bind_member:
                IntentStart.getInstance().startBindMemberActivity(this);
                layoutDrawer.closeDrawers();
                break;
            case R.id.txt_reward_record:
                IntentStart.getInstance().startRewardRecordActivity(this);
                layoutDrawer.closeDrawers();
                break;
            //检查版本
            case R.id.txt_check_version:
                // Manual check, so a toast reports when the server has no update.
                version(true);
                layoutDrawer.closeDrawers();
                break;
            //修改密码
            case R.id.txt_change_password:
                IntentStart.getInstance().startChangePasswordActivity(this);
                layoutDrawer.closeDrawers();
                break;
            case R.id.input_package_message:
                IntentStart.getInstance().startInputPackageMessageActivity(this);
                layoutDrawer.closeDrawers();
                break;
            // 商户手机号
            case R.id.img_member_mobile_question:
                // The explanation text appears in a popup under the question icon, and the drawer
                // stays open.
                showPopWindow(img_member_mobile_question, getString(R.string.change_member_mobile_message));
                break;

            /*退出登录*/
            case R.id.btn_log_out:
                DialogUtils.confirmDialog(this, getString(R.string.tips), getString(R.string.sure_logout),
                        new SweetAlertDialog.OnSweetClickListener() {
                            @Override
                            public void onClick(SweetAlertDialog sweetAlertDialog) {
                                // On confirmation the shared cart list is emptied before the
                                // logout request is sent.
                                NewMerchantApplication.shoppingCarProductList.clear();
                                logout();
                                DialogUtils.closeLoadingDialog();
                            }
                        });
                break;
            default:

                break;
        }
    }

    //检测版本
    private void version(final boolean isClick) {
        // The answer passes through ServerResponseFunc, errors through HttpResponseFunc; the
        // request runs on an io thread and callbacks arrive on the main thread, so they may touch
        // views. Every request in this class uses this same chain.
        dataRepository.version("manageAndroid", String.valueOf(112312), Build.VERSION.RELEASE)
                .map(new ServerResponseFunc<>())
                .onErrorResumeNext(new HttpResponseFunc())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxSubscriber<AppVersionDTO>() {
                    @Override
                    public void onNext(AppVersionDTO version) {
                        super.onNext(version);
                        if (version != null && version.getVersionCode() != null) {
                            UpdateApkUtil updateApkUtil = new UpdateApkUtil(MainActivity.this);
                            updateApkUtil.showUpdateApk(version.getForceUpdate() == null ? false : version.getForceUpdate().booleanValue());
                        } else {
                            if (isClick) {
                                showMessage(getString(R.string.no_update));
                            }
                        }
                    }

                    @Override
                    protected void onError(ApiException ex) {
                        super.onError(ex);
                    }
                });
    }

    //设置余额是否显示
    private void setBalanceVisible() {
        if (dataRepository.isBalanceVisible()) {
            if(mBackCashAccountDetails!=null) {
                txt_usable_amount.setText(BigDecimalUtils.forMate(mBackCashAccountDetails.getCanBackCash()).toString());
            } else {
                txt_usable_amount.setText("0.00");
            }
            img_eyes_visible.setImageResource(R.mipmap.img_eyes_visible);
        } else {
            txt_usable_amount.setText("***");
            img_eyes_visible.setImageResource(R.mipmap.img_eyes_invisible);
        }
    }

    //退出登录
    private void logout() {
        showProgressDialog();
        Subscription subscription = dataRepository.logout()
                .map(new ServerResponseFunc<String>())
                .onErrorResumeNext(new HttpResponseFunc())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxSubscriber<String>() {
                    @Override
                    public void onNext(String string) {
                        super.onNext(string);
                        hideProgressDialog();
                        dataRepository.clearMessage();
                        IntentStart.getInstance().startLoginActivity(true);
                        MainActivity.this.finish();
                    }

                    @Override
                    protected void onError(ApiException ex) {
                        super.onError(ex);
                        hideProgressDialog();
                        if (ex.code != 20) {
                            showErrorMessage(ex.message);
                        }
                    }
                });
        mSubscriptions.add(subscription);
    }

    //查询返点账号
    private void queryBackCashAccountDetails() {
        showProgressDialog();
        Subscription subscription = dataRepository.queryBackCashAccountDetails()
                .map(new ServerResponseFunc<BackCashAccountDetails>())
                .onErrorResumeNext(new HttpResponseFunc())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxSubscriber<BackCashAccountDetails>() {
                    @Override
                    public void onNext(BackCashAccountDetails result) {
                        super.onNext(result);
                        hideProgressDialog();
                        if (result != null) {
                            mBackCashAccountDetails = result;
                            updateBackCashView();
                        }
                    }

                    @Override
                    protected void onError(ApiException ex) {
                        super.onError(ex);
                        hideProgressDialog();
                        if (ex.code != 20) {
                            showErrorMessage(ex.message);
                        }
                    }
                });
        mSubscriptions.add(subscription);
    }

    /**
     * Call this only after mBackCashAccountDetails is set.
     */
    private void updateBackCashView() {
        // Only the usable amount obeys the visibility flag; the pending and total amounts below
        // are shown in either case.
        setBalanceVisible();
        txt_stayBackCash.setText(BigDecimalUtils.forMate(mBackCashAccountDetails.getStayBackCash()).toString());
        txt_backCashTotal.setText(BigDecimalUtils.forMate(mBackCashAccountDetails.getBackCashTotal()).toString());
    }

    //左侧
    public void openSideView() {
        // Opened from code through the drawer event; opening it also triggers the drawer
        // listener's account query.
        layoutDrawer.openDrawer(leftDrawerLayout);
    }

    //点击抽屉
    public void onEventMainThread(EventChangeMainSideView event) {
        // Any non-null event opens the drawer; its fields are not read.
        if (event != null) {
            openSideView();
        }

    }

    //设置门店名称、用户名称
    public void onEventMainThread(EventPostStoreLogin eventPostStoreLogin) {
        // Each name falls back to the no-data text on its own when null.
        if (eventPostStoreLogin != null) {
            if (eventPostStoreLogin.getStoreName() != null) {
                store_name.setText(eventPostStoreLogin.getStoreName());
            } else {
                store_name.setText(getString(R.string.current_no_data));
            }

            if (eventPostStoreLogin.getUserName() != null) {
                userName.setText(eventPostStoreLogin.getUserName());
            } else {
                userName.setText(getString(R.string.current_no_data));
            }
        }

    }

    /**
     * Time in milliseconds of the last back press that showed the exit hint; 0 makes the first
     * press show the hint.
     */
    private long exitTime = 0;

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back exits only on a second press within 2000 ms. Example: press at t=0 shows the toast
        // and sets exitTime; a press at t=1500 exits; a press at t=2500 instead shows the toast
        // again.
        boolean flag = false;
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                if ((System.currentTimeMillis() - exitTime) > 2000) {
                    ToastShowUtils.showToastMsg(MainActivity.this, "再按一次退出程序");
                    exitTime = System.currentTimeMillis();
                } else {
                    removeALLActivity(); // 结束程序
                }
                return true;

            // 新大陆设备扫码键：241、242
            } else if (NewMerchantApplication.getInstance().isNewLand() && (keyCode == 241 || keyCode == 242)
                    && isIDataScanKey) {
                getStoreStatusToCashier();
                return flag;

            // iData 设备扫码键：139、140、141
            } else if (NewMerchantApplication.getInstance().isIData() && (keyCode == 139 || keyCode == 140 || keyCode == 141)
                    && isIDataScanKey) {
                getStoreStatusToCashier();
                return flag;
            }
        }
        // All other keys, and key-up events, get the default handling.
        flag = super.onKeyDown(keyCode, event);
        return flag;
    }

    // 获取门店状态，调用扫码开单
    public void getStoreStatusToCashier() {
        // Opens scanning only for a store whose status is OPEN; with no store id on the user
        // nothing is requested.
        isIDataScanKey = false;
        String storeId = null;
        if(dataRepository.getUser() != null && dataRepository.getUser().getWorkingOrg() != null
                && TextUtil.isValid(dataRepository.getUser().getWorkingOrg().getId())) {
            storeId = dataRepository.getUser().getWorkingOrg().getId();
        }
        if(storeId != null) {
            showProgressDialog();
            dataRepository.getStoreById(storeId)
                    .map(new ServerResponseFunc<StoreDTO>())
                    .onErrorResumeNext(new HttpResponseFunc())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new RxSubscriber<StoreDTO>() {
                        @Override
                        public void onNext(StoreDTO store) {
                            super.onNext(store);
                            hideProgressDialog();
                            isIDataScanKey = true;
                            // For an open store the same API-level and camera checks as the
                            // cashier entry in OnClick apply; otherwise a toast asks for a change
                            // to the store status.
                            if(store.getStatus() == UpdateStoreStatusListDTO.StatusEnum.OPEN) {
                                if (Build.VERSION.SDK_INT < 23) {
                                    IntentStart.getInstance().startCashierScanActivity(MainActivity.this);
                                } else {
                                    if (mPermissionsChecker.lacksPermissions(PERMISSIONS)) {
                                        PermissionsActivity.startActivityForResult(MainActivity.this, REQUEST_CODE_SCAN, PERMISSIONS);
                                    } else {
                                        IntentStart.getInstance().startCashierScanActivity(MainActivity.this);
                                    }
                                }
                            } else {
                                MainActivity.this.showMessage(getString(R.string.please_change_store_status));
                            }
                        }

                        @Override
                        protected void onError(ApiException ex) {
                            super.onError(ex);
                            hideProgressDialog();
                            isIDataScanKey = true;
                        }
                    });
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops event delivery so the bus no longer holds this activity after it is destroyed.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Each request that calls this calls hideProgressDialog on both its result and its error path.
     */
    public void showProgressDialog() {
        MyDialogUtils.showLoadingDialog(this, getString(R.string.loading));
    }

    public void hideProgressDialog() {
        MyDialogUtils.closeLoadingDialog();
    }

    public void showMessage(String msg) {
        // Null texts are ignored, so callers can pass ex.message without checking it.
        if (msg != null) {
            ToastShowUtils.showToastMsg(this, msg);
        }
    }

    public void showErrorMessage(String msg) {
        if (msg != null) {
            ToastShowUtils.showToastErrorMsg(this, msg);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 没有权限
        if (resultCode == PermissionsActivity.PERMISSIONS_DENIED) {
            showMessage(getString(R.string.authorization_failure));
            return;
        }

        // Only the scan request continues, reopening the scan screen after permission was granted;
        // other request codes are ignored.
        if (requestCode == REQUEST_CODE_SCAN) {
            IntentStart.getInstance().startCashierScanActivity(this);
            return;
        }
    }

    //判断当前应用程序处于前台还是后台
    @Override
    public boolean isAPPBroughtToBackground(final Context context) {
        // Returns true when the top activity of the first task has the same class name as the
        // given context's class, and false otherwise or when no task is listed.
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningTaskInfo> tasks = am.getRunningTasks(1);
        if (!tasks.isEmpty()) {
            ComponentName topActivity = tasks.get(0).topActivity;
            if (topActivity.getClassName().equals(context.getClass().getName())) {
                return true;
            }
        }
        return false;
    }
    //查询选项数据
    private void queryOptions() {
        // Copies the recognised option keys into static fields of NewMerchantApplication. For
        // isAutoAcceptOrder and isStockUp only a value equal to TRUE ignoring case gives true, and
        // a null value gives false (TRUE or True give true, yes gives false). A key that is absent
        // leaves its field unchanged.
        dataRepository.queryOptions()
                .map(new ServerResponseFunc<List<OptionsDTO>>())
                .onErrorResumeNext(new HttpResponseFunc())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxSubscriber<List<OptionsDTO>>() {
                    @Override
                    public void onNext(List<OptionsDTO> response) {
                        super.onNext(response);
                        if (response != null && response.size() > 0) {
                            for(OptionsDTO options : response) {
                                if("fictitiousMemberId".equals(options.getKey())) {
                                    NewMerchantApplication.fictitiousMemberId = options.getValue();
                                }
                                if("fictitiousProductId".equals(options.getKey())) {
                                    NewMerchantApplication.fictitiousProductId = options.getValue();
                                }
                                if("storeSupportPayMethod".equals(options.getKey())) {
                                    NewMerchantApplication.storeSupportPayMethod = options.getValue();
                                }
                                if("isAutoAcceptOrder".equals(options.getKey())) {
                                    if(options.getValue() != null && options.getValue().toUpperCase().equals("TRUE")) {
                                        NewMerchantApplication.isAutoAcceptOrder = true;
                                    } else {
                                        NewMerchantApplication.isAutoAcceptOrder = false;
                                    }
                                }
                                //是否备货
                                if("isStockUp".equals(options.getKey())) {
                                    if (options.getValue() != null && options.getValue().toUpperCase().equals("TRUE")) {
                                        NewMerchantApplication.isStockUp = true;
                                    } else {
                                        NewMerchantApplication.isStockUp = false;
                                    }
                                }
                                if("isHomePayCodeEnabled".equals(options.getKey())) {
                                    if(StringUtils.isNotEmpty(options.getValue())) {

                                    }
                                }
                            }
                        }
                    }

                    @Override
                    protected void onError(ApiException ex) {
                        super.onError(ex);
                    }
                });
    }

    //查询等级  会员vip
    private void gradeVipGet() {
        // Stores the member-grade response in a static field as returned, so a null response
        // replaces an earlier value.
        dataRepository.gradeVipGet()
                .map(new ServerResponseFunc<MemberVipDTO>())
                .onErrorResumeNext(new HttpResponseFunc())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxSubscriber<MemberVipDTO>() {
                    @Override
                    public void onNext(MemberVipDTO response) {
                        super.onNext(response);
                        NewMerchantApplication.memberVipDTO = response;
                    }

                    @Override
                    protected void onError(ApiException ex) {
                        super.onError(ex);
                    }
                });
    }

    //查询商户中心信息，取第一条
    private void queryMerchantCenter() {
        // Keeps the first non-null entry; an empty or null list, or a null first entry, leaves the
        // earlier value in place.
        dataRepository.queryMerchantCenter()
                .map(new ServerResponseFunc<List<MerchantCenterDTO>>())
                .onErrorResumeNext(new HttpResponseFunc())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxSubscriber<List<MerchantCenterDTO>>() {
                    @Override
                    public void onNext(List<MerchantCenterDTO> response) {
                        super.onNext(response);
                        if (response != null && response.size() > 0 && response.get(0) != null) {
                            NewMerchantApplication.merchantCenterDTO = response.get(0);
                        }
                    }

                    @Override
                    protected void onError(ApiException ex) {
                        super.onError(ex);
                    }
                });
    }


    /**
     * 显示pop
     *
     * @param parent 位置要素
     */
    private void showPopWindow(View parent, String message) {
        // A new popup replaces popupWindow on each call; its message comes from the caller.
        View popupView = LayoutInflater.from(this).inflate(R.layout.pop_layout, null);
        TextView messageView = (TextView) popupView.findViewById(R.id.message);
        messageView.setText(message);
        popupWindow = new PopupWindow(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setContentView(popupView);
        // A background is set so that outside touches can dismiss the popup, together with
        // setOutsideTouchable.
        popupWindow.setBackgroundDrawable(new ColorDrawable(0x00000000));
        //设置点击窗口外边窗口消失
        popupWindow.setOutsideTouchable(true);
        popupWindow.setClippingEnabled(true);
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
            }
        });
        // Placed under the anchor and shifted 10 dp left, converted to pixels for the screen's
        // density.
        popupWindow.showAsDropDown(parent, -DensityUtil.dpToPx(this, 10), 0);
    }

}
