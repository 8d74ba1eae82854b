/*
 * Small working stand-in for the sign-in kit (outside code); the sign-in service itself is not rebuilt.
 * The kit's listener API contract, under which the app's service registry lists the kit's provider;
 * no caller asks it for anything.
 */
package com.didi.unifylogin.api;

public interface ILoginListenerApi {
}
