/*
 * Stand-in for Tencent COS (com.tencent.cos), which Maven Central does not serve: the storage
 * region the app picks.
 */
package com.tencent.cos.common;

public enum COSEndPoint {
    COS_SH
}
