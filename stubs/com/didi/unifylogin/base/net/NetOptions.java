/*
 * Part of the sign-in kit (the sign-in service is not rebuilt): options the host app hands to the request layer.
 */
package com.didi.unifylogin.base.net;

public class NetOptions {
}
