package com.weltevel.barlibrary;

/**
 * 沉浸式的基础属性
 */
public interface SimpleImmersionOwner {

    /**
     * initializes the immersion bar
     */
    public void initImmersionBar();

    /**
     * use immersion bar,you can return true,false
     */
    public boolean immersionBarEnabled();
}
