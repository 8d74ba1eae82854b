/*
 * Small working stand-in for the sign-in kit (outside code); the sign-in service itself is not rebuilt.
 * The kit's facade under its other name.
 */
package com.didi.unifylogin.api;

public final class OneLoginFacade extends LoginFacade {
}
