package com.didi.map.sug.utils;

/**
 * The host's event tracker for the search suggestion kit, found through the service registry. No
 * caller tracks through it yet, so the contract carries no member.
 */
public interface SugTracker {
}
