/*
 * Third-party sign-in kit: the carriers' one-key
 * sign-in channels.
 */
package com.didi.thirdpartylogin.base;

public enum OneKey {
    CHANNEL_ONE_KEY_ALI
}
