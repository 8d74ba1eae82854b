/*
 * Keeps one marker set per passenger order on the map and keeps it in step with batches of
 * passenger info. addPassengerMarkers checks each passenger and removes the set when location
 * sharing is off or the passenger is too far from the start. It creates or moves markers for valid
 * locations and turns them gray when the location is missing, invalid or older than 30 seconds.
 * The markerSets list is shared state, guarded by synchronizing on the list itself. Icons are
 * picked by mode, color index and night flag, then loaded and rescaled, and a listener hears about
 * clears, creations and removals.
 */
package com.didi.nav.sdk.driver.psglocation;

import android.content.Context;
import android.graphics.Bitmap;
import android.media.ThumbnailUtils;
import android.text.TextUtils;

import com.didi.common.navigation.data.NavLocation;
import com.didi.map.outer.map.DidiMap;
import com.didi.map.outer.model.BitmapDescriptor;
import com.didi.map.outer.model.BitmapDescriptorFactory;
import com.didi.map.outer.model.LatLng;
import com.didi.map.outer.model.MapElement;
import com.didi.map.outer.model.Marker;
import com.didi.nav.sdk.R;
import com.didi.nav.sdk.common.utils.ToastUtils;
import com.didi.nav.sdk.common.utils.MarkerFactory;
import com.didi.nav.sdk.common.utils.NavLog;
import com.didi.nav.sdk.driver.utils.BitmapUtils;
import com.didi.nav.sdk.driver.utils.DriverNotifier;
import com.didi.nav.sdk.driver.utils.DriverUtils;
import com.didi.nav.sdk.driver.utils.LocationValidator;
import com.didichuxing.bigdata.dp.locsdk.DIDILocation;
import com.didichuxing.map.maprouter.sdk.base.PassengerInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * 在地图上绘制乘客位置marker
 */
public class PassengerMarkerDrawer {

    /**
     * Only ever set to true here, when a location with a positive direction rotates a marker; this
     * class never resets it.
     */
    public boolean needsRefresh = false;
    /**
     * Bound to the context and map; handed to marker sets so they can create their markers and the
     * gray-state circle.
     */
    private MarkerFactory rootView;
    private Context context;
    private int markerStyle;
    private List<PassengerMarkerSet> markerSets = new ArrayList<>();
    /**
     * Read once at construction and compared with results of DIDILocation.distanceBetween; the
     * value -1 turns the distance limit off.
     */
    private final int maxDistance = DriverUtils.getMaxDistance();
    private int baseZIndex;
    /**
     * A value of 1 or 2 selects the single-color icon set in the icon lookups below.
     */
    private final int mode;
    private OnMarkersChangedListener listener;

    private static String TAG = "PassengerMarkerDrawer";

    /**
     * Makes the delay toast and notification fire at most once per drawer, since nothing resets
     * it.
     */
    private boolean delayNoticeShown = false;

    public PassengerMarkerDrawer(Context context, DidiMap map, int mode, int markerStyle, int baseZIndex, OnMarkersChangedListener listener) {
        this.context = context;
        rootView = new MarkerFactory(context, map);
        this.mode = mode;
        this.markerStyle = markerStyle;
        this.baseZIndex = baseZIndex;
        this.listener = listener;
    }

    public List<PassengerMarkerSet> getMarkerSets() {
        return markerSets;
    }

    /**
     * Collects each set's last known position, skipping sets that have none; returns an empty list
     * after destroy.
     */
    public List<LatLng> getMarkerPositions() {
        List<LatLng> list = new ArrayList<>();
        if (markerSets != null) {
            for (PassengerMarkerSet markerSet : markerSets) {
                if (markerSet != null && markerSet.getLastLatLng() != null) {
                    list.add(markerSet.getLastLatLng());
                }
            }
        }
        return list;
    }

    /**
     * Each set's position marker is added as it is, and its ring marker only when one exists.
     */
    public List<MapElement> getAllMarkers() {
        List<MapElement> list = new ArrayList<>();
        if (markerSets != null && markerSets.size() > 0) {
            for (PassengerMarkerSet markerSet : markerSets) {
                if (markerSet != null) {
                    list.add(markerSet.positionMarker);
                    if (markerSet.ringMarker != null) {
                        list.add(markerSet.ringMarker);
                    }
                }
            }
        }
        return list;
    }

    /**
     * Clears the map markers and notifies the listener before dropping the list, so later calls to
     * the methods that null-check markerSets do nothing.
     */
    public void destroy() {
        if (markerSets == null) {
            return;
        }
        clearMarkers();
        markerSets = null;
    }

