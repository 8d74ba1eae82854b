/*
 * Holds a road's start and end names with a lane for each, and a pick-up guide made of a point id,
 * a driver reminder and day and night guide pictures. Lane and GuidePic are nested holders with
 * public fields, and every field here starts null until it is set.
 */
package com.didi.navi.outer.model;

import java.util.List;

public class RoadInfo {

    private String startName;
    private String endName;
    private Lane startLane;
    private Lane endLane;

    public String getStartName() {
        return startName;
    }

    public void setStartName(String startName) {
        this.startName = startName;
    }

    public String getEndName() {
        return endName;
    }

    public void setEndName(String endName) {
        this.endName = endName;
    }

    public Lane getStartLane() {
        return startLane;
    }

    public void setStartLane(Lane startLane) {
        this.startLane = startLane;
    }

    public Lane getEndLane() {
        return endLane;
    }

    public void setEndLane(Lane endLane) {
        this.endLane = endLane;
    }


    /**
     * A lane's name and its list of tags; both fields are public and start null.
     */
    public static class Lane {

        public String name;
        public List<String> tags;
    }


    /** The pick-up place's guide: its point id, the reminder for the driver and its day and night pictures. */
    private String picPointId;
    private String drvRemindMsg;
    private GuidePic lightPic;
    private GuidePic darkPic;

    public void setPicPointId(String picPointId) {
        this.picPointId = picPointId;
    }

    public void setDrvRemindMsg(String drvRemindMsg) {
        this.drvRemindMsg = drvRemindMsg;
    }

    public void setLightPic(GuidePic lightPic) {
        this.lightPic = lightPic;
    }

    public void setDarkPic(GuidePic darkPic) {
        this.darkPic = darkPic;
    }

    /** A guide picture: its thumbnail and full pictures. */
    public static class GuidePic {
        public String thumbUrl;
        /**
         * picUrls starts null, so check it before iterating.
         */
        public List<String> picUrls;
    }
}
