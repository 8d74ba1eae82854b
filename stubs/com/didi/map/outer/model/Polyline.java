package com.didi.map.outer.model;

import com.didi.map.outer.map.DidiMap;

import java.util.ArrayList;
import java.util.List;

/** Stand-in for the map engine's line on a map (a renderer): keeps its settings, draws nothing. */
public class Polyline implements MapElement {
    private final DidiMap map;
    private final String id;
    private final PolylineOptions options;

    public Polyline(DidiMap map, String id, PolylineOptions options) {
        this.map = map;
        this.id = id;
        this.options = options;
    }

    @Override
    public String getId() {
        return id;
    }

    public PolylineOptions getOptions() {
        return options;
    }

    public List<LatLng> getPoints() {
        return options.getPoints();
    }

    public void setPoints(List<LatLng> points) {
        options.points(points);
    }

    /** New points with their section colours (colors[i] from point indexes[i]). */
    public void updatePoints(List<LatLng> points, int[] indexes, int[] colors) {
        options.points(points);
        options.colors(colors, indexes);
    }

    /** Drops the points before the given index, as the car passes them. */
    public void removeSection(int index) {
        List<LatLng> points = options.getPoints();
        if (index > 0 && index <= points.size()) {
            options.points(new ArrayList<>(points.subList(index, points.size())));
        }
    }

    @Override
    public void remove() {
        if (map != null) {
            map.removeElement(this);
        }
    }
}
