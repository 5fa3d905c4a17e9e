/*
 * Application subclass that the rest of the app reaches through getInstance. It starts a
 * two-process daemon in attachBaseContext, which Android calls before onCreate. In onCreate it
 * initialises the third-party SDKs, caches the display metrics and builds the Dagger data
 * repository component. Public static fields hold app-wide state shared across screens, such as
 * the shopping cart list and the current member and merchant data. It also keeps a list of open
 * activities that callers register and finish through the add and remove methods.
 */
package com.talromex.newmerchant;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.os.SystemProperties;
import android.support.multidex.MultiDexApplication;
import android.util.DisplayMetrics;

import cn.jpush.android.api.JPushInterface;

import com.talromex.newmerchant.base.Constant;
import com.talromex.newmerchant.base.wxconfig.ConfigFactory;
import com.talromex.newmerchant.data.ApplicationModule;
import com.talromex.newmerchant.data.DaggerDataRepositoryComponent;
import com.talromex.newmerchant.data.DataRepositoryComponent;
import com.talromex.newmerchant.model.swagger.MemberVipDTO;
import com.talromex.newmerchant.model.swagger.MerchantCenterDTO;
import com.talromex.newmerchant.model.swagger.StoreProductDTO;
import com.talromex.newmerchant.protectprocess.Receiver1;
import com.talromex.newmerchant.protectprocess.Receiver2;
import com.talromex.newmerchant.protectprocess.Service1;
import com.talromex.newmerchant.protectprocess.Service2;
import com.iflytek.cloud.SpeechUtility;
import com.marswin89.marsdaemon.DaemonClient;
import com.marswin89.marsdaemon.DaemonConfigurations;
import com.tencent.bugly.crashreport.CrashReport;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import main.ocr.com.imagetranslator.ImageTranslator;

public class NewMerchantApplication extends MultiDexApplication {

    /**
     * Assigned in onCreate, so getInstance returns null before the application has been created.
     */
    private static NewMerchantApplication mInstance;

    /**
     * App-wide cart shared by every screen; the two cart total methods below read it directly.
     */
    public static List<StoreProductDTO> shoppingCarProductList = new ArrayList<StoreProductDTO>();
    public static String fictitiousMemberId = null;
    public static String fictitiousProductId = null;
    public static String storeSupportPayMethod = null;
    public static MemberVipDTO memberVipDTO = null;
    public static MerchantCenterDTO merchantCenterDTO = null;
    public static boolean isAutoAcceptOrder = false;
    public static boolean isStockUp = false;

    public static NewMerchantApplication getInstance() {
        return mInstance;
    }

    // 全局的activity集合，用来在程序退出时好关闭程序
    private List<Activity> activityList;

    // 重用数据仓库
    private DataRepositoryComponent mRepositoryComponent;

    /**
     * Static and filled in onCreate; getDisplayMetrics returns null before that.
     */
    private static DisplayMetrics displayMetrics;

