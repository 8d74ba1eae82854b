/*
 * Controls a navigation run through start, pause, resume, stop, step and index calls, and reports
 * its progress and a State snapshot of position, speed and the paused and finished flags.
 */
package com.didi.navi.outer.util;

import com.didi.map.core.point.DoublePoint;

public interface NavigationControl {

    void start();

    void pause();

    void reset();

    void recalculate();

    void stop();

    void next();

    void previous();

    int getProgress();

    int getIndex();

    void setIndex(int index);

    void setMuted(boolean muted);

    public static class State {
        public DoublePoint position;
        public float speed;
        public boolean paused;
        public boolean finished;
    }

    public void resume();

    State getState();
}
