/*
 * Sign-in kit: the background styles of sign-in pages.
 */
package com.didi.unifylogin.base.view;

public enum FragmentBgStyle {
    DEFAULT_STYLE, LOGIN_STYLE, ONE_KEY_LOGIN_STYLE
}