    public void clearMarkers() {
        if (markerSets == null) {
            return;
        }
        // This is the same lock taken by findMarkerSet and addPassengerMarkers; Java monitors are
        // reentrant, so the nested calls inside addPassengerMarkers don't block themselves.
        synchronized (markerSets) {
            if (markerSets != null && !markerSets.isEmpty()) {
                for (PassengerMarkerSet marker : markerSets) {
                    NavLog.d(TAG, TAG + "==removePassengerMarkers:" + marker.id);
                    marker.removeAllMarkers();
                }
                markerSets.clear();
            }
        }
        // The listener is told even when there was nothing to clear.
        if (listener != null) {
            listener.onMarkersCleared();
        }
    }

    /**
     * 按订单查找marker集合，canAdd为true时不存在则新建
     */
    public PassengerMarkerSet findMarkerSet(String orderId, boolean canAdd) {
        // A null or empty order id gets no lookup and no new set, so such passengers are never
        // drawn.
        if (TextUtils.isEmpty(orderId)) {
            return null;
        }
        synchronized (markerSets) {
            for (PassengerMarkerSet obj : markerSets) {
                if (obj != null) {
                    // A compareTo result of 0 means the two ids are exactly the same string.
                    if (orderId.compareTo(obj.id) == 0) {
                        return obj;
                    }
                }
            }
            if (canAdd) {
                // New sets are appended, so the list keeps the order in which passengers first got
                // a marker.
                PassengerMarkerSet markerSet = new PassengerMarkerSet(orderId, markerStyle, baseZIndex);
                markerSets.add(markerSet);
                return markerSet;
            }
            return null;
        }
    }

    private void removeMarker(String orderId) {
        PassengerMarkerSet markerSet = findMarkerSet(orderId, false);
        if (markerSet != null) {
            removeMarkerSet(markerSet);
        }
    }

    /**
     * Takes the markers off the map first, then drops the set from the list, then gives the
     * listener the removed id with the position markers that remain.
     */
    private void removeMarkerSet(PassengerMarkerSet markerSet) {
        if (markerSets == null || markerSet == null) {
            return;
        }
        synchronized (markerSets) {
            markerSet.removeAllMarkers();
            if (markerSets != null && markerSets.contains(markerSet)) {
                markerSets.remove(markerSet);
            }
        }
        if (listener != null) {
            List<Marker> markerList = new ArrayList<>();
            if (markerSets != null && markerSets.size() > 0) {
                for (PassengerMarkerSet markerSet1 : markerSets) {
                    markerList.add(markerSet1.positionMarker);
                }
            }
            listener.onMarkerRemoved(markerSet.id, markerList);
        }
    }

    public void setAllVisible(boolean isVisible) {
        if (markerSets == null) {
            return;
        }
        synchronized (markerSets) {
            for (PassengerMarkerSet marker : markerSets) {
                updateMarkerVisibility(marker, isVisible);
            }
        }
    }

    /**
     * Only sets with color index 0 react. The visible flag is passed as the isNight argument to
     * the icon lookups, so toggling it swaps the day and night variants. A set whose last update
     * time is 0 gets the gray icon. An arrow resource of 0 makes loadBitmapDescriptor return null,
     * so the ring icon is left as it is.
     */
    private void updateMarkerVisibility(PassengerMarkerSet marker, boolean isVisi) {
        if (marker == null) {
            return;
        }
        if (marker.positionMarker == null) {
            return;
        }
        if (marker.colorIndex != 0) {
            return;
        }
        if (marker.visible == isVisi) {
            return;
        }
        marker.visible = isVisi;
        NavLog.d(TAG, "checkGrayAndVisi  normalMarkerUpdatedTS:" + marker.getLastUpdateTime());
        setIcons(marker, marker.getLastUpdateTime() == 0 ? getGrayIconRes(0, isVisi) : getPassengerIconRes(0, isVisi), 0);
    }

    /**
     * Returns 0 when either point is missing, so a missing start or location never triggers
     * removal by distance.
     */
    private double distanceToStart(LatLng mStartPoint, NavLocation deparLoc) {
        double distance = 0;
        if (mStartPoint != null && deparLoc != null) {
            distance = DIDILocation.distanceBetween(deparLoc.latitude, deparLoc.longitude, mStartPoint.latitude, mStartPoint.longitude);

        }
        return distance;
    }

