package com.talromex.newmerchant.utils.update;

import android.app.Activity;
import android.os.Build;
import android.text.TextUtils;

import com.talromex.gomorelibrary.update.core.UpdateChecker;
import com.talromex.gomorelibrary.utils.ALog;
import com.talromex.newmerchant.BuildConfig;
import com.talromex.newmerchant.NewMerchantApplication;
import com.talromex.newmerchant.data.remote.retrofit.HttpResponseFunc;
import com.talromex.newmerchant.data.remote.retrofit.RxSubscriber;
import com.talromex.newmerchant.data.remote.retrofit.ServerResponseFunc;
import com.talromex.newmerchant.exception.ApiException;
import com.talromex.newmerchant.model.swagger.AppVersionDTO;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Offers the newest version of the app: asks the server for the latest version, and when it is
 * newer than the installed one shows the update dialog, downloads the apk and hands it to the
 * installer (all done by UpdateChecker).
 */
public class UpdateApkUtil {

    /** App type this client is registered under on the server. */
    private static final String APP_TYPE = "manageAndroid";

    /**
     * Context for the update dialog that UpdateChecker shows.
     */
    private final Activity activity;

    public UpdateApkUtil(Activity activity) {
        this.activity = activity;
    }

    /**
     * @param forceUpdate when true the dialog has no cancel button and cannot be dismissed
     */
    public void showUpdateApk(final boolean forceUpdate) {
        // Sends the installed version code and the Android release to the server. The request runs
        // on an io thread, and the result comes back on the main thread because a dialog may be
        // shown.
        NewMerchantApplication.getInstance().getRepositoryComponent().getDataRepository()
                .version(APP_TYPE, String.valueOf(BuildConfig.VERSION_CODE), Build.VERSION.RELEASE)
                .map(new ServerResponseFunc<>())
                .onErrorResumeNext(new HttpResponseFunc())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxSubscriber<AppVersionDTO>() {
                    @Override
                    public void onNext(AppVersionDTO version) {
                        // An answer without a version code or a download url means there is
                        // nothing to offer. The user is not told.
                        if (version == null || version.getVersionCode() == null || TextUtils.isEmpty(version.getDownloadUrl())) {
                            return;
                        }
                        new UpdateChecker(activity).setForceUpdate(forceUpdate)
                                .check(new UpdateChecker.VersionInfo(version.getVersionCode(), version.getVersionName(),
                                        version.getDesciption(), version.getDownloadUrl()));
                    }

                    @Override
                    protected void onError(ApiException ex) {
                        // A failed check is only logged. The app carries on without an update
                        // prompt.
                        ALog.e("version request failed: " + ex.getMessage());
                    }
                });
    }
}
