/*
 * Turns each batch of driver positions into marker animations. update walks the drivers in the
 * data. The first time a driver is seen, it is recorded and given an animator built on the given
 * marker's current position. Each point batch then either jumps to its last point or animates
 * along all points. Known drivers and their animators live in one DamperState, and update and
 * clear both lock on this instance, so they never change it at the same time.
 */
package com.didi.map.hawaii.slidingdowngrade.damper;

import com.didi.map.hawaii.slidingdowngrade.animation.AnimationOptions;
import com.didi.map.hawaii.slidingdowngrade.animation.MarkerAnimator;
import com.didi.map.hawaii.slidingdowngrade.animation.MarkerAnimatorImpl;
import com.didi.map.hawaii.slidingdowngrade.move.MovePoint;
import com.didi.map.hawaii.slidingdowngrade.model.Driver;
import com.didi.map.hawaii.slidingdowngrade.model.DriverCollection;
import com.didi.map.hawaii.slidingdowngrade.model.LocationPoint;
import com.didi.map.hawaii.slidingdowngrade.model.RenderStrategy;
import com.didi.map.hawaii.slidingdowngrade.model.SlidingData;
import com.didi.map.hawaii.slidingdowngrade.model.VectorCoordinateList;
import com.didi.map.outer.map.DidiMap;
import com.didi.map.outer.model.LatLng;
import com.didi.map.outer.model.Marker;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * 车平滑动画管理业务类
 */
public class MarkerDamperImpl implements MarkerDamper {
    private DidiMap map;
    private DamperState state = new DamperState();
    /**
     * Prefixed to each animator key and built from this instance's hash code, so animators of
     * different dampers get different keys unless their hash codes collide.
     */
    private String keyPrefix;

    MarkerDamperImpl(DidiMap didiMap) {
        this.map = didiMap;
        keyPrefix = hashCode() + "_";
    }

    /**
     * 车移动
     */
    @Override
    public void update(Marker object, SlidingData newData) {

        synchronized (this) {
            if (object == null || newData == null) return;
            DriverCollection drivers = newData.getDrivers();
            if (drivers == null || drivers.size() <= 0)
                return;
            for (Driver item : drivers) {
                if (item == null) {
                    continue;
                }

                VectorCoordinateList coordinates = item.getPoints();
                if (coordinates == null || coordinates.isEmpty()) {
                    continue;
                }
                // A copy of the points, so the animation works on its own list rather than the one
                // held by the driver model.
                VectorCoordinateList temps = new VectorCoordinateList();
                temps.addAll(coordinates);
                String driverId = item.getDriverId();
                //是否为新车
                boolean isNewDriver = !state.drivers.contains(item);
                boolean hasHeader = newData.hasHeader();
                long duration = newData.getDuration();

                if (isNewDriver) {
                    LocationPoint last = null;
                    if (object != null && object.getPosition() != null) {
                        last = new LocationPoint(object.getPosition().latitude,
                                object.getPosition().longitude, object.getRotation(),
                                newData.getTimestamp());
                    }
                    if (last == null) {
                        // Skipped without recording the driver; a later update of this driver
                        // treats it as new again.
                        continue;
                    }
                    //记录新车 LatLng用于创建动画
                    state.drivers.add(item);

                    float rotation = object.getRotation();
                    // Starting point at the marker's current spot with zero duration; the new
                    // driver's own points are animated from there below.
                    MovePoint component = new MovePoint(last, hasHeader, rotation, 0);
                    addEntry(driverId, object, last, hasHeader, component);
                } else {
                    //更新车model
                    int indexOf = state.drivers.indexOf(item);
                    // Replaces the stored model with the newest one at the same index, keeping the
                    // existing animator.
                    state.drivers.set(indexOf, item);
                }

                // The SKIP strategy jumps straight to the last point; any other strategy,
                // including null, animates through all points.
                boolean isSkip = RenderStrategy.SKIP.equals(newData.getRenderStrategy());
                updateMovement(item, duration, hasHeader, isSkip, temps);
            }
        }
    }

    @Override
    public void clear() {
        synchronized (this) {
            clearEntries();
        }
    }

    private String keyFor(String id) {
        return keyPrefix + id;
    }

    private void clearEntries() {
        // Nothing to do when both the driver list and the animator map are empty.
        if (state == null || state.isEmpty()) {
            return;
        }
        state.drivers.clear();

        Iterator<String> iterator = state.entries.keySet().iterator();
        while (iterator.hasNext()) {
            String key = iterator.next();
            // Each animator is destroyed before its key is removed through the iterator, which
            // avoids changing the map directly while looping over it.
            state.entries.get(key).destroy();
            iterator.remove();
        }
    }

    /**
     * 添加平滑动画实体
     */
    private void addEntry(String driverId, Marker object, LocationPoint last, boolean hasHeader, MovePoint component) {
        double latitude = last.getLatitude();
        double longitude = last.getLongitude();
        float rotation = last.getRotation();
        MarkerAnimator entry = new MarkerAnimatorImpl(map, object);
        String key = keyFor(driverId);
        final LatLng position = new LatLng(latitude, longitude);
        final AnimationOptions options = new AnimationOptions();
        // The animator is stored in the map under the bare driver id, while the prefixed key goes
        // into its options.
        options.key = key;
        options.position = position;
        // Without heading data the marker starts unrotated.
        options.rotation = hasHeader ? rotation : 0;

        entry.init(options, component);
        state.entries.put(driverId, entry);
    }

    /**
     * 更新车平滑动画
     *
     * @param driver     车
     * @param duration   时长
     * @param hasHeader  是否使用车头朝向
     * @param isSkip     是否是跳帧
     * @param coordinate 坐标
     */
    private void updateMovement(Driver driver, long duration,
                                boolean hasHeader, boolean isSkip,
                                VectorCoordinateList coordinate) {
        if (coordinate == null || coordinate.isEmpty()) {
            return;
        }
        if (isSkip) {
            //跳帧直接跳到最后一个动画先
            LocationPoint point = coordinate.get(coordinate.size() - 1);
            String driverId = driver.getDriverId();
            MarkerAnimator entry = state.entries.get(driverId);
            // The cast applies to duration before the division, and the duration is split evenly
            // over the points. For example, 3000 ms over 4 points gives 750 ms, even though only
            // the last point is animated here.
            int time = (int) duration / coordinate.size();
            float rotation = point.getRotation();
            MovePoint component = new MovePoint(point, hasHeader, rotation, time);
            entry.animateTo(component, false);
        } else {
            List<MovePoint> components = new ArrayList<>();
            for (LocationPoint point : coordinate) {
                // Each point gets an equal share of the duration, computed as in the skip branch.
                int time = (int) duration / coordinate.size();
                float rotation = point.getRotation();
                MovePoint component = new MovePoint(point, hasHeader, rotation, time);
                components.add(component);
            }
            String driverId = driver.getDriverId();
            MarkerAnimator entry = state.entries.get(driverId);
            // Drivers without an animator are skipped.
            if (entry != null) {
                entry.animateAlong(components);
            }
        }
    }


    /**
     * Holds the drivers seen so far and their animators, keyed by driver id. In update, a driver
     * enters the list only together with its animator, in the new-driver path.
     */
    class DamperState {
        DriverCollection drivers = new DriverCollection();
        Map<String, MarkerAnimator> entries = new HashMap<String, MarkerAnimator>();

        boolean isEmpty() {
            return drivers.isEmpty() && entries.isEmpty();
        }
    }
}
