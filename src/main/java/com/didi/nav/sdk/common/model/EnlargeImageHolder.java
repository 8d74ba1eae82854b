package com.didi.nav.sdk.common.model;

import android.graphics.drawable.Drawable;

/**
 * Holds the crossing enlargement the page shows: the engine's picture, or the map's own new
 * enlarged map (which has no picture). "Changed" tells that the picture was replaced since the
 * holder was made, so the page can tell a new crossing from a repeated one.
 */
public class EnlargeImageHolder {
    private Drawable drawable;
    private boolean newEnlargeMap;
    private boolean changed;

    public EnlargeImageHolder(Drawable drawable) {
        this.drawable = drawable;
    }

    public EnlargeImageHolder(boolean newEnlargeMap) {
        this.newEnlargeMap = newEnlargeMap;
    }

    public Drawable getDrawable() {
        return drawable;
    }

    public void setDrawable(Drawable drawable) {
        changed = changed || this.drawable != drawable || newEnlargeMap;
        this.drawable = drawable;
        this.newEnlargeMap = false;
    }

    /** The map shows its own new enlarged map in place of a picture. */
    public void markNewEnlargeMap() {
        changed = changed || !newEnlargeMap;
        this.drawable = null;
        this.newEnlargeMap = true;
    }

    public boolean isNewEnlargeMap() {
        return newEnlargeMap;
    }

    public boolean isChanged() {
        return changed;
    }
}
