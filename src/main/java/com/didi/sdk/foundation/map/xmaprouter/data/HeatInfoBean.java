package com.didi.sdk.foundation.map.xmaprouter.data;

/**
 * The heat map's request settings from its toggle: request interval (seconds), request radius (metres), heat
 * layer opacity and the map's default zoom; each starts at the value used when the toggle gives none.
 */
public class HeatInfoBean {
    public long frequency = 180L;
    public int maxRadius = 50000;
    public double alpha = 0.75;
    public int defaultZoom = 7;

    @Override
    public String toString() {
        return "HeatInfoBean{frequency=" + frequency + ", maxRadius=" + maxRadius + ", alpha=" + alpha
                + ", defaultZoom=" + defaultZoom + '}';
    }
}
