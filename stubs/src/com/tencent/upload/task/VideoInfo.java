/*
 * Stand-in for the Tencent cloud upload SDK (not served by Maven Central): a video's details. The
 * app only creates empty ones to count the files it found.
 */
package com.tencent.upload.task;

public class VideoInfo {
}
