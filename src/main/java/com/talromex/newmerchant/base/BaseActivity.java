package com.talromex.newmerchant.base;

import android.app.ActivityManager;
import android.app.Fragment;
import android.app.FragmentTransaction;
import android.content.ComponentName;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

import com.talromex.newmerchant.NewMerchantApplication;
import com.talromex.newmerchant.R;
import com.talromex.newmerchant.view.ActionBarTitle;

import java.util.List;

import butterknife.ButterKnife;

/**
 * Activity 基类。onCreate 依次：登记到 Application 的 activity 集合、setContentView(getLayoutView())、
 * 绑定 ButterKnife、取出标题栏、initializeDependencyInjector()、initalizeViewData()、initalizeViews()。
 * 布局中 id 为 action_bar_title 的标题栏：点左边关闭界面，点右边回调 onRightIconClick()。
 * 界面里承载的 BaseFragment 放在布局中 id 为 fragment_container 的容器里。
 */
public abstract class BaseActivity extends FragmentActivity implements ActionBarTitle.ActionBarTitleClickListener {

    /**
     * 标题栏，布局里没有时为 null
     */
    protected ActionBarTitle mActionBarTitle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        NewMerchantApplication.getInstance().addActivity(this);
        setContentView(getLayoutView());
        ButterKnife.bind(this);
        mActionBarTitle = findViewById(R.id.action_bar_title);
        if (mActionBarTitle != null) {
            mActionBarTitle.setClickListener(this);
        }
        initializeDependencyInjector();
        initalizeViewData();
        initalizeViews();
    }

    /**
     * 界面布局
     */
    protected abstract int getLayoutView();

    /**
     * 注入依赖
     */
    protected abstract void initializeDependencyInjector();

    /**
     * 初始化数据，在 initalizeViews 之前调用
     */
    protected void initalizeViewData() {
    }

    /**
     * 初始化界面
     */
    protected abstract void initalizeViews();

    /**
     * 用 fragment 替换容器 fragment_container 中的内容
     */
    protected void replaceFragment(Fragment fragment, boolean addToBackStack, String tag) {
        FragmentTransaction transaction = getFragmentManager().beginTransaction();
        transaction.replace(R.id.fragment_container, fragment, tag);
        if (addToBackStack) {
            transaction.addToBackStack(tag);
        }
        transaction.commit();
    }

    @Override
    public void onLeftIconClick() {
        finish();
    }

    @Override
    public void onRightIconClick() {
    }

    /**
     * 结束程序：关闭 Application 登记的所有 Activity
     */
    public void removeALLActivity() {
        NewMerchantApplication.getInstance().removeALLActivity();
    }

    /**
     * 该 context 所属的 Activity 是否正在前台(位于任务栈顶)
     */
    public boolean isAPPBroughtToBackground(final Context context) {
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

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(this);
        NewMerchantApplication.getInstance().removeActivity(this);
    }
}
