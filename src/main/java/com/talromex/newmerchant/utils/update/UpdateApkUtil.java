package com.talromex.newmerchant.utils.update;

import android.app.Activity;
import android.os.Build;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.talromex.gomorelibrary.update.core.UpdateChecker;
import com.talromex.gomorelibrary.update.core.http.HttpHeaders;
import com.talromex.gomorelibrary.update.core.http.HttpParams;
import com.talromex.gomorelibrary.update.core.http.HttpRequestMethod;
import com.talromex.gomorelibrary.utils.ALog;
import com.talromex.newmerchant.BuildConfig;
import com.talromex.newmerchant.base.Constant;
import com.talromex.newmerchant.data.local.PreferencesManager;
import com.talromex.newmerchant.data.remote.bean.WrapperResponseEntity;
import com.talromex.newmerchant.data.remote.retrofit.RetrofitManager;
import com.talromex.newmerchant.model.swagger.AppVersionDTO;
import com.talromex.newmerchant.model.swagger.LoginResponse;

/**
 * Offers the newest version of the app: asks the server for the latest version, and when it is
 * newer than the installed one shows the update dialog, downloads the apk and hands it to the
 * installer (all done by UpdateChecker).
 */
public class UpdateApkUtil {

    /** Path of the latest-version query on the business server. */
    private static final String VERSION_PATH = "newretail/api/sys/app/version/getLastest";
    /** App type this client is registered under on the server. */
    private static final String APP_TYPE = "manageAndroid";

    private final Activity activity;

    public UpdateApkUtil(Activity activity) {
        this.activity = activity;
    }

    /**
     * @param forceUpdate when true the dialog has no cancel button and cannot be dismissed
     */
    public void showUpdateApk(boolean forceUpdate) {
        HttpParams params = new HttpParams();
        params.put("type", APP_TYPE);
        params.put("version", String.valueOf(BuildConfig.VERSION_CODE));
        params.put("osVersion", Build.VERSION.RELEASE);

        HttpHeaders headers = new HttpHeaders();
        LoginResponse loginResponse = PreferencesManager.getInstance(activity).getLoginResponse();
        if (loginResponse != null && !TextUtils.isEmpty(loginResponse.getAccessToken())) {
            headers.put("access-token", loginResponse.getAccessToken());
        }
        if (!TextUtils.isEmpty(Constant.COMPANY_CODE)) {
            headers.put("tenantId", Constant.COMPANY_CODE);
        }

        new UpdateChecker(activity)
                .setRequestUrl(System.getProperty(RetrofitManager.HOST_PROPERTY, BuildConfig.HOST) + VERSION_PATH)
                .setRequestMethod(HttpRequestMethod.GET)
                .setRequestParams(params)
                .setHttpHeaders(headers)
                .setForceUpdate(forceUpdate)
                .check(new UpdateChecker.RequestVersionListener() {
                    @Override
                    public UpdateChecker.VersionInfo onRequestVersionSuccess(String result) {
                        Gson gson = new GsonBuilder().setDateFormat("yyyy-MM-dd HH:mm:ss").create();
                        WrapperResponseEntity<AppVersionDTO> response = gson.fromJson(result,
                                new TypeToken<WrapperResponseEntity<AppVersionDTO>>() {
                                }.getType());
                        AppVersionDTO version = response == null ? null : response.getData();
                        if (version == null || version.getVersionCode() == null || TextUtils.isEmpty(version.getDownloadUrl())) {
                            return null;
                        }
                        return new UpdateChecker.VersionInfo(version.getVersionCode(), version.getVersionName(),
                                version.getDesciption(), version.getDownloadUrl());
                    }

                    @Override
                    public void onRequestVersionFailure(String message) {
                        ALog.e("version request failed: " + message);
                    }
                });
    }
}
