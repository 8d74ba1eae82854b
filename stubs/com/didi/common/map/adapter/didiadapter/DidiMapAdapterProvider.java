/*
 * Stand-in for the map kit's provider of the DiDi map engine's adapter (renderer, not served),
 * listed under MapAdapterProvider by the service registry.
 */
package com.didi.common.map.adapter.didiadapter;

import com.didi.common.map.MapAdapterProvider;

public class DidiMapAdapterProvider implements MapAdapterProvider {
}
