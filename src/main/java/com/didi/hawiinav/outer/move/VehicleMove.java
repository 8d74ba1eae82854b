package com.didi.hawiinav.outer.move;

import android.location.Location;

import com.didichuxing.bigdata.dp.locsdk.DIDILocation;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

/**
 * Judges from the driver's fixes whether the vehicle moves. Once started with its params, each fix
 * goes into a window of the last count fixes; when the window holds enough valid fixes the state is
 * moving (enough of them at 1 m/s or more) or stopped, and the callback hears each change of state.
 */
public final class VehicleMove {
    public static final int STATE_UNKNOWN = 0;
    public static final int STATE_MOVING = 1;
    public static final int STATE_STOPPED = 2;
    /** The least speed (m/s) of a moving fix. */
    private static final float MOVING_SPEED = 1.0f;

    private static final VehicleMove INSTANCE = new VehicleMove();

    private final LinkedList<Location> points = new LinkedList<>();
    private VehicleMoveParams params;
    private IVehicleMove callback;
    private boolean started;
    private int moveState = STATE_UNKNOWN;

    private VehicleMove() {
    }

    public static VehicleMove getInstance() {
        return INSTANCE;
    }

    public synchronized void start(VehicleMoveParams params) {
        this.params = params;
        points.clear();
        moveState = STATE_UNKNOWN;
        started = true;
    }

    public synchronized void stop() {
        started = false;
        points.clear();
        moveState = STATE_UNKNOWN;
        callback = null;
    }

    public synchronized boolean isStart() {
        return started;
    }

    public synchronized void setCallback(IVehicleMove callback) {
        this.callback = callback;
    }

    public synchronized int getMoveState() {
        return moveState;
    }

    /** The latest fixes, at most count of them, oldest first. */
    public synchronized List<Location> getLastGPSPoints(int count) {
        int from = Math.max(0, points.size() - count);
        return new ArrayList<>(points.subList(from, points.size()));
    }

    public void setGPSPoint(DIDILocation location) {
        IVehicleMove listener;
        List<Location> judged;
        int state;
        synchronized (this) {
            if (!started || location == null) {
                return;
            }
            Location point = new Location(location.getProvider());
            point.setLatitude(location.getLatitude());
            point.setLongitude(location.getLongitude());
            point.setSpeed(location.getSpeed());
            point.setBearing(location.getBearing());
            point.setAccuracy(location.getAccuracy());
            point.setTime(location.getTime());
            // An invalid fix is kept as one without a position, so it counts against validCnt.
            if (!location.isValid()) {
                point.setLatitude(0);
                point.setLongitude(0);
            }
            points.addLast(point);
            while (points.size() > Math.max(1, params.getCount())) {
                points.removeFirst();
            }
            if (points.size() < params.getCount()) {
                return;
            }
            int valid = 0;
            int moving = 0;
            for (Location p : points) {
                if (p.getLatitude() == 0 && p.getLongitude() == 0) {
                    continue;
                }
                valid++;
                if (p.getSpeed() >= MOVING_SPEED) {
                    moving++;
                }
            }
            if (valid < params.getValidCnt()) {
                return;
            }
            state = moving >= params.getMoveValidCnt() ? STATE_MOVING : STATE_STOPPED;
            if (state == moveState) {
                return;
            }
            moveState = state;
            listener = callback;
            judged = new ArrayList<>(points);
        }
        if (listener != null) {
            listener.Callback_VehicleMove(state, judged);
        }
    }
}
