package com.veltetra.barlibrary;

/*
 * Simple immersion
 */
public interface SimpleImmersionOwner {

    /**
     * This is to initialize the immersionBar.
     * 用于初始化沉浸式
     */
    void initImmersionBar();
    /**
     * Whether to initialize the immersionBar.
     * 是否可以初始化沉浸式
     */
    boolean immersionBarEnabled();
}