    /**
     * Returns the positions that were drawn or moved in this call. Returns null if the list is
     * null or empty, or the drawer was destroyed. Each passenger gets index minus its list
     * position, e.g. index 10 gives the third entry (i = 2) the value 8.
     */
    public List<LatLng> addPassengerMarkers(List<PassengerInfo> list, int index, LatLng startPoint, boolean isNight, boolean hasValidStartLocation,String orderId) {

        if (markerSets != null && list != null && list.size() != 0) {
            NavLog.d(TAG, "addPassengerMarkers:start, size:" + list.size() + ", startPos:" + startPoint + ", isNight:" + isNight + ", isFullNav:" + hasValidStartLocation);

            List<LatLng> temp = new ArrayList<>();

            synchronized (markerSets) {
                for (int i = 0; i < list.size(); i++) {

                    PassengerInfo pi = list.get(i);
                    if (pi == null) {
                        NavLog.e(TAG, "addPassengerMarkers:fail:pi is null, i = " + i);
                        continue;
                    }
                    // Looked up before the branch, so a missing or invalid location only grays a
                    // set that already exists and never creates one.
                    PassengerMarkerSet existingMarkerSet = findMarkerSet(pi.getOrderId(), false);
                    final long currentTime = System.currentTimeMillis();
                    final double distanceToStart = distanceToStart(startPoint, pi.getLocation());
                    LatLng newLatLng = null;
                    if (pi.getLocation() != null) {
                        newLatLng = new LatLng(pi.getLocation().latitude, pi.getLocation().longitude);
                    }
                    NavLog.d(TAG, "addPassengerMarkers: i = " + i
                            + ", markerSet:" + (existingMarkerSet != null)
                            + ", pi:" + pi
                            + ", time:" + (pi.getLocation() == null ? "null" : pi.getLocation().time)
                            + ", currentTime:" + currentTime
                            + ", inheritedPos:" + pi.getInheritedPosition()
                            + ", newLatLng:" + newLatLng
                            + ", psgDistanceToStart:" + distanceToStart
                            + ", apolloPsgDistanceToStart:" + maxDistance
                    );

                    // Checks run in a fixed order: sharing off, then distance, then null location,
                    // then invalid location, and only then drawing.
                    if (!pi.getLocSwitch()) {
                        // 定位开关关闭，移除marker
                        NavLog.d(TAG, "addPassengerMarkers: getLocSwitch is false, do remove");
                        removeMarker(pi.getOrderId());
                    } else if (distanceToStart > maxDistance && maxDistance != -1) {
                        // 超出距离限制，移除marker
                        NavLog.d(TAG, "addPassengerMarkers: distance limit, do remove");
                        removeMarker(pi.getOrderId());
                    } else if (pi.getLocation() == null) {
                        NavLog.d(TAG, "addPassengerMarkers: location is null, check set gray");
                        if (existingMarkerSet != null) {
                            setGrayIfStale(currentTime, existingMarkerSet, pi);
                        }
                    } else if (!LocationValidator.isValid(pi.getLocation())) {
                        NavLog.d(TAG, "addPassengerMarkers: location is incorrect, check set gray");
                        if (existingMarkerSet != null) {
                            setGrayIfStale(currentTime, existingMarkerSet, pi);
                        }
                    } else {
                        NavLog.d(TAG, "addPassengerMarkers: try add marker");

                        temp.add(newLatLng);
                        createOrUpdateMarker(pi, newLatLng, index - i, isNight, distanceToStart);
                        // Fires one tracking event for each passenger drawn in this call.
                        if (hasValidStartLocation) {
                            DriverUtils.trackEvent(null, "pickup",orderId);
                        }
                    }

                    // Looked up again because the branch above may have removed or created the
                    // set. A time of 0 counts as unknown and is skipped. With currentTime 100000
                    // and location time 60000, the 40000 ms gap exceeds 30000, so the set goes
                    // gray.
                    existingMarkerSet = findMarkerSet(pi.getOrderId(), false);
                    if (existingMarkerSet != null
                            && pi.getLocation() != null
                            && pi.getLocation().time != 0
                            && currentTime - pi.getLocation().time > 30 * 1000) {
                        // 当前位置的时间戳过期
                        NavLog.d(TAG, "addPassengerMarkers: location time is invalid, check set gray");
                        setGrayIfStale(currentTime, existingMarkerSet, pi);
                    }
                }
                return temp;
            }
        }


        return null;
    }

