package com.talromex.gomorelibrary.update.core;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;

import com.talromex.gomorelibrary.R;
import com.talromex.gomorelibrary.update.callback.DownloadListener;
import com.talromex.gomorelibrary.update.core.http.FileCallBack;
import com.talromex.gomorelibrary.utils.ALog;
import com.talromex.gomorelibrary.view.sweetdialog.SweetAlertDialog;

import java.io.File;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * desc : 版本更新入口。
 * 调用方请求服务器最新版本并给出版本信息 -> 与本应用versionCode比较，有新版本时弹出更新框
 * -> 点击更新后下载apk(显示进度) -> 下载完成后通过VersionFileProvider交给系统安装。
 * 强制更新时更新框没有取消按钮，也不能点返回或外部关闭。
 */
public class UpdateChecker {

    private static final String APK_DIR = "apk";
    private static final String APK_NAME = "update.apk";
    private static final String APK_MIME_TYPE = "application/vnd.android.package-archive";

    private static boolean debug = false;

    private final Activity activity;
    private final OkHttpClient client = new OkHttpClient();

    private boolean forceUpdate;

    /**
     * 服务器上的最新版本
     */
    public static class VersionInfo {
        private final long versionCode;
        private final String versionName;
        private final String content;
        private final String downloadUrl;

        public VersionInfo(long versionCode, String versionName, String content, String downloadUrl) {
            this.versionCode = versionCode;
            this.versionName = versionName;
            this.content = content;
            this.downloadUrl = downloadUrl;
        }

        public long getVersionCode() {
            return versionCode;
        }

        public String getVersionName() {
            return versionName;
        }

        public String getContent() {
            return content;
        }

        public String getDownloadUrl() {
            return downloadUrl;
        }
    }

    public UpdateChecker(Activity activity) {
        this.activity = activity;
    }

    public static boolean isDebug() {
        return debug;
    }

    public static void setDebug(boolean isDebug) {
        debug = isDebug;
    }

    public UpdateChecker setForceUpdate(boolean forceUpdate) {
        this.forceUpdate = forceUpdate;
        return this;
    }

    /**
     * 服务器上的版本比本应用新时弹出更新框(主线程)
     *
     * @param versionInfo 服务器上的最新版本
     */
    public void check(VersionInfo versionInfo) {
        if (versionInfo.getVersionCode() > getAppVersionCode(activity)) {
            showUpdateDialog(versionInfo);
        }
    }

    /**
     * 本应用的versionCode
     */
    private static long getAppVersionCode(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            ALog.e("package not found: " + e.getMessage());
            return 0;
        }
    }

    private void showUpdateDialog(final VersionInfo versionInfo) {
        SweetAlertDialog dialog = new SweetAlertDialog(activity, SweetAlertDialog.NORMAL_TYPE)
                .setTitleText(activity.getString(R.string.update_checker_title,
                        versionInfo.getVersionName() == null ? "" : versionInfo.getVersionName()))
                .setContentText(versionInfo.getContent())
                .setConfirmText(activity.getString(R.string.update_checker_commit))
                .setCancelText(activity.getString(R.string.update_checker_cancel))
                .showCancelButton(!forceUpdate)
                .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sweetAlertDialog) {
                        downloadWithDialog(versionInfo.getDownloadUrl());
                    }
                });
        dialog.setCancelable(!forceUpdate);
        dialog.setCanceledOnTouchOutside(!forceUpdate);
        dialog.show();
    }

    /**
     * 下载apk并显示进度，成功后安装；失败时提示重试
     */
    private void downloadWithDialog(final String downloadUrl) {
        final SweetAlertDialog progressDialog = new SweetAlertDialog(activity, SweetAlertDialog.PROGRESS_TYPE)
                .setTitleText(activity.getString(R.string.update_checker_downloading))
                .setContentText(activity.getString(R.string.update_checker_progress, 0));
        progressDialog.show();
        downloadAPK(downloadUrl, new DownloadListener() {
            @Override
            public void onCheckerDownloading(int total) {
                progressDialog.setContentText(activity.getString(R.string.update_checker_progress, total));
            }

            @Override
            public void onCheckerDownloadSuccess(File file) {
                progressDialog.dismiss();
                installApk(activity, file);
            }

            @Override
            public void onCheckerDownloadFail() {
                progressDialog.dismiss();
                SweetAlertDialog failDialog = new SweetAlertDialog(activity, SweetAlertDialog.ERROR_TYPE)
                        .setContentText(activity.getString(R.string.update_checker_download_fail))
                        .setConfirmText(activity.getString(R.string.update_checker_retry))
                        .setCancelText(activity.getString(R.string.update_checker_cancel))
                        .showCancelButton(!forceUpdate)
                        .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                            @Override
                            public void onClick(SweetAlertDialog sweetAlertDialog) {
                                downloadWithDialog(downloadUrl);
                            }
                        });
                failDialog.setCancelable(!forceUpdate);
                failDialog.setCanceledOnTouchOutside(!forceUpdate);
                failDialog.show();
            }
        });
    }

    /**
     * 下载apk到 外部缓存目录/apk/update.apk，回调在主线程
     *
     * @param downloadUrl
     * @param listener
     */
    public void downloadAPK(String downloadUrl, final DownloadListener listener) {
        ALog.e("download apk: " + downloadUrl);
        String path = new File(activity.getExternalCacheDir(), APK_DIR).getAbsolutePath();
        Request request = new Request.Builder().url(downloadUrl).get().build();
        client.newCall(request).enqueue(new FileCallBack(path, APK_NAME) {
            @Override
            public void onDownloading(int progress) {
                listener.onCheckerDownloading(progress);
            }

            @Override
            public void onDownloadFailed() {
                listener.onCheckerDownloadFail();
            }

            @Override
            public void onSuccess(File file, Call call, Response response) {
                listener.onCheckerDownloadSuccess(file);
            }
        });
    }

    /**
     * 交给系统安装apk，7.0及以上通过VersionFileProvider提供content uri
     *
     * @param context
     * @param file
     */
    public static void installApk(Context context, File file) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        Uri uri;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            uri = VersionFileProvider.getUriForFile(context, context.getPackageName() + ".versionProvider", file);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        } else {
            uri = Uri.fromFile(file);
        }
        intent.setDataAndType(uri, APK_MIME_TYPE);
        context.startActivity(intent);
    }
}
