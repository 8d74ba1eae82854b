/*
 * Part of the sign-in kit (the sign-in service is not rebuilt): where the host app takes the kit's log lines.
 */
package com.didi.unifylogin.base.log;

public interface LogCallback {
}
