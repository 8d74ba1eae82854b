/*
 * Shows the user's position on a map as an arrow marker, an avatar marker and an accuracy circle.
 * The constructor builds option templates for the three shapes, and updatePosition writes each new
 * position into those templates, adds any shape that is missing, then copies the template fields
 * onto the live markers. The circle's radius is gated by a remote toggle, clamped to a min/max
 * range and animated from the previous radius. setLocation switches the markers to error icons and
 * drops the circle. The flags circleEnabled, circleVisible and positioned are shared by
 * updatePosition, setEnabled, setCircleVisible and setLocation, and together decide whether a
 * circle may exist.
 */
package com.didi.sdk.map.common.base.location;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.view.View;
import android.view.animation.LinearInterpolator;

import com.didi.common.map.Map;
import com.didi.common.map.model.Circle;
import com.didi.common.map.model.CircleOptions;
import com.didi.common.map.model.BitmapDescriptorFactory;
import com.didi.common.map.model.LatLng;
import com.didi.common.map.model.Marker;
import com.didi.common.map.model.MarkerOptions;
import com.didi.sdk.map.common.R;
import com.didi.sdk.map.common.base.util.MapDisplayUtil;
import com.didichuxing.apollo.sdk.ApolloHub;
import com.didichuxing.apollo.sdk.ApolloToggle;

import java.util.ArrayList;

/**
 * 代表当前位置的箭头、头像Marker和精度圈
 */
public class UserLocationMarker {

    public static final String TAG = "MyLocationMarker";

    /**
     * Passed to addMarker for the arrow only, both in addMarkers and in setLocation; the avatar is
     * added without a tag.
     */
    public static final String LOCATION_TAG = "map_location_tag";

    /**
     * Live map objects stay null until added, and removeMarkers sets them back to null, so the
     * null checks throughout mean "not on the map".
     */
    private Marker arrowMarker;
    private Marker avatarMarker;
    /**
     * Templates that hold the wanted icon, position, anchor and rotation; updateArrowMarker and
     * syncAvatarMarker copy them onto the live markers.
     */
    private MarkerOptions arrowMarkerOptions;
    private MarkerOptions avatarMarkerOptions;
    private CircleOptions circleOptions;
    private Circle accuracyCircle;
    private Map map;
    protected Context context;
    /**
     * Set by both setAccuracy overloads; updatePosition takes its own radius argument and does not
     * read this field.
     */
    private float accuracy;
    /**
     * Window used by shouldThrottle: a call less than 1500 ms after the last accepted call is
     * throttled.
     */
    private long throttleIntervalMs = 1500;
    /**
     * reloadAvatarIcon does nothing while this is true, and it starts true.
     */
    private boolean avatarLoaded = true;
    /**
     * Set by setEnabled; updatePosition adds a circle only while it is true, and addMarkers
     * applies it to marker visibility.
     */
    private boolean circleEnabled = true;
    /**
     * Set to true by setLocation (error state) and cleared by updatePosition; while it is true,
     * updateVisibility won't add a circle back.
     */
    private boolean positioned = false;
    /**
     * When false, updateAccuracyCircle removes the circle instead of resizing it.
     */
    private boolean circleVisible = true;
    /**
     * Last radius given to the circle, 0 before the first one; a value of 0 makes the next radius
     * apply at once without animation.
     */
    private int currentRadius;

    /**
     * Leaves context, map and all templates null, so only the other constructor prepares the
     * marker for drawing.
     */
    public UserLocationMarker() {
    }

