/*
 * Turns a public CollisionMarkerOption into a GLCollisionMarker.Option for the renderer. Plain
 * flags and numbers are copied straight across, while position, scale, offset, route section and
 * animation are set only when the source supplies them. Each anchor bitmap becomes a texture
 * registered through the map environment's texture manager. Numeric animation codes are mapped
 * onto native enum values. The class has no fields besides INSTANCE, so the one shared object can
 * serve every caller.
 */
package com.didi.hawaii.mapsdkv2.adapter.option;

import android.graphics.Bitmap;
import android.graphics.PointF;

import com.didi.hawaii.mapsdkv2.core.BaseTexture;
import com.didi.hawaii.mapsdkv2.core.GLViewManager;
import com.didi.hawaii.mapsdkv2.core.MapContext;
import com.didi.hawaii.mapsdkv2.core.Texture;
import com.didi.hawaii.mapsdkv2.core.overlay.GLCollisionMarker;
import com.didi.hawaii.mapsdkv2.jni.DiAnimationType;
import com.didi.hawaii.mapsdkv2.jni.DiInterpolatorType;
import com.didi.hawaii.mapsdkv2.jni.MapVisibleChangeAnimateAttrs;
import com.didi.map.base.bubble.AnimationSetting;
import com.didi.map.outer.model.AnchorBitmapDescriptor;
import com.didi.map.outer.model.CollisionMarkerOption;

import java.util.ArrayList;
import java.util.List;

public class CollisionMarkerOptionAdapter implements OptionConverter<GLCollisionMarker.Option, CollisionMarkerOption> {

    /**
     * Shared instance; because the adapter keeps no per-call state, reusing it across conversions
     * is sufficient.
     */
    public static final CollisionMarkerOptionAdapter INSTANCE = new CollisionMarkerOptionAdapter();

    @Override
    public GLCollisionMarker.Option convert(CollisionMarkerOption option, GLViewManager mapContext) {
        GLCollisionMarker.Option attrs = new GLCollisionMarker.Option();
        attrs.setAlpha(option.getAlpha());
        attrs.setVisible(option.isVisible());
        // The cast truncates toward zero, so a z-index of 2.9 becomes 2 and -1.5 becomes -1.
        attrs.setZIndex((int) option.getZIndex());
        attrs.setAvoidAnnotation(option.isAvoidAnnocation());
        attrs.setClockwise(option.isClockwise());
        attrs.setClickable(option.isClickable());
        // A 3D marker is also sent as flat, so the flat flag is true when either source flag is
        // set.
        attrs.setFlat(option.isFlat() || option.is3D());
        if (option.getPosition() != null) {
            // Longitude goes first and latitude second; without a position the option keeps its
            // default.
            attrs.setPosition(option.getPosition().longitude, option.getPosition().latitude);
        }
        attrs.setRotateAngle(option.getRotateAngle());
        PointF scaleXY = option.getScaleXY();
        if (scaleXY != null) {
            attrs.setScale(scaleXY.x, scaleXY.y);
        }
        PointF offset = option.getOffset();
        if (offset != null) {
            attrs.setOffset(offset.x, offset.y);
        }
        attrs.setNoDistanceScale(option.isNoDistanceScale());
        attrs.setType(option.getType());
        attrs.setCollisionType(option.getCollisionType());
        attrs.setGroupId(option.getGroupId());
        attrs.setPriority(option.getPriority());
        attrs.setInfoWindowCollied(option.isInfoWindowCollied());

        // Textures are collected in the order returned by getAllAnchorBitmap, so list index i
        // matches descriptor i; no descriptors yields an empty list.
        List<BaseTexture> bitmaps = new ArrayList<>();
        for (AnchorBitmapDescriptor anchorBitmapDescriptor : option.getAllAnchorBitmap()) {
            // Each descriptor resolves its bitmap through the Android context held by the map
            // environment.
            Bitmap bitmap = anchorBitmapDescriptor.getBitmap(mapContext.getEnvironment().getContext());
            // A size of -1 means the bitmap's own size
            BaseTexture methodChannelBitmap = Texture.fromBitmap(mapContext.getEnvironment().getTextureManager(),
                    bitmap,
                    anchorBitmapDescriptor.getWidth() == -1
                            ? bitmap.getWidth()
                            : anchorBitmapDescriptor.getWidth(),
                    anchorBitmapDescriptor.getHeight() == -1
                            ? bitmap.getHeight()
                            : anchorBitmapDescriptor.getHeight(),
                    anchorBitmapDescriptor.getAnchorX(),
                    anchorBitmapDescriptor.getAnchorY());
            bitmaps.add(methodChannelBitmap);
        }

        CollisionMarkerOption.Section option1 = option.getSection();
        // A route section is attached only when the section and its route points both exist. The
        // start and end index arrays are copied into fresh arrays, so later edits to the caller's
        // arrays do not reach this option, while routePoints is passed by reference.
        if (option1 != null && option1.routePoints != null) {
            GLCollisionMarker.Option.RouteSection routeSection = new GLCollisionMarker.Option.RouteSection();
            routeSection.routePoints = option1.routePoints;
            routeSection.startNums = new int[option1.startNums.length];
            System.arraycopy(option1.startNums, 0, routeSection.startNums, 0, option1.startNums.length);
            routeSection.endNums = new int[option1.endNums.length];
            System.arraycopy(option1.endNums, 0, routeSection.endNums, 0, option1.endNums.length);
            routeSection.routeId = option1.routeID;
            // The count is the number of end indexes; for example, endNums {3, 7} gives a count of
            // 2.
            routeSection.count = option1.endNums.length;
            attrs.setRouteSection(routeSection);
        }

        AnimationSetting animationSetting = option.getAnimationSetting();
        if (animationSetting != null) {
            MapVisibleChangeAnimateAttrs animateAttrs = new MapVisibleChangeAnimateAttrs();
            animateAttrs.setNeedAnimate(animationSetting.needAnimation);
            // The duration is narrowed to int by the cast.
            animateAttrs.setDuration((int) animationSetting.duration);
            // Type 0 selects alpha and 1 selects scale; any other code falls back to alpha.
            switch (animationSetting.type) {
                case 0: {
                    animateAttrs.setAnimationType(DiAnimationType.DiAlpha);
                    break;
                }
                case 1: {
                    animateAttrs.setAnimationType(DiAnimationType.DiScale);
                    break;
                }
                default: {
                    animateAttrs.setAnimationType(DiAnimationType.DiAlpha);
                    break;
                }
            }
            // Interpolator codes map as 0 linear, 1 decelerate, 2 fast-out-slow and 3
            // linear-out-slow; any other code falls back to linear.
            switch (animationSetting.interpolatorType) {
                case 1: {
                    animateAttrs.setInterpolatorType(DiInterpolatorType.DiDecelerate);
                    break;
                }
                case 0: {
                    animateAttrs.setInterpolatorType(DiInterpolatorType.DiLinear);
                    break;
                }
                case 2: {
                    animateAttrs.setInterpolatorType(DiInterpolatorType.DiFastOutSlow);
                    break;
                }
                case 3: {
                    animateAttrs.setInterpolatorType(DiInterpolatorType.DiLinearOutSlow);
                    break;
                }
                default: {
                    animateAttrs.setInterpolatorType(DiInterpolatorType.DiLinear);
                    break;
                }
            }
            attrs.setAnimateAttrs(animateAttrs);
        }
        // The texture list is attached last, after every anchor descriptor has been converted.
        attrs.setTextures(bitmaps);
        return attrs;
    }
}
