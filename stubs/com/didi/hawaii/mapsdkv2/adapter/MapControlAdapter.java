/*
 * Stand-in for the map engine's map control adapter (a renderer): the map control a route icon
 * manager is made for.
 */
package com.didi.hawaii.mapsdkv2.adapter;

import com.didi.map.alpha.maps.internal.IMapControlDelegate;

public class MapControlAdapter implements IMapControlDelegate {
}
