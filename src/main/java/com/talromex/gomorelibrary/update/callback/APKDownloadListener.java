package com.talromex.gomorelibrary.update.callback;

import java.io.File;

/**
 * desc   : apk下载回调
 */
public interface APKDownloadListener {
    /**
     * 下载中
     *
     * @param total
     */
    void onDownloading(int total);

    /**
     * 下载成功
     *
     * @param file
     */

    void onDownloadSuccess(File file);
    /**
     * 下载失败
     */
    void onDownloadFail();
}
