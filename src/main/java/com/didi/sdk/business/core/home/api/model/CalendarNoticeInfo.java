package com.didi.sdk.business.core.home.api.model;

import java.io.Serializable;

/**
 * An order-boom notice to put in the calendar: its title and place, its start, length and
 * reminder time, all in seconds.
 */
public class CalendarNoticeInfo implements Serializable {
    public String title;
    public String location;
    public Long startTime;
    public Long duration;
    public Long remindTime;
}
