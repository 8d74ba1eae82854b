/*
 * Measures map start-up stages and reports each stage once to a listener as (stage, key, elapsed
 * ms). STAGE_INIT records the current time as the stage clock and reports the time since the value
 * given to setStartTime. Stages 2 to 5 report the time since that INIT mark and are ignored until
 * INIT has been marked. For example, setStartTime(400), INIT at 1000 and first tile at 1250 report
 * 600 and 250.
 */
package com.sdk.poibase;

import android.text.TextUtils;

import java.util.BitSet;

public class MapStageTimer {
    public static final int STAGE_INIT = 1;
    public static final int STAGE_FIRST_TILE_RENDING = 2;
    public static final int STAGE_MYLOCATION = 3;

    public static final int STAGE_START_FILL = 4;
    public static final int STAGE_PIN_SHOW = 5;

    /**
     * Created lazily on the first getInstance call, with no locking, and shared by all callers.
     */
    private static MapStageTimer instance = null;
    private Listener listener;

    private long startTime = -1;
    private long stageStartTime = -1;
    /**
     * One bit per stage number already reported; the BitSet grows past 8 as needed, and a negative
     * stage makes get throw IndexOutOfBoundsException.
     */
    private BitSet reportedStages = new BitSet(8);

    private MapStageTimer() {

    }

    public static MapStageTimer getInstance() {
        if (instance == null) {
            instance = new MapStageTimer();
        }
        return instance;
    }

    /**
     * Lets every stage be reported again. stageStartTime is kept, so later stages measure from the
     * previous INIT until INIT is marked again.
     */
    public void reset() {
        reportedStages.clear();
    }

    public void setStartTime(long start) {
        this.startTime = start;
    }

    public static final String mapInitKey = "key_map_init";
    public static final String mapFirstTileRendingKey = "key_map_first_tile_rending";
    public static final String mapMyLocationShowKey = "key_map_mylocation_show";
    public static final String mapStartFillKey = "key_map_start_fill";
    public static final String MAP_PIN_SHOW_KEY = "key_map_pin_show";

    public void markStage(int stage) {
        if (this.reportedStages.get(stage)) {
            return;
        }

        // With no listener nothing is recorded, so a stage marked early can still be reported
        // after setListener.
        if (listener != null) {
            // The bit is set before the INIT check below, so a stage marked before INIT is used up
            // until reset().
            reportedStages.set(stage);

            long startTime = 0;
            String key = "";
            switch (stage) {
                case STAGE_INIT:
                    stageStartTime = System.currentTimeMillis();
                    startTime = this.startTime;
                    key = mapInitKey;
                    break;
                case STAGE_FIRST_TILE_RENDING:
                    if (stageStartTime == -1) {
                        return;
                    }
                    startTime = stageStartTime;
                    key = mapFirstTileRendingKey;
                    break;
                case STAGE_MYLOCATION:
                    if (stageStartTime == -1) {
                        return;
                    }
                    startTime = stageStartTime;
                    key = mapMyLocationShowKey;
                    break;
                case STAGE_START_FILL:
                    if (stageStartTime == -1) {
                        return;
                    }
                    startTime = stageStartTime;
                    key = mapStartFillKey;
                    break;
                case STAGE_PIN_SHOW:
                    if (stageStartTime == -1) {
                        return;
                    }
                    startTime = stageStartTime;
                    key = MAP_PIN_SHOW_KEY;
                    break;
            }
            long timespan = System.currentTimeMillis() - startTime;

            // A stage number outside 1 to 5 leaves key empty: its bit is set, but no callback is
            // made.
            if (!TextUtils.isEmpty(key)) {
                listener.onStage(stage, key, timespan);
            }
        }
    }

    public interface Listener {
        void onStage(int stage, String key, long ms);
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }
}
