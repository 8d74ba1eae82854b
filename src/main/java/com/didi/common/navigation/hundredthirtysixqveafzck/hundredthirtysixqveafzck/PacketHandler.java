/*
 * Handler given a long id and raw packet bytes, returning a boolean.
 */
package com.didi.common.navigation.hundredthirtysixqveafzck.hundredthirtysixqveafzck;

public interface PacketHandler {
    boolean onPacket(long id, byte[] packet);
}
