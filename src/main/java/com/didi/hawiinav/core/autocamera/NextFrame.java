package com.didi.hawiinav.core.autocamera;

import com.didi.navi.core.auto.MapAutoCameraDescriptor;

/**
 * Where the auto-camera thread takes its frames from: in single mode only the newest frame is
 * shown, at once; else frames are taken one by one, oldest first.
 */
public interface NextFrame {

    boolean isSingleMode();

    boolean hasNext();

    /** Takes the oldest frame out (in single mode, the newest: see nextFrame). */
    MapAutoCameraDescriptor takeFirst();

    /** Takes the newest frame and drops the rest. */
    MapAutoCameraDescriptor nextFrame();
}
