/*
 * Part of the sign-in kit: the kit's listener API, as the app's service registry lists it; the sign-in listeners are added
 * through LoginActionApi.
 */
package com.didi.unifylogin.api;

public class LoginListenerApi implements ILoginListenerApi {
}