    /**
     * Only builds the templates; nothing is added to the map until addMarkers, updatePosition or
     * setLocation runs.
     */
    public UserLocationMarker(Context context, Map map) {
        this.context = context;
        this.map = map;

        arrowMarkerOptions = new MarkerOptions();
        Bitmap current = BitmapFactory.decodeResource(context.getResources(), getArrowIconRes());
        arrowMarkerOptions.icon(BitmapDescriptorFactory.fromBitmap(current));
        // Anchor 0.5/0.5 centres each icon on the location point.
        arrowMarkerOptions.anchor(0.5f, 0.5f);
        arrowMarkerOptions.title("location");
        arrowMarkerOptions.zIndex(MapDisplayUtil.getZIndex(1));

        avatarMarkerOptions = new MarkerOptions();
        current = BitmapFactory.decodeResource(context.getResources(), getAvatarIconRes());
        avatarMarkerOptions.icon(BitmapDescriptorFactory.fromBitmap(current));
        avatarMarkerOptions.anchor(0.5f, 0.5f);
        avatarMarkerOptions.title("location");
        avatarMarkerOptions.zIndex(MapDisplayUtil.getZIndex(2));

        circleOptions = new CircleOptions();
        circleOptions.fillColor(Color.parseColor("#0D7F00FF"));
        circleOptions.strokeWidth(1);
        circleOptions.strokeColor(Color.parseColor("#1A7F00FF"));
        circleOptions.zIndex(0.0);

    }

    /**
     * Returns this instance unchanged and does not store its arguments.
     */
    public UserLocationMarker init(Context context, Map map) {
        return this;
    }

    /**
     * Adds the arrow and then the avatar. Because the arrow check returns early, a call made while
     * the arrow already exists adds no avatar. The final updateVisibility applies circleEnabled to
     * both markers and may add the circle.
     */
    public void addMarkers() {
        if (arrowMarkerOptions == null) {
            return;
        }

        if (arrowMarker != null) {
            return;
        }

        arrowMarker = map.addMarker(LOCATION_TAG, arrowMarkerOptions);

        if (avatarMarkerOptions == null) {
            return;
        }

        if (avatarMarker != null) {
            return;
        }

        avatarMarker = map.addMarker(avatarMarkerOptions);
        updateVisibility(circleEnabled);
    }

    /**
     * Removes all three shapes and nulls them, so the next updatePosition or setLocation creates
     * them again.
     */
    public void removeMarkers() {
        if (arrowMarker != null) {
            map.removeMarker(arrowMarker);
            arrowMarker = null;
        }
        if (avatarMarker != null) {
            map.removeMarker(avatarMarker);
            avatarMarker = null;
        }
        if (accuracyCircle != null) {
            map.removeCircle(accuracyCircle);
            accuracyCircle = null;
        }
    }

    public void setAccuracy(LatLng location, float accuracy) {
        this.accuracy = accuracy;
    }

    public void setAccuracy(float accuracy) {
        this.accuracy = accuracy;
    }

    /**
     * The accuracy parameter shadows the field and is passed on as the circle radius. Icons are
     * reloaded from the getters, which replaces any error icons set by setLocation.
     */
    public void updatePosition(LatLng pos, float accuracy) {
        if (pos == null) {
            return;
        }

        // Leaving the error state lets updateVisibility, which addMarkers may call, create the
        // circle again.
        positioned = false;

        // The templates must hold the position before addMarkers runs, so that new markers appear
        // at pos and not at a default point.
        avatarMarkerOptions.position(pos);
        avatarMarkerOptions.icon(BitmapDescriptorFactory.fromResource(context, getAvatarIconRes()));

        arrowMarkerOptions.position(pos);
        arrowMarkerOptions.icon(BitmapDescriptorFactory.fromResource(context, getArrowIconRes()));

        circleOptions.center(pos);

        if (avatarMarker == null) {
            addMarkers();
        }

        // Reached with a null arrow only if the first addMarkers call did not create one.
        if (arrowMarker == null) {
            addMarkers();
        }

        // The null check skips this step when updateVisibility inside addMarkers has already added
        // the circle.
        if (accuracyCircle == null && circleEnabled) {
            accuracyCircle = map.addCircle(circleOptions);
        }

        updateArrowMarker();
        syncAvatarMarker();
        updateAccuracyCircle(accuracy);
    }