    /**
     * Creates the set if needed. An existing set gets normal icons back if it was gray (last
     * update time 0) and is moved. A new set records its color and night flag, creates its markers
     * and notifies the listener. Both paths then apply the heading and refresh.
     */
    private PassengerMarkerSet createOrUpdateMarker(PassengerInfo pi, LatLng newLatLng, int index, boolean isNight, double distanceToStart) {
        if (pi == null) {
            return null;
        }
        PassengerMarkerSet markerSet = findMarkerSet(pi.getOrderId(), true);
        if (markerSet == null) {
            return null;
        }
        NavLog.d(TAG, "addPassengerMarker  create-or-update  colorIndex:" + pi.getColorIndex()
                + ", isNight:" + isNight
                + ", avatarMarker:" + (markerSet.positionMarker != null)
                + ", ts:" + markerSet.getLastUpdateTime()
        );
        int avatarIconRes = getPassengerIconRes(pi.getColorIndex(), isNight);
        int arrowIconRes = getArrowIconRes(pi.getColorIndex(), isNight);

        if (markerSet.positionMarker != null) {

            // 之前可能是灰点，换成正常状态的点
            if (markerSet.getLastUpdateTime() == 0) {
                setIcons(markerSet, avatarIconRes, arrowIconRes);
            }

            markerSet.updateMarkers(index, newLatLng, distanceToStart);
            // Keeps the color-0 icon in the day or night variant that matches the current night
            // flag.
            updateMarkerVisibility(markerSet, isNight);
        } else {
            // These must be set before createMarkers so later visibility updates compare against
            // the right color and flag.
            markerSet.colorIndex = pi.getColorIndex();
            markerSet.visible = isNight;

            markerSet.createMarkers(rootView, avatarIconRes, arrowIconRes, index, newLatLng, distanceToStart);

            if (listener != null) {
                List<Marker> markerList = new ArrayList<>();
                if (markerSets != null) {
                    for (PassengerMarkerSet markerSet1 : markerSets) {
                        markerList.add(markerSet1.positionMarker);
                    }
                }
                // The listener is notified only when markers are first created, not when existing
                // ones move.
                listener.onMarkerUpdated(markerSet.positionMarker, markerList);
            }
        }

        // Only a positive direction rotates the marker and shows the ring; 0 or negative leaves
        // the earlier angle and ring state unchanged.
        float angle = pi.getLocation() != null ? pi.getLocation().direction : 0;
        if (angle > 0) {
            markerSet.setAngle(angle);
            markerSet.setRingVisible(true);
            needsRefresh = true;
        }
        markerSet.refresh();
        return markerSet;
    }

    /**
     * 位置时间戳超过30秒时，将marker设为灰点并隐藏
     */
    private void setGrayIfStale(final long currentTime, PassengerMarkerSet markerSet, PassengerInfo pi) {
        // A null location always grays the set, and so does a location time more than 30000 ms
        // before currentTime. The gray icon uses the stored visible flag as its night flag. An
        // arrow resource of 0 leaves the ring icon unchanged.
        if (markerSet == null) {
            return;
        }
        if (pi == null) {
            return;
        }

        // 设置灰点图标
        boolean needToHide = false;
        if (pi.getLocation() == null || currentTime - pi.getLocation().time > 30 * 1000) {
            setIcons(markerSet, getGrayIconRes(0, markerSet.visible), 0);
            // Resetting the update time marks the set as gray, which createOrUpdateMarker checks
            // to restore normal icons on the next valid location.
            markerSet.resetLastUpdateTime();
            markerSet.setRingVisible(false);

            // 灰色点位信息，画圈圈
            if (rootView != null && markerSet.getLastLatLng() != null) {
                markerSet.createCircleMarker(rootView, 97, markerSet.getLastLatLng());

                // 弹toast
                if (!delayNoticeShown) {
                    delayNoticeShown = true;
                    ToastUtils.show(context, "当前乘客位置更新延迟，请您在上车点等待乘客上车");
                    DriverNotifier.notifyDelay(pi.getPassengerId());
                }
            }
            needToHide = true;
        }

        if (needToHide) {
            markerSet.setRingVisible(false);
        }
    }

    /**
     * A resource id of 0 or less, or a failed load, leaves that marker's icon unchanged.
     */
    private void setIcons(PassengerMarkerSet markerSet, int avatarRes, int arrowRes) {
        if (markerSet.positionMarker != null) {
            BitmapDescriptor icon = loadBitmapDescriptor(avatarRes);
            if (icon != null) {
                markerSet.positionMarker.setIcon(icon);
            }
        }
        if (markerSet.ringMarker != null) {
            BitmapDescriptor icon = loadBitmapDescriptor(arrowRes);
            if (icon != null) {
                markerSet.ringMarker.setIcon(icon);
            }
        }
    }

