package com.didi.nav.sdk.common.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

/**
 * The navigation map's turn icons by the engine's turn key: the drawable resources
 * "nav_turn_&lt;key&gt;" (small) and "nav_turn_big_&lt;key&gt;" (big); a key with no resource has no icon.
 */
public class MapConfig {
    private final Context context;

    public MapConfig(Context context) {
        this.context = context;
    }

    public Bitmap getSmallTurnIcon(String key) {
        return decode("nav_turn_" + key);
    }

    public Bitmap getBigTurnIcon(String key) {
        return decode("nav_turn_big_" + key);
    }

    private Bitmap decode(String name) {
        int id = context.getResources().getIdentifier(name, "drawable", context.getPackageName());
        return id == 0 ? null : BitmapFactory.decodeResource(context.getResources(), id);
    }
}
