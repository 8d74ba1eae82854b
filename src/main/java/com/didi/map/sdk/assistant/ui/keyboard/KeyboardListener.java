package com.didi.map.sdk.assistant.ui.keyboard;

/**
 * Callbacks from a KeyboardObserver; both values are window visible-frame bottoms in pixels, not
 * keyboard heights.
 */
public interface KeyboardListener {

    /**
     * 键盘显示
     * @param keyboardHeight bottom of the window's visible display frame after the keyboard is shown
     */
    void onKeyboardShown(int keyboardHeight);

    /**
     * 键盘隐藏
     * @param screenHeight bottom of the window's visible display frame after the keyboard is hidden
     */
    void onKeyboardHidden(int screenHeight);

}
