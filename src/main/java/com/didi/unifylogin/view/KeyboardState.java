package com.didi.unifylogin.view;

/** Whether the soft keyboard is up for a sign-in input (a page's input has focus). */
public final class KeyboardState {
    public static boolean shown;

    private KeyboardState() {
    }
}
