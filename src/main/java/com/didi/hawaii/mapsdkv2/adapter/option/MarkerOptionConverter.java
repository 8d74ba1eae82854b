/*
 * Translates a public MarkerOptions into a GLMarker.Option for the GL overlay layer. It copies
 * display flags, position, anchor, rotation and collision settings, and turns the icon bitmap into
 * a texture through the map context's texture manager. Optional parts are copied only when
 * present, and a missing render order becomes the default.
 */
package com.didi.hawaii.mapsdkv2.adapter.option;

import android.graphics.Bitmap;
import android.graphics.PointF;

import com.didi.hawaii.mapsdkv2.core.BitmapUtil;
import com.didi.hawaii.mapsdkv2.core.GLViewManager;
import com.didi.hawaii.mapsdkv2.core.overlay.GLMarker;
import com.didi.map.outer.model.MarkerOptions;
import com.didi.map.outer.model.RenderOrder;

public final class MarkerOptionConverter implements
        OptionConverter<GLMarker.Option, MarkerOptions> {
    @Override
    public GLMarker.Option convert(MarkerOptions markerOption,
                      GLViewManager context) {
        final GLMarker.Option option = new GLMarker.Option();
        option.setAlpha(markerOption.getAlpha());
        option.setVisible(markerOption.isVisible());
        option.setZIndex(Integer.valueOf((int) markerOption.getZIndex()));

        option.setAvoidAnnotation(markerOption.isAvoidAnnocation());
        option.setClockwise(markerOption.isClockwise());
        option.setClickable(markerOption.isClickable());
        // A 3D marker is also treated as flat, so the flag is true if either source flag is set.
        option.setFlat(markerOption.isFlat() || markerOption.is3D());

        Bitmap bitmap = markerOption.getIcon()
                .getBitmap(context.getMapContext().getContext());
        // If the icon yields no bitmap, this method sets no texture.
        if (bitmap != null) {
            option.setTexture(BitmapUtil
                    .createTexture(context.getMapContext().getTextureManager(), bitmap));
        }

        // When no extension is attached, this method leaves best-view inclusion and the info
        // window z-index unset.
        if (markerOption.getOptionExt() != null) {
            option.setBestViewInclude(markerOption.getOptionExt().bestViewInclude);
            option.setInfoWindowZIndex(markerOption.getOptionExt().infoWindowZindex);
        }

        // Longitude is passed first, then latitude.
        option.setPosition(markerOption.getPosition().longitude, markerOption.getPosition().latitude);

        option.setAnchor(markerOption.getAnchorU(), markerOption.getAnchorV());

        option.setRotateAngle(markerOption.getRotateAngle());

        // Scale and offset are applied only when given. Otherwise GLMarker.Option keeps whatever
        // values it starts with.
        PointF scalePoint = markerOption.getScaleXY();
        if (scalePoint != null) {
            option.setScale(scalePoint.x, scalePoint.y);
        }

        PointF markerOffset = markerOption.getOffset();
        if (markerOffset != null) {
            option.setOffset(markerOffset.x, markerOffset.y);
        }

        option.setNoDistanceScale(markerOption.isNoDistanceScale());

        option.setCollisionType(markerOption.getCollisionType());
        option.setPriority(markerOption.getPriority());

        option.setBtnView(markerOption.btnView());

        RenderOrder renderOrder = markerOption.getRenderOrder();
        // A null render order is replaced with RenderOrder.Default, so the option always receives
        // a non-null value.
        if (renderOrder == null) {
            renderOrder = RenderOrder.Default;
        }
        option.setRenderOrder(renderOrder);

        return option;
    }

}
