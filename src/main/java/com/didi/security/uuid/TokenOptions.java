/*
 * The device token kit's options: whether a token may be made and used.
 */
package com.didi.security.uuid;

public interface TokenOptions {
    boolean isAllowed();

    boolean isEnabled();
}
