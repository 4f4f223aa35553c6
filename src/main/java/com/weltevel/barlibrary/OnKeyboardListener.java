package com.weltevel.barlibrary;

/**
 * There is a single abstract method, so a lambda can implement this listener.
 */
public interface OnKeyboardListener {
    /**
     * on keyboard status change will call this method
     */
    void onKeyboardChange(boolean isShow, int keyboardHeight);
}
