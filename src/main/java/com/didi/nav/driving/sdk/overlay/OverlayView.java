/*
 * Draws the driver's own position and a destination pin on a DidiMap. Own position is shown in one
 * of two ways. The first is a map-supplied Locator, set up by setLocator and then shown, moved or
 * switched between follow modes. The second is a flat marker created by the first setPosition,
 * moved by later calls and turned by setRotation. The target marker is created by the first
 * setTarget and reused after that, and every icon passes through scaleBitmap so its size follows
 * screen density. Each method returns early while its object is null, so calls made before
 * setLocator or setPosition do nothing.
 */
package com.didi.nav.driving.sdk.overlay;

import android.content.Context;
import android.graphics.Bitmap;
import android.widget.ImageView;

import com.didi.map.outer.map.DidiMap;
import com.didi.map.outer.model.BitmapDescriptorFactory;
import com.didi.map.outer.model.LatLng;
import com.didi.map.outer.model.Locator;
import com.didi.map.outer.model.Marker;
import com.didi.map.outer.model.MarkerOptions;
import com.didi.nav.driving.sdk.R;
import com.didi.nav.sdk.common.utils.NavLog;
import com.didi.sdk.util.BitmapUtil;

public class OverlayView {
    private static final String TAG = "sdsdk-OverlayView";
    private Context context;
    private DidiMap map;
    private LatLng position;
    private Locator locator;
    /**
     * locatorMarker is created by the first non-null setPosition and targetMarker by the first
     * non-null setTarget; both go back to null through removeMarkers, and the target also through
     * removeTarget.
     */
    private Marker locatorMarker, targetMarker;

    /**
     * With topZIndex 99 the target sits at 98, above the own-position marker and Locator at 95, so
     * the pin draws over the car where they overlap.
     */
    protected int topZIndex = 99;
    protected int targetZIndex = topZIndex - 1;
    protected int locatorZIndex = 95;
    protected int defaultZIndex = topZIndex - 4;
    /**
     * Last heading, in degrees, pushed to locatorMarker; setRotation compares new headings against
     * it.
     */
    private float rotation = 0;

    public OverlayView(Context context, DidiMap map) {
        this.context = context;
        this.map = map;

    }

    /**
     * Small heading changes are dropped: with a stored 90, a new 94 leaves the marker as is, while
     * 96 turns it and becomes the new reference.
     */
    public void setRotation(float carDirection) {
        if (locatorMarker == null) {
            return;
        }
        // only rotate when the direction changed noticeably
        if (Math.abs(carDirection - rotation) > 5) {
            rotation = carDirection;
            locatorMarker.setRotation(carDirection);
        }
    }

    /**
     * Must run before showLocator, moveLocator and setCarFollow, which return early while no
     * Locator is held; the argument is used directly, so it must be non-null.
     */
    public void setLocator(Locator locator) {
        this.locator = locator;
        locator.setClickable(false);
        this.locator.setZIndex(locatorZIndex);
        // 2: follow the car
        this.locator.setNaviMode(2);
        // Same drawable as the marker built in setPosition, scaled the same way, so both ways of
        // showing the car look alike.
        Bitmap bitmap = BitmapDescriptorFactory.fromResource(R.drawable.driver_selfdriving_icon_target_strong)
                .getBitmap(context);
        bitmap = scaleBitmap(bitmap);
        locator.setIcon(BitmapDescriptorFactory.fromBitmap(bitmap));
    }

    public void showLocator() {
        if (locator == null) {
            return;
        }
        // An already visible Locator is left untouched.
        if (locator.isVisible()) {
            return;
        }
        locator.setVisible(true);
    }

    public void moveLocator(LatLng latLng) {
        if (locator == null) {
            return;
        }
        locator.setPosition(latLng, 0);
    }

    public void setCarFollow(boolean carFollow) {
        if (locator == null) {
            return;
        }

        NavLog.log(TAG, "changeCarLocatorNaviMode carFollow=" + carFollow);
        // 2: follow the car, 0: plain location
        if (carFollow) {
            locator.setNaviMode(2);
        } else {
            locator.setNaviMode(0);
        }
    }

    public void moveLocator(LatLng latlng, float direction) {
        if (locator == null) {
            return;
        }
        // Unlike the one-argument moveLocator, which passes its value straight on, this form drops
        // a null position.
        if (latlng == null) {
            return;
        }
        locator.moveTo(true, latlng, direction);
    }