    /**
     * The value in radius is passed to rotate as the arrow's rotation; the avatar is never
     * rotated. Returns false until the arrow exists with a position.
     */
    public boolean updateRotation(float radius) {
        if (arrowMarkerOptions == null || arrowMarkerOptions.getPosition() == null
                || arrowMarker == null) {
            return false;
        }

        arrowMarkerOptions.rotate(radius);
        arrowMarker.setZIndex(arrowMarkerOptions.getZIndex());
        arrowMarker.setRotation(arrowMarkerOptions.getRotation().getAngle());

        return true;
    }

    /**
     * Always holds two entries, arrow first; either one may be null.
     */
    public ArrayList<Marker> getMarkers() {
        ArrayList<Marker> markers = new ArrayList<Marker>(2);
        markers.add(arrowMarker);
        markers.add(avatarMarker);
        return markers;
    }

    /**
     * Copies every template field, including rotation, so a rotation set through updateRotation is
     * kept when updatePosition syncs the arrow.
     */
    private void updateArrowMarker() {
        if (arrowMarker != null && arrowMarkerOptions != null) {
            arrowMarker.setIcon(context, arrowMarkerOptions.getIcon());
            arrowMarker.setPosition(arrowMarkerOptions.getPosition());
            arrowMarker.setZIndex(arrowMarkerOptions.getZIndex());
            arrowMarker.setAnchor(arrowMarkerOptions.getAnchorU(), arrowMarkerOptions.getAnchorV());
            arrowMarker.setTitle(arrowMarkerOptions.getTitle());
            arrowMarker.setRotation(arrowMarkerOptions.getRotation().getAngle());
        }
    }

    /**
     * Unlike the arrow, z-index and rotation are not copied, so the avatar keeps what it was given
     * when added.
     */
    protected void syncAvatarMarker() {
        if (avatarMarker == null) {
            return;
        }

        avatarMarker.setIcon(context, avatarMarkerOptions.getIcon());
        avatarMarker.setPosition(avatarMarkerOptions.getPosition());
        avatarMarker.setAnchor(avatarMarkerOptions.getAnchorU(), avatarMarkerOptions.getAnchorV());
        avatarMarker.setTitle(avatarMarkerOptions.getTitle());
    }

    /**
     * Does nothing unless the toggle allows it and is_show is "1". The radius is truncated to int
     * and clamped: with the defaults 30/400, 25.7 becomes 25 and removes the circle, and 520
     * becomes 400. Once removed, the circle comes back only through updatePosition or
     * updateVisibility.
     */
    protected void updateAccuracyCircle(float radius) {
        if (accuracyCircle == null) {
            return;
        }

        ApolloToggle toggle = ApolloHub.getToggle("android_user_location_accuracy_circle");
        if (!toggle.allow()) {
            return;
        }

        if (!"1".equals(toggle.getExperiment().getParam("is_show", "0"))) {
            return;
        }

        int min = (Integer) toggle.getExperiment().getParam("radius_min", 30);
        int max = (Integer) toggle.getExperiment().getParam("radius_max", 400);
        int rInt = (int) radius;

        if (rInt >= min && circleVisible) {
            if (rInt > max) {
                rInt = max;
            }

            // A first radius (currentRadius 0) or an unchanged one is set at once; any other
            // change animates from the old value over 500 ms.
            if (rInt != currentRadius && currentRadius != 0) {
                // 接入动画
                final ValueAnimator animator = ObjectAnimator.ofInt(currentRadius, rInt);
                animator.setInterpolator(new LinearInterpolator());
                animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                    @Override
                    public void onAnimationUpdate(ValueAnimator animation) {
                        int radius = (Integer) animation.getAnimatedValue();
                        // setCircleRadius checks for null, so frames that arrive after the circle
                        // has been removed do nothing.
                        setCircleRadius(radius);
                    }
                });
                animator.setDuration(500);
                animator.start();
            } else {
                setCircleRadius(rInt);
            }

