package com.didi.common.navigation.callback.transport;

/** Carries the map's data to the server for a user; true when it was sent. */
public interface MessageSender {
    boolean send(long uid, byte[] data);
}
