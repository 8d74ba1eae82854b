/*
 * Part of the sign-in kit (the sign-in service is not rebuilt): the host app's hook on sign-in requests.
 */
package com.didi.unifylogin.base.net;

public interface NetHook {
}
