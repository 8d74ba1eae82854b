/*
 * Describes an accident bubble to draw: its title and subtitle text, stroke and fill colors,
 * padding and optional extra paths. Its resource key joins the base class's toString, this
 * object's hashCode and a "|" separator. The constants name day and night nine-patch asset paths
 * for the left, right, left-bottom and right-bottom variants, plus two type codes.
 */
package com.didi.hawiinav.outer.navigation.bubble;

import android.graphics.Color;

import com.didi.map.base.bubble.BaseBubbleBitmapOpt;

public class AccidentBubbleOpt extends BaseBubbleBitmapOpt {

    public static final String LEFT_ICON = "map/accident_bubble_left_3x.9.png";
    public static final String RIGHT_ICON = "map/accident_bubble_right_3x.9.png";
    public static final String LEFT_BOTTOM_ICON = "map/accident_bubble_left_bottom_3x.9.png";
    public static final String RIGHT_BOTTOM_ICON = "map/accident_bubble_right_bottom_3x.9.png";
    public static final String NIGHT_LEFT_ICON = "map/new_accident_bubble_night_left_3x.9.png";
    public static final String NIGHT_RIGHT_ICON = "map/new_accident_bubble_night_right_3x.9.png";
    public static final String NIGHT_LEFT_BOTTOM_ICON = "map/new_accident_bubble_night_left_bottom_3x.9.png";
    public static final String NIGHT_RIGHT_BOTTOM_ICON = "map/new_accident_bubble_night_right_bottom_3x.9.png";


    public static final int TYPE_DAY = 0;

    public static final int TYPE_NIGHT = 1;

    private String[] extraPaths;
    /**
     * Default padding is 18. There is no setter in this class, so it can only be read.
     */
    private int padding = 18;
    /**
     * Both colors are parsed from hex strings when the object is built. Only the stroke color has
     * a setter.
     */
    private int strokeColor = Color.parseColor("#F2514B");
    private int fillColor = Color.parseColor("#D5DDE2");
    /**
     * Title and subtitle start as empty strings rather than null, but their setters accept null as
     * given.
     */
    private String title = "";
    private String subtitle = "";

    /**
     * @param iconName 气泡icon名字
     */
    public AccidentBubbleOpt(String iconName) {
        super(iconName);
    }


    /**
     * @param iconName    气泡icon名字
     * @param extrasIndex 气泡额外的一个唯一标示
     */
    public AccidentBubbleOpt(String iconName, long extrasIndex) {
        // extrasIndex is passed straight to the base class, which keeps it as an extra unique
        // marker for this bubble.
        super(iconName, extrasIndex);
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public String getSubtitle() {
        return subtitle;
    }

    @Override
    public String getResourcePaths() {
        // The key is built from super.toString() plus hashCode() plus "|". Two options whose base
        // strings match still give different keys when their hash codes differ.
        StringBuilder resourcePaths = new StringBuilder(super.toString());
        resourcePaths.append(hashCode());
        resourcePaths.append("|");
        return resourcePaths.toString();
    }

    public String[] getExtraPaths() {
        return extraPaths;
    }

    public int getPadding() {
        return padding;
    }

    public int getStrokeColor() {
        return strokeColor;
    }

    public int getFillColor() {
        return fillColor;
    }

    public void setExtraPaths(String[] extraPaths) {
        this.extraPaths = extraPaths;
    }

    public void setStrokeColor(int color) {
        this.strokeColor = color;
    }
}
