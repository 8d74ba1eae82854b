/*
 * Carries one computed route: its polyline points, waypoints and turn-by-turn steps, plus its id,
 * length, duration, update time, strategy and summary. The three lists start empty rather than
 * null. Their setters store whatever list is passed, including null. The getters return the stored
 * list itself, so changes made through a getter show up in the route.
 */
package com.didi.navi.outer.model;

import com.didi.map.core.point.GeoPoint;

import java.util.ArrayList;
import java.util.List;

public class RouteResult {

    /**
     * These fields are package-private, so classes in this package can read and change them
     * without going through the accessors.
     */
    List<GeoPoint> points = new ArrayList<>();
    List<GeoPoint> waypoints = new ArrayList<>();
    List<Step> steps = new ArrayList<>();
    /**
     * The numeric fields stay zero until they are set.
     */
    long routeId;
    long length;
    long duration;
    long updateTime;
    String strategy;
    String summary;

    public long getRouteId() {
        return routeId;
    }

    public void setRouteId(long routeId) {
        this.routeId = routeId;
    }

    public List<GeoPoint> getPoints() {
        return points;
    }

    public void setPoints(List<GeoPoint> points) {
        this.points = points;
    }

    public long getLength() {
        return length;
    }

    public void setLength(long length) {
        this.length = length;
    }

    public List<GeoPoint> getWaypoints() {
        return waypoints;
    }

    public void setWaypoints(List<GeoPoint> waypoints) {
        this.waypoints = waypoints;
    }

    public long getDuration() {
        return duration;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public String getStrategy() {
        return strategy;
    }

    public void setStrategy(String strategy) {
        this.strategy = strategy;
    }

    public String getSummary() {
        return summary;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    public long getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }

    public List<Step> getSteps() {
        return steps;
    }

    public void setSteps(List<Step> steps) {
        this.steps = steps;
    }

    /**
     * One instruction of the route, giving its text, road name, time and distance; its strings
     * start null and its numbers start at zero.
     */
    public static class Step {

        String instruction;
        String roadName;
        long time;
        long distance;

        public String getInstruction() {
            return instruction;
        }

        public void setInstruction(String instruction) {
            this.instruction = instruction;
        }

        public String getRoadName() {
            return roadName;
        }

        public void setRoadName(String roadName) {
            this.roadName = roadName;
        }

        public long getTime() {
            return time;
        }

        public void setTime(long time) {
            this.time = time;
        }

        public long getDistance() {
            return distance;
        }

        public void setDistance(long distance) {
            this.distance = distance;
        }
    }

}
