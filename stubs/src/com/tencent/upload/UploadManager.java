/*
 * Stand-in for the Tencent cloud upload SDK (not served by Maven Central). The app only creates
 * upload managers and hands them around; the uploads themselves go through
 * com.tencent.cos.COSClient, which stores them on this machine.
 */
package com.tencent.upload;

import android.content.Context;

public class UploadManager {
    private final String appId;
    private final Const.FileType fileType;
    private final String persistenceId;

    public UploadManager(Context context, String appId, Const.FileType fileType, String persistenceId) {
        this.appId = appId;
        this.fileType = fileType;
        this.persistenceId = persistenceId;
    }
}
