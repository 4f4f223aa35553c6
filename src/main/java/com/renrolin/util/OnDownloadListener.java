package com.renrolin.util;

import java.io.File;

/**
 * 用于文件下载回调的接口
 */
public interface OnDownloadListener {
    /**
     * 下载之前的回调方法
     */
    void onStart();

    /**
     * 下载过程中的回调方法，用于记录当前的下载进度
     * @param progress
     */
    void onProgress(int progress);

    /**
     * 下载成功后的回调方法，返回下载后的文件
     * @param file
     */
    void onFinish(File file);

    /**
     * 下载失败后的回调方法
     */
    void onError();
}
