/*
 * Callers start it with startActivityForResult. initalizeViews reads the permission array back and
 * asks the system only when PermissionsChecker reports a missing permission. Otherwise it finishes
 * as granted without showing any dialog. The system's answer arrives in
 * onRequestPermissionsResult, and every path ends in finishWithResult.
 */
package com.talromex.newmerchant.module.system;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;

import com.talromex.newmerchant.R;
import com.talromex.newmerchant.base.BaseActivity;
import com.talromex.newmerchant.utils.PermissionsChecker;

/**
 * 权限申请页: 向系统申请调用方传入的权限, 结束时以 PERMISSIONS_GRANTED 或 PERMISSIONS_DENIED
 * 作为结果码返回给调用方的 onActivityResult(调用方把结果码 1 当作被拒绝)。
 */
public class PermissionsActivity extends BaseActivity {

    public static final int PERMISSIONS_GRANTED = 0; // 权限授权
    public static final int PERMISSIONS_DENIED = 1;  // 权限拒绝

    private static final int PERMISSION_REQUEST_CODE = 0; // 向系统申请权限的请求码
    private static final String EXTRA_PERMISSIONS = "permissions";

    /**
     * 启动权限申请页
     *
     * @param activity    调用方, 结果回到它的 onActivityResult
     * @param requestCode 调用方的请求码
     * @param permissions 要申请的权限
     */
    public static void startActivityForResult(Activity activity, int requestCode, String... permissions) {
        Intent intent = new Intent(activity, PermissionsActivity.class);
        intent.putExtra(EXTRA_PERMISSIONS, permissions);
        // The permissions travel as a String[] extra under EXTRA_PERMISSIONS. requestCode only
        // identifies this call in the caller's onActivityResult.
        ActivityCompat.startActivityForResult(activity, intent, requestCode, null);
    }

    @Override
    protected int getLayoutView() {
        return R.layout.activity_permissions;
    }

    @Override
    protected void initializeDependencyInjector() {
    }

    @Override
    protected void initalizeViews() {
        String[] permissions = getIntent().getStringArrayExtra(EXTRA_PERMISSIONS);
        if (new PermissionsChecker(this).lacksPermissions(permissions)) {
            ActivityCompat.requestPermissions(this, permissions, PERMISSION_REQUEST_CODE);
        } else {
            finishWithResult(PERMISSIONS_GRANTED);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Answers to any other request code are ignored, and the activity stays open.
        if (requestCode != PERMISSION_REQUEST_CODE) {
            return;
        }
        if (hasAllPermissionsGranted(grantResults)) {
            finishWithResult(PERMISSIONS_GRANTED);
        } else {
            finishWithResult(PERMISSIONS_DENIED);
        }
    }

    /**
     * 全部授权才算授权; 申请被打断时 grantResults 为空, 算作拒绝
     */
    private boolean hasAllPermissionsGranted(int[] grantResults) {
        if (grantResults.length == 0) {
            return false;
        }
        // A single denied entry is enough to fail. For example, [GRANTED, DENIED] gives false.
        for (int grantResult : grantResults) {
            if (grantResult == PackageManager.PERMISSION_DENIED) {
                return false;
            }
        }
        return true;
    }

    /**
     * 不等系统回应就返回时也按拒绝处理, 免得调用方把 RESULT_CANCELED(0) 当作已授权
     */
    @Override
    public void onBackPressed() {
        finishWithResult(PERMISSIONS_DENIED);
    }

    private void finishWithResult(int resultCode) {
        // setResult must come before finish for the code to reach the caller.
        setResult(resultCode);
        finish();
    }
}
