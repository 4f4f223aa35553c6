/*
 * Four plain constants, with no fields, values or methods attached.
 */
package com.weltevel.barlibrary;

public enum  BarHide {
    FLAG_HIDE_STATUS_BAR,
    FLAG_HIDE_NAVIGATION_BAR,
    FLAG_HIDE_BAR,
    FLAG_SHOW_BAR,
}
