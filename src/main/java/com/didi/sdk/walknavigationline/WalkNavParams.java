package com.didi.sdk.walknavigationline;

import com.didi.common.map.model.LatLng;

/**
 * What a walking line is drawn from: its two ends, the signed-in driver (token, user, city), the
 * order's walking-route info, the navigation type and source, the callback told its outcome, and the
 * line's look (day and night style and image, width, whether it is shown).
 */
public class WalkNavParams {
    public final LatLng start;
    public final LatLng end;
    public final String token;
    public final String userId;
    public final String cityId;
    public final String walkNavInfo;
    public final int navType;
    public final String source;
    public final WalkNavCallback callback;
    public final boolean needDrawStraightLine;
    private int dayLineStyle;
    private int nightLineStyle;
    private boolean showLine;
    private String lineImage;
    private String nightLineImage;
    private double lineWidth;

    public WalkNavParams(LatLng start, LatLng end, String token, String userId, String cityId, String walkNavInfo,
                         int navType, String source, WalkNavCallback callback, boolean needDrawStraightLine) {
        this.start = start;
        this.end = end;
        this.token = token;
        this.userId = userId;
        this.cityId = cityId;
        this.walkNavInfo = walkNavInfo;
        this.navType = navType;
        this.source = source;
        this.callback = callback;
        this.needDrawStraightLine = needDrawStraightLine;
    }

    public void setDayLineStyle(int dayLineStyle) {
        this.dayLineStyle = dayLineStyle;
    }

    public int getDayLineStyle() {
        return dayLineStyle;
    }

    public void setNightLineStyle(int nightLineStyle) {
        this.nightLineStyle = nightLineStyle;
    }

    public void setShowLine(boolean showLine) {
        this.showLine = showLine;
    }

    public boolean isShowLine() {
        return showLine;
    }

    public void setLineImage(String lineImage) {
        this.lineImage = lineImage;
    }

    public String getLineImage() {
        return lineImage;
    }

    public void setNightLineImage(String nightLineImage) {
        this.nightLineImage = nightLineImage;
    }

    public void setLineWidth(double lineWidth) {
        this.lineWidth = lineWidth;
    }

    public double getLineWidth() {
        return lineWidth;
    }

    @Override
    public String toString() {
        return "WalkNavParams{start=" + start + ", end=" + end + ", navType=" + navType
                + ", showLine=" + showLine + ", lineWidth=" + lineWidth + "}";
    }
}
