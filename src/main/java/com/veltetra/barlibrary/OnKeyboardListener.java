package com.veltetra.barlibrary;

/*
 * Listen the keyboard
 */

public interface OnKeyboardListener {
    /**
     * When the keyboard changes,this method will be called back
     * 当键盘改变时,会回调此方法
     *
     * @param isPopup        The keyboard state
     * @param keyboardHeight The height of the keyboard
     */
    void onKeyboardChange(boolean isPopup, int keyboardHeight);
}
