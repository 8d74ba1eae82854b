package com.didi.common.map;

/**
 * Provides the map kit's adapter for one map engine. The service registry lists the DiDi adapter
 * first, then the empty one; nothing asks a provider anything yet, so the contract carries no
 * member.
 */
public interface MapAdapterProvider {
}
