package com.ralnenor.onlinekaoshi;

/**
 * Kept by the paper screens; holds nothing they read.
 */
public class PostBean {
}
