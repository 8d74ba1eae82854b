package com.didi.sdk.business.core.sfc.pre.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/** The travel route dialog: its title and the schedules (routes) the driver may switch the travel to. */
public class SFCRouteDialogModel implements Serializable {
    @SerializedName("title")
    private String title;
    @SerializedName("schedule_list")
    private List<Schedule> scheduleList;

    public String getTitle() {
        return title;
    }

    public List<Schedule> getScheduleList() {
        return scheduleList;
    }

    /** One schedule: the travel and route it names, its name, its description and its button's text. */
    public static class Schedule implements Serializable {
        @SerializedName("travel_id")
        private String travelId;
        @SerializedName("route_id")
        private String routeId;
        @SerializedName("name")
        private String name;
        @SerializedName("desc")
        private String desc;
        @SerializedName("button_text")
        private String buttonText;

        public String getTravelId() {
            return travelId;
        }

        public String getRouteId() {
            return routeId;
        }

        public String getName() {
            return name;
        }

        public String getDesc() {
            return desc;
        }

        public String getButtonText() {
            return buttonText;
        }
    }
}
