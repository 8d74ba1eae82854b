package com.didi.common.map.base;

/**
 * Stand-in for the map kit's item options (renderer side): the level, selection and shown state that an
 * overlay's options carry.
 */
public class btnView {
    private int level;
    private boolean selected;
    private boolean shown = true;

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public boolean isShown() {
        return shown;
    }
}
