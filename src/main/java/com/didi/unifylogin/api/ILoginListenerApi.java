/*
 * Part of the sign-in kit: the kit's listener API contract, under which the app's service registry lists the kit's provider;
 * no caller asks it for anything.
 */
package com.didi.unifylogin.api;

public interface ILoginListenerApi {
}
