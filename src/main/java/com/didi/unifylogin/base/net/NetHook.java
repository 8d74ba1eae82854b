/*
 * Sign-in kit: the host app's hook on sign-in requests.
 */
package com.didi.unifylogin.base.net;

public interface NetHook {
}
