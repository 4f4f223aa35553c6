package com.veltetra.barlibrary;

/**
 * Selects which system bars to hide; FLAG_SHOW_BAR brings both back.
 */
public enum BarHide {
    /**
     * Hide the status bar.
     */
    FLAG_HIDE_STATUS_BAR,
    /**
     * Hide the navigation bar.
     */
    FLAG_HIDE_NAVIGATION_BAR,
    /**
     * Hide both the status bar and the navigation bar.
     */
    FLAG_HIDE_BAR,
    /**
     * Show both the status bar and the navigation bar.
     */
    FLAG_SHOW_BAR;
}
