/*
 * Sign-in kit: where the host app takes the kit's log lines.
 */
package com.didi.unifylogin.base.log;

public interface LogCallback {
}
