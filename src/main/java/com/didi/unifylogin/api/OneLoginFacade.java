/*
 * Part of the sign-in kit: the kit's facade under its other name.
 */
package com.didi.unifylogin.api;

public final class OneLoginFacade extends LoginFacade {
}