    private boolean isSpecialMode() {
        return mode == 1 || mode == 2;
    }


    /**
     * Goes from resource to descriptor, to a bitmap from BitmapUtils.loadBitmap, to a same-size
     * thumbnail wrapped in a new descriptor. A non-positive id or a null at any step gives null.
     */
    private BitmapDescriptor loadBitmapDescriptor(int resId) {
        if (resId > 0) {
            BitmapDescriptor descriptor = BitmapDescriptorFactory.fromResource(resId);
            if (descriptor != null) {
                Bitmap bitmap = BitmapUtils.loadBitmap(context, descriptor.getBitmap(context));
                if (bitmap != null) {
                    return createThumbnailDescriptor(bitmap, bitmap.getWidth(), bitmap.getHeight());
                }
            }
        }
        return null;
    }

    private BitmapDescriptor createThumbnailDescriptor(Bitmap bitmap, int width, int height) {
        if (bitmap != null) {
            // The copy is what OPTIONS_RECYCLE_INPUT recycles, so the loaded bitmap passed in is
            // not recycled by extractThumbnail.
            Bitmap copy = BitmapUtils.copyBitmap(bitmap);
            Bitmap thumb = ThumbnailUtils.extractThumbnail(copy, width, height, ThumbnailUtils.OPTIONS_RECYCLE_INPUT);
            if (thumb != null) {
                return BitmapDescriptorFactory.fromBitmap(thumb);
            }
        }
        return null;
    }

    /**
     * In special mode the color is ignored. Color 0 has day and night icons, and colors 1 to 4
     * have only day icons. Any other value falls back to the first day icon, e.g. color 7 yields
     * maprouter_passenger_icon_1.
     */
    private int getPassengerIconRes(int color, boolean isNight) {
        if (isSpecialMode()) {
            return isNight ? R.drawable.maprouter_passenger_icon_night : R.drawable.maprouter_passenger_icon;
        }

        int res = R.drawable.maprouter_passenger_icon_1;

        switch (color) {
            case 0:
                return isNight ? R.drawable.maprouter_passenger_icon_night_1 : R.drawable.maprouter_passenger_icon_1;
            case 1:
                res = R.drawable.maprouter_passenger_icon_2;
                break;
            case 2:
                res = R.drawable.maprouter_passenger_icon_3;
                break;
            case 3:
                res = R.drawable.maprouter_passenger_icon_4;
                break;
            case 4:
                res = R.drawable.maprouter_passenger_icon_5;
                break;
        }

        return res;
    }

    /**
     * Only color 0 has a night variant outside special mode; every other color gets the first day
     * gray icon.
     */
    private int getGrayIconRes(int color, boolean isNight) {
        if (isSpecialMode()) {
            return isNight ? R.drawable.maprouter_passenger_gray_icon_night : R.drawable.maprouter_passenger_gray_icon;
        }
        switch (color) {
            case 0:
                return isNight ? R.drawable.maprouter_passenger_gray_icon_night_1 : R.drawable.maprouter_passenger_gray_icon_1;
        }

        return R.drawable.maprouter_passenger_gray_icon_1;
    }

    /**
     * Special mode returns one arrow icon whatever the night flag; otherwise colors follow the
     * same 0 to 4 mapping and fallback as the passenger icon.
     */
    private int getArrowIconRes(int color, boolean isNight) {

        if (isSpecialMode()) {
            return R.drawable.maprouter_passenger_arrow_icon;
        }

        int res = R.drawable.maprouter_passenger_arrow_icon_1;

        switch (color) {
            case 0:
                return isNight ? R.drawable.maprouter_passenger_arrow_icon_night_1 : R.drawable.maprouter_passenger_arrow_icon_1;
            case 1:
                res = R.drawable.maprouter_passenger_arrow_icon_2;
                break;
            case 2:
                res = R.drawable.maprouter_passenger_arrow_icon_3;
                break;
            case 3:
                res = R.drawable.maprouter_passenger_arrow_icon_4;
                break;
            case 4:
                res = R.drawable.maprouter_passenger_arrow_icon_5;
                break;
        }

        return res;
    }

    /**
     * Every callback that carries a list gets the position markers still tracked after the change.
     */
    public interface OnMarkersChangedListener {

        void onMarkersCleared();

        void onMarkerUpdated(Marker addedMarker, List<Marker> markers);

        void onMarkerRemoved(String orderId, List<Marker> markers);
    }
}
