/*
 * Holds the data for a reason bubble: a name, a count, an asset path, a size pair and a level, all
 * set and read through plain accessors. The constructor takes the bubble id first and passes it to
 * the base option after the loader id. Its resource-path string is the base object's string
 * followed by "reason|".
 */
package com.didi.hawiinav.outer.navigation.bubble;

import com.didi.map.base.bubble.BaseBubbleBitmapOpt;

public class ReasonBubbleBitmapOpt extends BaseBubbleBitmapOpt {

    private String name;
    private int count;
    private String assetPath;
    private int[] size;
    private int level;

    public ReasonBubbleBitmapOpt(long bubbleId, String loaderId) {
        super(loaderId, bubbleId);
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public String getAssetPath() {
        return assetPath;
    }

    public void setAssetPath(String assetPath) {
        this.assetPath = assetPath;
    }

    public int[] getSize() {
        return size;
    }

    /**
     * Keeps the caller's array itself, so changes made to it later also show through getSize.
     */
    public void setSize(int[] size) {
        this.size = size;
    }

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    @Override
    public String getResourcePaths() {
        return super.toString() + "reason|";
    }
}
