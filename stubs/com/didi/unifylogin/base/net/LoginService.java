/*
 * Part of the sign-in kit (the sign-in service is not rebuilt): the type of the sign-in server's request
 * interface.
 */
package com.didi.unifylogin.base.net;

public interface LoginService {
}
