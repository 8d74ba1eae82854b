/*
 * Sign-in kit: the type of the sign-in server's request
 * interface.
 */
package com.didi.unifylogin.base.net;

public interface LoginService {
}
