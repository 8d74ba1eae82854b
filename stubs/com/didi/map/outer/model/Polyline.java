package com.didi.map.outer.model;

import com.didi.map.outer.map.DidiMap;

import java.util.ArrayList;
import java.util.List;

/** Stand-in for the map engine's line on a map (a renderer): keeps its settings, draws nothing. */
public class Polyline implements MapElement {
    private final DidiMap map;
    private final String id;
    private final PolylineOptions options;
    /** The marked stretches by id, and whether each is picked out. */
    private final java.util.Map<Integer, Boolean> sections = new java.util.HashMap<>();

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

    /**
     * Marks a stretch of the line (from the ratio along segment startIndex to the ratio along
     * segment endIndex) under an id, to be shown picked out or not.
     */
    public void addSection(int sectionId, int startIndex, double startRatio, int endIndex, double endRatio) {
        sections.put(sectionId, Boolean.FALSE);
    }

    public void setSectionSelected(int sectionId, boolean selected) {
        if (sections.containsKey(sectionId)) {
            sections.put(sectionId, selected);
        }
    }

    public void removeSection(int sectionId) {
        sections.remove(sectionId);
    }

    @Override
    public void remove() {
        if (map != null) {
            map.removeElement(this);
        }
    }
}
