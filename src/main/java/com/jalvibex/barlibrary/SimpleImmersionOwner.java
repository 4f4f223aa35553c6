package com.jalvibex.barlibrary;

/**
 * Implemented by screens that decide whether to set up an ImmersionBar.
 */
public interface SimpleImmersionOwner {

    /**
     * Is it associated with ImmersionBar
     *
     * @return True to attach, set to false
     */
    boolean immersionBarEnabled();

    /**
     * Init status bar.
     */
    void initImmersionBar();
}
