/*
 * Stand-in for the Tencent cloud upload SDK (com.tencent.upload), which Maven Central does not
 * serve: the kind of file an UploadManager handles.
 */
package com.tencent.upload;

public class Const {
    public enum FileType {
        File
    }
}
