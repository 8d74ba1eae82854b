/*
 * Sign-in kit: the page the sign-in flow currently shows.
 */
package com.didi.unifylogin.base.contract;

public interface LoginDelegate {
}
