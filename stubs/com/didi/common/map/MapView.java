package com.didi.common.map;

import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * Plain stand-in for the map kit's view (a renderer): once its vendor is set it holds its map
 * (the map kit's map stand-in) and hands it to a ready callback at once; draws nothing.
 */
public class MapView extends FrameLayout {
    private MapVendor mapVendor;
    private Map map;

    public MapView(Context context) {
        this(context, null);
    }

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void init(MapVendor vendor) {
        setMapVendor(vendor);
    }

    public void setMapVendor(MapVendor vendor) {
        if (map == null || mapVendor != vendor) {
            mapVendor = vendor;
            map = new Map(getContext(), vendor);
        }
    }

    public MapVendor getMapVendor() {
        return mapVendor;
    }

    public Map getMap() {
        return map;
    }

    public void getMap(OnMapReadyCallback callback) {
        getMapAsync(callback);
    }

    public void getMapAsync(OnMapReadyCallback callback) {
        if (map == null) {
            setMapVendor(MapVendor.DIDI);
        }
        if (callback != null) {
            callback.onMapReady(map);
        }
    }

    public void onCreate(Bundle savedInstanceState) {
    }

    public void onStart() {
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onStop() {
    }

    public void onDestroy() {
    }
}
