package com.jalvibex.barlibrary;

/**
 * Receives keyboard show/hide events together with the keyboard height.
 */
public interface OnKeyboardListener {
    /**
     * Called when the keyboard pops up or closes.
     *
     * @param isPopup        true on pop-up and false on close
     * @param keyboardHeight the height of keyboard
     */
    void onKeyboardChange(boolean isPopup, int keyboardHeight);
}
