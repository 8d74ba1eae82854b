/*
 * Marker type that adds no members of its own to LoginService.
 */
package com.didi.unifylogin.base.api;

import com.didi.unifylogin.base.net.LoginService;

public interface LoginRequestable extends LoginService {
}