    public void setPosition(LatLng latLng) {
        if (latLng == null) {
            return;
        }
        // Once the marker exists, an equal position returns early, so repeated fixes at one point
        // cause no map update; position is set whenever the marker is created, so equals never
        // runs on null here.
        if (locatorMarker != null) {
            if (position.equals(latLng)) {
                return;
            }

            position = latLng;
            locatorMarker.setPosition(position);
            locatorMarker.setZIndex(locatorZIndex);
        } else {
            position = latLng;
            // Flat marker centred on the fix (anchor 0.5, 0.5) with rotation 0, which setRotation
            // then changes.
            locatorMarker = addMarker(R.drawable.driver_selfdriving_icon_target_strong, latLng,
                    0f, 0.5f, 0.5f, locatorZIndex, true);
            locatorMarker.setInfoWindowEnable(false);
        }
    }

    public void setTarget(LatLng latLng) {
        // Uses the default pin drawable for the destination.
        setTarget(latLng, R.drawable.driver_selfdriving_icon_target);
    }

    public void setTarget(LatLng latLng, int drawableRes) {
        if (latLng == null) {
            return;
        }
        // An existing target is reused: icon, position, z-index and rotation are all reset, so a
        // call with another drawable fully replaces the old look.
        if (targetMarker != null) {
            Bitmap bitmap = BitmapDescriptorFactory.fromResource(drawableRes)
                    .getBitmap(context);
            bitmap = scaleBitmap(bitmap);
            targetMarker.setIcon(BitmapDescriptorFactory.fromBitmap(bitmap));
            targetMarker.setPosition(latLng);
            targetMarker.setZIndex(targetZIndex);
            targetMarker.setRotation(0f);
            targetMarker.setAvoidAnnocation(true);
        } else {
            // Anchor (0.5, 0.9) puts a point near the bottom of the icon on the coordinate, as
            // suits a pin; unlike the own-position marker it is not flat.
            targetMarker = addMarker(drawableRes, latLng, 0f, 0.5f, 0.9f, targetZIndex, false, true);
            targetMarker.setInfoWindowEnable(false);
        }
    }

    /**
     * Also clears locatorMarker, so a later setPosition builds a new marker instead of moving the
     * removed one.
     */
    public void removeMarkers() {
        if (targetMarker != null) {
            targetMarker.remove();
            targetMarker = null;
        }

        if (locatorMarker != null) {
            locatorMarker.remove();
            locatorMarker = null;
        }
    }

    public void removeTarget() {
        if (targetMarker != null) {
            targetMarker.remove();
            targetMarker = null;
        }
    }

    public boolean hasTarget() {
        return targetMarker != null;
    }

    /**
     * Shorthand for the full form with the last flag false.
     */
    private Marker addMarker(int drawableRes, LatLng latLng,
                                   Float rotaion, Float anchorU, Float anichorV, int zIndex,
                                   boolean isFlat) {
        return addMarker(drawableRes, latLng, rotaion, anchorU, anichorV, zIndex, isFlat, false);
    }

    /**
     * Loads and scales the drawable, then adds a visible, non-draggable marker with the given
     * anchor, rotation, z-index and flatness.
     */
    private Marker addMarker(int drawableRes, LatLng latLng,
                                   Float rotaion, Float anchorU, Float anichorV, int zIndex,
                                   boolean isFlat, boolean isGone) {
        Bitmap bitmap = BitmapDescriptorFactory.fromResource(drawableRes)
                .getBitmap(context);
        bitmap = scaleBitmap(bitmap);
        MarkerOptions markerOptions = new MarkerOptions(latLng);
        markerOptions.anchor(anchorU, anichorV);
        markerOptions.icon(BitmapDescriptorFactory
                .fromBitmap(bitmap));
        markerOptions.rotation(rotaion);
        markerOptions.draggable(false);
        markerOptions.zIndex(zIndex);
        markerOptions.flat(isFlat);
        markerOptions.visible(true);
        return map.addMarker(markerOptions);
    }

    private Bitmap scaleBitmap(Bitmap bitmap) {
        // Scales relative to density 3.0: at density 2.0 the factor is about 0.667 and a 90×90
        // bitmap becomes 60×60, while at 3.0 the bitmap is returned as is.
        float factor = context.getResources().getDisplayMetrics().density / 3.0f;
        if (factor == 1) {
            return bitmap;
        }

        float outputWidth = bitmap.getWidth() * factor;
        float outputHeight = bitmap.getHeight() * factor;
        return BitmapUtil.scaleBitmap(bitmap, outputWidth,
                outputHeight, ImageView.ScaleType.CENTER_CROP, true);
    }
}
