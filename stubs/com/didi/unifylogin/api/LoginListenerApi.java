/*
 * Small working stand-in for the sign-in kit (outside code); the sign-in service itself is not rebuilt.
 * The kit's listener API, as the app's service registry lists it; the sign-in listeners are added
 * through LoginActionApi.
 */
package com.didi.unifylogin.api;

public class LoginListenerApi implements ILoginListenerApi {
}
