/*
 * Streams an OkHttp response body into a file named `name` inside directory `path` and reports
 * progress, success and failure to subclasses. OkHttp calls onFailure or onResponse on a
 * background thread. Each result is posted through a Handler bound to the main looper, so the
 * three abstract hooks always run on the UI thread. A subclass only implements those hooks and
 * hands the instance to an OkHttp call's enqueue.
 */
package com.talromex.gomorelibrary.update.core.http;

import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

public abstract class FileCallBack implements Callback {
    private String path;    //文件所要保存的路径
    private String name;    //文件保存时的名字
    /**
     * Bound to the main looper so every posted hook runs on the UI thread, not on the OkHttp
     * worker thread.
     */
    private Handler handler;

    public FileCallBack(String path, String name) {
        this.path = path;
        this.name = name;
        handler = new Handler(Looper.getMainLooper());
    }

    public abstract void onDownloading(int progress);

    public abstract void onDownloadFailed();

    public abstract void onSuccess(File file, Call call, Response response);

    /**
     * Network-level failure, such as no connection or a cancelled call; no file is touched.
     */
    @Override
    public void onFailure(Call call, IOException e) {
        //文件下载失败
        handler.post(new Runnable() {
            @Override
            public void run() {
                onDownloadFailed();
            }
        });
    }

    @Override
    public void onResponse(Call call, Response response) throws IOException {
        InputStream is = null;
        byte[] buf = new byte[2048];
        int len = 0;
        FileOutputStream fos = null;
        // 储存下载文件的目录

        File pathFile = new File(path);
        // The result of mkdirs is not checked; if the directory cannot be made, opening the file
        // later throws and the catch below reports failure.
        if (!pathFile.exists()) {
            pathFile.mkdirs();
        }

        long sum = 0;
        try {// 下载文件
            is = response.body().byteStream();
            // A non-2xx status is turned into an exception so that the same catch block reports it
            // through onDownloadFailed.
            if (!response.isSuccessful()) {
                throw new IOException("HTTP " + response.code());
            }
            final long total = response.body().contentLength();
            File file = new File(path, name);
            // Either branch leaves FileOutputStream to create or truncate the file, so each
            // download starts from an empty file.
            if (file.exists()) {
                file.delete();
            } else {
                file.createNewFile();
            }
            fos = new FileOutputStream(file);
            while ((len = is.read(buf)) != -1) {
                fos.write(buf, 0, len);
                sum += len;
                // Percentage of bytes received, truncated to an int. For example, with sum 1024
                // and total 4096 this gives 25. One progress post is made per chunk of up to 2048
                // bytes read.
                final int progress = (int) (sum * 1.0f / total * 100);
                // 下载中
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        onDownloading(progress);
                    }
                });
            }
            fos.flush();
            // 下载完成
            final File finalFile = file;
            handler.post(new Runnable() {
                @Override
                public void run() {
                    // The call and response are passed through to the subclass, although the body
                    // has already been fully read at this point.
                    onSuccess(finalFile, call, response);
                }
            });
        } catch (Exception e) {
            // Any exception from reading, writing or the status check is reported as a single
            // failure with no detail.
            handler.post(new Runnable() {
                @Override
                public void run() {
                    onDownloadFailed();
                }
            });
        } finally {
            // Both streams are closed separately, so a failure closing one still lets the other
            // close; close errors are ignored.
            try {
                if (is != null)
                    is.close();
            } catch (IOException e) {
            }
            try {
                if (fos != null)
                    fos.close();
            } catch (IOException e) {
            }
        }
    }
}