    //守护进程
    private DaemonClient mDaemonClient;

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // attachBaseContext runs before onCreate, so the daemon client exists before any other
        // field is set.
        mDaemonClient = new DaemonClient(createDaemonConfigurations());
        mDaemonClient.onAttachBaseContext(base);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Set before initConfig so that code run during SDK setup can already use getInstance.
        mInstance = this;
        initConfig();
        displayMetrics = getResources().getDisplayMetrics();
        activityList = new ArrayList<>();
        mRepositoryComponent = DaggerDataRepositoryComponent.builder()
                .applicationModule(new ApplicationModule(getApplicationContext()))
                .build();
    }

    /**
     * 初始化基本配置
     */
    private void initConfig() {
        // valueOf throws IllegalArgumentException if the build's PROJECTNAME matches no
        // ProjectType constant, which would stop startup.
        Constant.PROJECTNAME = Constant.ProjectType.valueOf(BuildConfig.PROJECTNAME);
        ConfigFactory.getInstance().getConfig();
        initXunFei();
        initTencentBugly();
        initJPush();
        ImageTranslator.getInstance().init(this);
    }

    /**
     * 初始化语音识别引擎
     */
    private void initXunFei() {
        SpeechUtility.createUtility(getApplicationContext(), "appid=YOUR_IFLYTEK_APPID");
    }

    /**
     * 初始化腾讯前台crash上报
     */
    private void initTencentBugly() {
        CrashReport.initCrashReport(getApplicationContext(), "YOUR_BUGLY_APP_ID", false);
    }


    /**
     * 初始化 jPush
     */
    private void initJPush() {
        // JPush debug output is enabled regardless of BuildConfig.DEBUG.
        JPushInterface.setDebugMode(true);
        JPushInterface.init(getApplicationContext());
    }


    /**
     * Skipping duplicates keeps one entry per activity; the list stays in registration order, so
     * the last entry is the most recently added.
     */
    public void addActivity(Activity activity) {
        // 判断当前集合中不存在该Activity
        if (!activityList.contains(activity)) {
            activityList.add(activity);
        }
    }

    /**
     * Only registered activities are finished; an unregistered one is left untouched.
     */
    public void removeActivity(Activity activity) {
        if (activityList.contains(activity)) {
            activityList.remove(activity);
            activity.finish();
        }
    }

    public void removeLastActivity() {
        removeNumActivity(1);
    }

    /**
     * When num is at least the list size, all activities are finished instead. Example with three
     * entries and num 1: the entry at index 2 is removed, and then finish is called on the entry
     * now last, at index 1.
     */
    public void removeNumActivity(int num) {
        if (num < activityList.size()) {
            for (int i = 0; i < num; i++) {
                if (activityList.size() >= 1) {
                    activityList.remove(activityList.size() - 1);
                    activityList.get(activityList.size() - 1).finish();
                }
            }
        } else {
            removeALLActivity();
        }
    }

    /**
     * Finishes every registered activity but leaves their entries in the list.
     */
    public void removeALLActivity() {
        for (Activity activity : activityList) {
            activity.finish();
        }
    }

    /**
     * 获取VersionName
     */
    public String getVersionName() {
        // Returns "1.0.0" if the package lookup throws.
        try {
            String version = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
            return version;
        } catch (Exception e) {
            return "1.0.0";
        }
    }

    /**
     * 获取Application持有的唯一一个数据仓库实例。
     */
    public DataRepositoryComponent getRepositoryComponent() {
        return mRepositoryComponent;
    }

    public static DisplayMetrics getDisplayMetrics() {
        return displayMetrics;
    }

    /**
     * Pairs each named process with a service and a receiver class; the listener receives the
     * daemon's lifecycle events.
     */
    private DaemonConfigurations createDaemonConfigurations() {
        DaemonConfigurations.DaemonConfiguration configuration1 = new DaemonConfigurations.DaemonConfiguration(
                "com.talromex.newmerchant:process1",
                Service1.class.getCanonicalName(),
                Receiver1.class.getCanonicalName());
        DaemonConfigurations.DaemonConfiguration configuration2 = new DaemonConfigurations.DaemonConfiguration(
                "com.talromex.newmerchant:process2",
                Service2.class.getCanonicalName(),
                Receiver2.class.getCanonicalName());
        DaemonConfigurations.DaemonListener daemonListener = new MyDaemonListener();
        return new DaemonConfigurations(configuration1, configuration2, daemonListener);
    }

    /**
     * The listener's callbacks do nothing. The brand checks use case-sensitive substring matches:
     * the first reads the ro.product.brand system property, and the other two read Build.BRAND.
     */
    class MyDaemonListener implements DaemonConfigurations.DaemonListener { @Override public void onPersistentStart(Context context) { } @Override public void onDaemonAssistantStart(Context context) { } @Override public void onWatchDaemonDaed() { } } public boolean isSunMi() { return SystemProperties.get("ro.product.brand").contains("SUNMI"); } public boolean isIData() { return Build.BRAND.contains("alps"); } public boolean isNewLand() { return Build.BRAND.contains("Newland"); }


    /**
     * 获取本地购物车商品总数
     */
    public BigDecimal getLocalShoppingCarNum() {
        // A null list gives zero, and items with a null quantity are skipped. For example,
        // quantities 2, null and 3 sum to 5.
        BigDecimal shoppingCarNum = new BigDecimal(0);
        if (shoppingCarProductList == null) {
            return shoppingCarNum;
        } else {
            for (StoreProductDTO storeProductDTO : shoppingCarProductList) {
                if (storeProductDTO.getProductNum() != null) {
                    shoppingCarNum = shoppingCarNum.add(storeProductDTO.getProductNum());
                }
            }
            return shoppingCarNum;
        }
    }

    /**
     * 获取本地购物车商品总金额
     */
    public BigDecimal getLocalShoppingCarTotal() {
        // Only items with both a price and a quantity count. For example, price 3.50 times 2 plus
        // an item with a null price gives 7.00.
        BigDecimal shoppingCarTotal = new BigDecimal(0);
        if (shoppingCarProductList == null) {
            return shoppingCarTotal;
        } else {
            for (StoreProductDTO storeProductDTO : shoppingCarProductList) {
                if (storeProductDTO.getSellPrice() != null && storeProductDTO.getProductNum() != null) {
                    BigDecimal productTotal = storeProductDTO.getSellPrice().multiply(storeProductDTO.getProductNum());
                    shoppingCarTotal = shoppingCarTotal.add(productTotal);
                }
            }
            return shoppingCarTotal;
        }
    }
}
