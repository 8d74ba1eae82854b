/*
 * Stand-in for the map kit's provider of the adapter that draws no map (renderer, not served),
 * listed under MapAdapterProvider by the service registry.
 */
package com.didi.common.map.adapter.emptymapadapter;

import com.didi.common.map.MapAdapterProvider;

public class EmptyMapAdapterProvider implements MapAdapterProvider {
}
