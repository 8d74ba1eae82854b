/*
 * Part of the third-party sign-in kit (outside code, not served by a registry): the carriers' one-key
 * sign-in channels.
 */
package com.didi.thirdpartylogin.base;

public enum OneKey {
    CHANNEL_ONE_KEY_ALI
}
