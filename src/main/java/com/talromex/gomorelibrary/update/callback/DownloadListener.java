package com.talromex.gomorelibrary.update.callback;

import java.io.File;

/**
 * desc   : apk下载回调
 */
public interface DownloadListener {
    /**
     * 下载中
     *
     * @param total
     */
    void onCheckerDownloading(int total);

    /**
     * 下载成功
     *
     * @param file
     */

    void onCheckerDownloadSuccess(File file);
    /**
     * 下载失败
     */
    void onCheckerDownloadFail();
}
