package com.sdk.poibase.model.poi;

import java.io.Serializable;

/** The pick-up switch box of a start point; isShowDeparureCard 1 shows the departure card. */
public class PickUpShiftBoxInfo implements Serializable {
    public int isShowDeparureCard;
}
