package com.didi.map.core.element;

import com.didi.map.outer.model.LatLng;

import java.util.ArrayList;
import java.util.List;

/** Stand-in for the navigation engine's traffic-jam bubble data: where, how long, and its pictures. */
public class ClickBlockBubbleParam {
    public LatLng latLng;
    public int updateInterval;
    public int blockLength;
    public String blockRoadName;
    public String imgSource;
    public int priority;
    public int status;
    public List<String> blockImgUrl = new ArrayList<>();
    public List<String> thumbUrl = new ArrayList<>();
    public List<String> blockVideoUrls = new ArrayList<>();
    public List<String> blockVideoThumbUrls = new ArrayList<>();
}
