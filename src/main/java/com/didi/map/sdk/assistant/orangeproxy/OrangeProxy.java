package com.didi.map.sdk.assistant.orangeproxy;

/**
 * The voice assistant's proxy to its plug-in (orange) kit, under which the service registry names the
 * assistant's own proxy. No file calls a member of it.
 */
public interface OrangeProxy {
}
