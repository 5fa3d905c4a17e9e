package com.talromex.gomorelibrary.update.core;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import com.talromex.gomorelibrary.R;
import com.talromex.gomorelibrary.update.callback.APKDownloadListener;
import com.talromex.gomorelibrary.update.callback.CommitClickListener;
import com.talromex.gomorelibrary.update.callback.DialogDismissListener;
import com.talromex.gomorelibrary.update.callback.DownloadListener;
import com.talromex.gomorelibrary.update.core.http.FileCallBack;
import com.talromex.gomorelibrary.update.core.http.HttpHeaders;
import com.talromex.gomorelibrary.update.core.http.HttpParams;
import com.talromex.gomorelibrary.update.core.http.HttpRequestMethod;
import com.talromex.gomorelibrary.utils.ALog;
import com.talromex.gomorelibrary.view.sweetdialog.SweetAlertDialog;

import org.json.JSONObject;

import java.io.File;
import java.io.IOException;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * desc : 版本更新入口。
 * 请求服务器最新版本 -> 由调用方解析出版本信息 -> 与本应用versionCode比较，有新版本时弹出更新框
 * -> 点击更新后下载apk(显示进度) -> 下载完成后通过VersionFileProvider交给系统安装。
 * 强制更新时更新框没有取消按钮，也不能点返回或外部关闭。
 */
public class UpdateChecker {

    private static final String APK_DIR = "apk";
    private static final String APK_NAME = "update.apk";
    private static final String APK_MIME_TYPE = "application/vnd.android.package-archive";
    private static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");

    private static boolean debug = false;

    private final Activity activity;
    private final OkHttpClient client = new OkHttpClient();
    private final Handler handler = new Handler(Looper.getMainLooper());

    private String requestUrl;
    private HttpRequestMethod requestMethod = HttpRequestMethod.GET;
    private HttpParams requestParams = new HttpParams();
    private HttpHeaders httpHeaders = new HttpHeaders();
    private boolean forceUpdate;

    private CommitClickListener commitClickListener;
    private DialogDismissListener dialogDismissListener;
    private APKDownloadListener apkDownloadListener;

    /**
     * 版本请求回调
     */
    public interface RequestVersionListener {
        /**
         * 请求成功(主线程)
         *
         * @param result 服务器返回的内容
         * @return 解析出的最新版本信息，没有版本信息时返回null
         */
        VersionInfo onRequestVersionSuccess(String result);

        /**
         * 请求失败(主线程)
         *
         * @param message
         */
        void onRequestVersionFailure(String message);
    }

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

    public UpdateChecker setRequestUrl(String requestUrl) {
        this.requestUrl = requestUrl;
        return this;
    }

    public UpdateChecker setRequestMethod(HttpRequestMethod requestMethod) {
        this.requestMethod = requestMethod;
        return this;
    }

    public UpdateChecker setRequestParams(HttpParams requestParams) {
        this.requestParams = requestParams;
        return this;
    }

    public UpdateChecker setHttpHeaders(HttpHeaders httpHeaders) {
        this.httpHeaders = httpHeaders;
        return this;
    }

    public UpdateChecker setForceUpdate(boolean forceUpdate) {
        this.forceUpdate = forceUpdate;
        return this;
    }

    public UpdateChecker setCommitClickListener(CommitClickListener commitClickListener) {
        this.commitClickListener = commitClickListener;
        return this;
    }

    public UpdateChecker setDialogDismissListener(DialogDismissListener dialogDismissListener) {
        this.dialogDismissListener = dialogDismissListener;
        return this;
    }

    public UpdateChecker setApkDownloadListener(APKDownloadListener apkDownloadListener) {
        this.apkDownloadListener = apkDownloadListener;
        return this;
    }

    /**
     * 请求服务器最新版本，比本应用新时弹出更新框
     *
     * @param listener 解析服务器返回的版本信息
     */
    public void check(final RequestVersionListener listener) {
        Request request = buildRequest();
        ALog.e("request version: " + request.url());
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, final IOException e) {
                ALog.e("request version failure: " + e.getMessage());
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        listener.onRequestVersionFailure(e.getMessage());
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                final boolean successful = response.isSuccessful();
                final String result = response.body().string();
                final String message = response.message();
                ALog.e("request version result: " + result);
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (!successful) {
                            listener.onRequestVersionFailure(message);
                            return;
                        }
                        VersionInfo versionInfo = listener.onRequestVersionSuccess(result);
                        if (versionInfo != null && versionInfo.getVersionCode() > getAppVersionCode(activity)) {
                            showUpdateDialog(versionInfo);
                        }
                    }
                });
            }
        });
    }

    private Request buildRequest() {
        Request.Builder builder = new Request.Builder();
        for (Map.Entry<String, String> header : httpHeaders.entrySet()) {
            builder.addHeader(header.getKey(), header.getValue());
        }
        switch (requestMethod) {
            case POST:
                FormBody.Builder formBuilder = new FormBody.Builder();
                for (Map.Entry<String, Object> param : requestParams.entrySet()) {
                    formBuilder.add(param.getKey(), String.valueOf(param.getValue()));
                }
                builder.url(requestUrl).post(formBuilder.build());
                break;
            case POSTJSON:
                String json = new JSONObject(requestParams).toString();
                builder.url(requestUrl).post(RequestBody.create(JSON, json));
                break;
            default:
                HttpUrl.Builder urlBuilder = HttpUrl.parse(requestUrl).newBuilder();
                for (Map.Entry<String, Object> param : requestParams.entrySet()) {
                    urlBuilder.addQueryParameter(param.getKey(), String.valueOf(param.getValue()));
                }
                builder.url(urlBuilder.build()).get();
                break;
        }
        return builder.build();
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
                        if (commitClickListener != null) {
                            commitClickListener.onCommitClick();
                        }
                        downloadWithDialog(versionInfo.getDownloadUrl());
                    }
                });
        dialog.setCancelable(!forceUpdate);
        dialog.setCanceledOnTouchOutside(!forceUpdate);
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                if (dialogDismissListener != null) {
                    dialogDismissListener.dialogDismiss(dialogInterface);
                }
            }
        });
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
                if (apkDownloadListener != null) {
                    apkDownloadListener.onDownloading(total);
                }
            }

            @Override
            public void onCheckerDownloadSuccess(File file) {
                progressDialog.dismiss();
                if (apkDownloadListener != null) {
                    apkDownloadListener.onDownloadSuccess(file);
                }
                installApk(activity, file);
            }

            @Override
            public void onCheckerDownloadFail() {
                progressDialog.dismiss();
                if (apkDownloadListener != null) {
                    apkDownloadListener.onDownloadFail();
                }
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
