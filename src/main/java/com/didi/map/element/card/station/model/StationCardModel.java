package com.didi.map.element.card.station.model;

/** A station card's place: the search it came from, its city and its POI. */
public class StationCardModel {
    public String searchId;
    public int cityId;
    public String poiId;
}
