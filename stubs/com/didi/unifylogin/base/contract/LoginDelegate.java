/*
 * Part of the sign-in kit (the sign-in service is not rebuilt): the page the sign-in flow currently shows.
 */
package com.didi.unifylogin.base.contract;

public interface LoginDelegate {
}
