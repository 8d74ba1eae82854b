package com.didi.map.sug.utils;

/**
 * The host's settings for the search suggestion kit, found through the service registry. No caller
 * reads any yet, so the contract carries no member.
 */
public interface SugConfig {
}