            // Stored as soon as the animation starts, so the next call compares against the target
            // and not the frame on screen.
            currentRadius = rInt;
        } else {
            if (accuracyCircle != null) {
                map.removeCircle(accuracyCircle);
                accuracyCircle = null;
            }
        }
    }

    /**
     * Re-applies the styling from circleOptions on every call along with the radius.
     */
    private void setCircleRadius(int radius) {
        if (accuracyCircle != null && circleOptions != null) {
            accuracyCircle.setRadius(radius);
            accuracyCircle.setFillColor(circleOptions.getFillColor());
            accuracyCircle.setStrokeWidth(circleOptions.getStrokeWidth());
            accuracyCircle.setStrokeColor(circleOptions.getStrokeColor());
            accuracyCircle.setZIndex(circleOptions.getZIndex());
        }
    }

    /**
     * show the info window.
     *
     * @param views views shown in the info window
     */
    public void setInfoWindowViews(View... views) {
        // The adapter and the windows are applied only when both markers exist; otherwise the call
        // has no effect.
        setInfoWindowAdapter(new ViewsInfoWindowAdapter(views));
        if (arrowMarker != null && avatarMarker != null) {
            arrowMarker.setInfoWindowEnable(true);
            arrowMarker.showInfoWindow();
            avatarMarker.setInfoWindowEnable(true);
            avatarMarker.showInfoWindow();
        }
    }

    public void hideInfoWindow() {
        if (arrowMarker != null && avatarMarker != null) {
            arrowMarker.hideInfoWindow();
            arrowMarker.setInfoWindowEnable(false);
            avatarMarker.hideInfoWindow();
            avatarMarker.setInfoWindowEnable(false);
        }
    }

    public boolean isInfoWindowShowing() {
        // True only when both markers exist and both show their info windows.
        return arrowMarker != null && avatarMarker != null && arrowMarker.isInfoWindowShown() && avatarMarker.isInfoWindowShown();
    }

    /**
     * Hides or shows both markers and adds or removes the circle to match.
     */
    public void setEnabled(boolean enabled) {
        circleEnabled = enabled;
        updateVisibility(enabled);
    }

    /**
     * Hiding removes the circle at once; showing again adds nothing, and the circle returns on the
     * next updatePosition.
     */
    public void setCircleVisible(boolean visible) {
        circleVisible = visible;

        if (!visible) {
            if (accuracyCircle != null && map != null) {
                map.removeCircle(accuracyCircle);
                accuracyCircle = null;
            }
        }
    }

    /**
     * When enabling, the circle is added only if it is absent and the marker is not in the error
     * state set by setLocation.
     */
    private void updateVisibility(boolean enabled) {
        if (arrowMarker != null && avatarMarker != null) {
            arrowMarker.setVisible(enabled);
            avatarMarker.setVisible(enabled);
        }

        if (enabled) {
            if (accuracyCircle == null && !positioned) {
                accuracyCircle = map.addCircle(circleOptions);
            }
        } else {
            if (accuracyCircle != null) {
                map.removeCircle(accuracyCircle);
                accuracyCircle = null;
            }
        }
    }

    /**
     * For example, with lastCallTime 1000 and now 2000, diff 1000 < 1500 returns true and keeps
     * lastCallTime. The first call (lastCallTime 0), or a diff of zero or less, returns false and
     * stores the new time.
     */
    private boolean shouldThrottle() {
        long current = System.currentTimeMillis();
        long diff = current - lastCallTime;
        if (0 < diff && diff < throttleIntervalMs) {
            return true;
        }

        lastCallTime = current;
        return false;
    }

    private long lastCallTime;

    /**
     * Acts only while avatarLoaded is false and the avatar is on the map; setting the flag
     * afterwards makes later calls do nothing.
     */
    private void reloadAvatarIcon() {
        if (avatarLoaded) {
            return;
        }

        if (avatarMarkerOptions == null || avatarMarker == null) {
            return;
        }

        Bitmap current = BitmapFactory.decodeResource(context.getResources(), getAvatarIconRes());
        avatarMarkerOptions.icon(BitmapDescriptorFactory.fromBitmap(current));

        avatarMarker.setIcon(context, avatarMarkerOptions.getIcon());
        avatarLoaded = true;
    }

    /**
     * Listeners are attached only when both markers exist and are not kept for markers added
     * later.
     */
    public void setOnMarkerClickListener(Map.OnMarkerClickListener listener) {
        if (arrowMarker != null && avatarMarker != null) {
            arrowMarker.setOnMarkerClickListener(listener);
            avatarMarker.setOnMarkerClickListener(listener);
        }
    }

    public void setInfoWindowAdapter(Map.InfoWindowAdapter adapter) {
        if (arrowMarker != null && avatarMarker != null) {
            arrowMarker.setInfoWindowAdapter(adapter);
            avatarMarker.setInfoWindowAdapter(adapter);
        }
    }

    public void setOnInfoWindowClickListener(Map.OnInfoWindowClickListener listener) {
        if (arrowMarker != null && avatarMarker != null) {
            arrowMarker.setOnInfoWindowClickListener(listener);
            avatarMarker.setOnInfoWindowClickListener(listener);
        }
    }

    /**
     * Subclasses can override the icon; used by the constructor, updatePosition and
     * reloadAvatarIcon.
     */
    protected int getArrowIconRes() {
        return R.drawable.location_arrow;
    }

    protected int getAvatarIconRes() {
        return R.drawable.location_avator;
    }

    /**
     * 显示错误状态的箭头和人头Icon，并移除精度圈
     *
     * @param location 位置，为空时移除全部Marker
     */
    public void setLocation(LatLng location) {
        if (location == null) {
            removeMarkers();
            return;
        }

        // Set before the toggle checks, so even when the toggle blocks the rest, updateVisibility
        // won't add the circle again until updatePosition clears the flag.
        positioned = true;

        ApolloToggle toggle = ApolloHub.getToggle("android_user_location_accuracy_circle");
        if (!toggle.allow()) {
            return;
        }

        if (!"1".equals(toggle.getExperiment().getParam("is_show", "0"))) {
            return;
        }

            // The error icons are fixed resources and do not go through the overridable getters.
            int aResName = R.drawable.location_arrow_error;
            int bResName = R.drawable.location_avator_error;

            if (accuracyCircle != null) {
                map.removeCircle(accuracyCircle);
                accuracyCircle = null;
            }

            if (arrowMarkerOptions == null) {
                arrowMarkerOptions = new MarkerOptions();
            }
            // An existing template position wins, so a placed marker stays at its last known point
            // and only its icon changes.
            if (arrowMarkerOptions.getPosition() == null) {
                arrowMarkerOptions.position(location);
            }
            arrowMarkerOptions.icon(BitmapDescriptorFactory.fromResource(context, aResName));
            if (arrowMarker == null) {
                arrowMarker = map.addMarker(LOCATION_TAG, arrowMarkerOptions);
            }
            updateArrowMarker();

            if (avatarMarkerOptions == null) {
                avatarMarkerOptions = new MarkerOptions();
            }
            if (avatarMarkerOptions.getPosition() == null) {
                avatarMarkerOptions.position(location);
            }
            // The avatar icon is built with the map's context, while the arrow icon uses the
            // stored context.
            avatarMarkerOptions.icon(BitmapDescriptorFactory.fromResource(map.getContext(), bResName));
            if (avatarMarker == null) {
                avatarMarker = map.addMarker(avatarMarkerOptions);
            }
            syncAvatarMarker();
    }

    /**
     * Gives both markers the views passed to setInfoWindowViews, as a two-slot array.
     */
    private class ViewsInfoWindowAdapter implements Map.InfoWindowAdapter {
        private View[] views;

        public ViewsInfoWindowAdapter(View... views) {
            this.views = views;
        }

        @Override
        public View[] getInfoWindowViews(Marker marker, Position position) {
            View a = (views != null && views.length >= 1 ? views[0] : null);
            // 只给出一个视图：有第二个时用第二个，否则用第一个
            View b = (views != null ? (views.length >= 2 ? views[1] : (views.length >= 1 ? views[0] : null)) : a);
            // For example, {v1, v2} gives {v2, null}, {v1} gives {v1, null}, and a null or empty
            // array gives {null, null}.
            return (new View[]{ b , null });
        }

        @Override
        public View getInfoContentView(Marker marker, Position position) {
            return null;
        }
    }
}
