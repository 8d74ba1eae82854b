/*
 * Keeps a set of markers on the map for a list of points, with at most one shown as selected using
 * its own icon, anchor and zIndex. showAroundMarkers loads the normal and selected icons with
 * Glide from the first point, then after a delay rebuilds the marker list, reusing markers already
 * at the same positions. markerInfos, selectedInfo and the two icons are shared by the Glide
 * targets, the delayed runnable and the select calls. clearAroundMarkers leaves the selected
 * marker on the map while emptying the list, so callers add it back.
 */
package com.didi.sdk.foundation.map.xmaprouter.around;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Handler;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.didi.map.outer.model.LatLng;
import com.didi.map.outer.model.Marker;
import com.didi.nav.sdk.common.utils.NavLogger;
import com.didi.sdk.foundation.map.xmaprouter.base.BaseMapRouter;
import com.didi.sdk.foundation.map.xmaprouter.data.HeatInfoResult;

import java.util.ArrayList;
import java.util.List;

public class AroundMarkerManager extends BaseMapRouter {
    private Drawable normalIcon;
    private Drawable selectedIcon;
    /**
     * Every tracked marker, the selected one included; destroy sets it to null, which the null
     * checks elsewhere guard against.
     */
    private List<AroundMarkerInfo> markerInfos = new ArrayList<>();
    /**
     * True when markers were created while normalIcon was still null, so the normal-icon callback
     * rebuilds them with the loaded drawable.
     */
    private boolean pendingRefresh;
    private Listener listener;
    private AroundMarkerInfo selectedInfo = null;
    private List<HeatInfoResult.MarkerPoints> markerPoints;
    private static final String TAG = "XAroundMarker";
    private final CustomTarget<Drawable> normalIconTarget = new CustomTarget<Drawable>() {
        @Override
        public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
           applyNormalIcon(resource,transition);
        }

        public void applyNormalIcon( @NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
            normalIcon = resource;
            // markers created before the icon arrived are rebuilt with it
            if (pendingRefresh) {
                // Clearing keeps the selected marker on the map but empties the list, so the
                // selected info is put back first and its position is skipped in the loop below;
                // this avoids a second marker at that spot.
                clearAroundMarkers();
                if (selectedInfo != null) {
                    markerInfos.add(selectedInfo);
                }
                for (HeatInfoResult.MarkerPoints point : markerPoints) {
                    if (selectedInfo != null && selectedInfo.marker != null
                            && new LatLng(point.markerLat, point.markerLng).equals(selectedInfo.marker.getPosition())) {
                        continue;
                    }
                    markerInfos.add(
                            createInfo(point));
                }
                pendingRefresh = false;
            }
        }

        @Override
        public void onLoadCleared(@Nullable Drawable placeholder) {

        }
    };
    private final CustomTarget<Drawable> selectedIconTarget = new CustomTarget<Drawable>() {
        @Override
        public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
            applySelectedIcon(resource,transition);
        }

        public void applySelectedIcon( @NonNull Drawable resource, @Nullable Transition<? super Drawable> transition){
            // Only stored; markers already shown keep their old image until select or
            // refreshSelected creates a new marker.
            selectedIcon = resource;
        }

        @Override
        public void onLoadCleared(@Nullable Drawable placeholder) {
        }
    };

    public interface Listener {
        void onAroundMarkerClick(AroundMarkerInfo markerInfo);
    }

    public static class AroundMarkerInfo {
        public Marker marker;
        public String labelType;
        public String aroundId;

        public void setMarker(Marker marker) {
            this.marker = marker;
        }

        public void setLabelType(String labelType) {
            this.labelType = labelType;
        }

        public void setAroundId(String aroundId) {
            this.aroundId = aroundId;
        }
    }

    public AroundMarkerManager(Context context, BaseMapRouter.MapProvider mapProvider) {
        super(context, mapProvider);
    }

    public void showAroundMarkers(final List<HeatInfoResult.MarkerPoints> markerPointsList,
                                  Listener markerListener, Handler handler) {
        this.listener = markerListener;
        final List<AroundMarkerInfo> newMarkers = new ArrayList<>();
        if (markerPointsList != null && markerPointsList.size() > 0 && mapProvider != null
                && mapProvider.getMap() != null) {
            clearIcons();
            this.markerPoints = markerPointsList;
            clearIcons();
            HeatInfoResult.MarkerPoints first = markerPointsList.get(0);

            // Every point shares the icon URLs of the first point.
            Glide.with(context).load(first.iconNormalUrl).into(normalIconTarget);
            Glide.with(context).load(first.iconSelectedUrl).into(selectedIconTarget);
            // Runs after 300 ms on the given handler. If the normal icon has not arrived by then,
            // new markers get the layout's default image, and pendingRefresh makes the icon
            // callback rebuild them.
            handler.postDelayed(new Runnable() {
                @Override public void run() {
                    if (markerInfos == null) {
                        return;
                    }
                    for (HeatInfoResult.MarkerPoints point : markerPointsList) {
                        LatLng latLng = new LatLng(point.markerLat, point.markerLng);
                        // Markers already at a point's position move from markerInfos to
                        // newMarkers before clearAroundMarkers runs, so they stay on the map
                        // rather than being removed and recreated. For example, with markers at A
                        // and B and a new list of B and C, B is reused, A is removed and C is
                        // created.
                        if (selectedInfo != null &&
                            latLng.equals(selectedInfo.marker.getPosition())) {
                            // move out selected one if there already is.
                            newMarkers.add(selectedInfo);
                            markerInfos.remove(selectedInfo);
                        } else {
                            AroundMarkerInfo existInfo = findInfo(latLng);

                            if (existInfo != null) {// move out same one if there already is.
                                newMarkers.add(existInfo);
                                markerInfos.remove(existInfo);
                            } else {
                                pendingRefresh = (normalIcon == null);
                                newMarkers.add(createInfo(point));
                            }
                        }
                    }
                    // markerInfos now holds only markers whose positions are not in the new list;
                    // these are removed from the map, except one at the selected position.
                    clearAroundMarkers();
                    NavLogger.log(TAG, "add all mNewAroundMarkers :" + newMarkers.size());
                    markerInfos.addAll(newMarkers);
                }
            },300);
        }
    }

    private AroundMarkerInfo createInfo(HeatInfoResult.MarkerPoints point) {
        // Normal markers are anchored at their centre (0.5, 0.5) with zIndex 73, one below the 74
        // used for the selected marker.
        return createInfo(new LatLng(point.markerLat, point.markerLng), point.labelType, point.aroundId, normalIcon, 0.5F, 0.5F, 73);
    }

    private AroundMarkerInfo createInfo(final LatLng latLng, final String labelType, final String aroundId, Drawable itemIcon, float anchorU, float ancorV, int zIndex) {
        final AroundMarkerInfo info = new AroundMarkerInfo();
        info.setLabelType(labelType);
        info.setAroundId(aroundId);
        info.setMarker(new AroundMarker.Builder()
                .setContext(context)
                .setMap(mapProvider.getMap())
                .setPosition(latLng)
                .setZIndex(zIndex)
                .setAnchor(anchorU, ancorV)
                .setIcon(itemIcon)
                .setListener(new AroundMarker.OnAroundMarkerClickListener() {
                    @Override
                    public void onClick(Marker marker) {
                        // A click on the marker at the selected position does nothing. Any other
                        // click reports the info built in this call, not one looked up by
                        // position.
                        if (marker == null
                                || selectedInfo == null
                                || selectedInfo.marker == null
                                || !marker.getPosition().equals(selectedInfo.marker.getPosition())) {
                            if (listener != null) {
                                listener.onAroundMarkerClick(info);
                            }
                        }
                    }
                })
                .build()
                .addToMap());
        return info;
    }

    /**
     * Swaps the selected marker for a normal-icon marker at the same position and clears
     * selectedInfo; does nothing when nothing is selected.
     */
    public void deselect() {
        if (selectedInfo != null) {
            selectedInfo.marker.remove();
            if (markerInfos != null) {
                markerInfos.remove(selectedInfo);
            }
            AroundMarkerInfo markerInfo = createInfo(selectedInfo.marker.getPosition(), selectedInfo.labelType, selectedInfo.aroundId, normalIcon,0.5F,0.5F,73);
            markerInfos.add(markerInfo);
            selectedInfo = null;
        }
    }

    /**
     * Turns any earlier selection back to normal, then replaces the given marker with a
     * selected-icon marker anchored at its bottom centre (0.5, 1.0) with zIndex 74. The info
     * passed in is dropped from the list; the new info becomes selectedInfo.
     */
    public void select(AroundMarkerInfo infoToSelect) {
        if (selectedInfo != null) {
            deselect();
        }
        if (markerInfos != null) {
            markerInfos.remove(infoToSelect);
        }
        infoToSelect.marker.remove();
        AroundMarkerInfo markerInfo = createInfo(infoToSelect.marker.getPosition(), infoToSelect.labelType, infoToSelect.aroundId, selectedIcon,0.5F,1.0F,74);
        selectedInfo = markerInfo;
        markerInfos.add(markerInfo);
    }

    /**
     * Linear scan that returns the first tracked marker whose position equals latLng, or null for
     * a null position or a null or empty list.
     */
    private AroundMarkerInfo findInfo(LatLng latLng){
        if(markerInfos != null && markerInfos.size() > 0 && latLng!=null){
            for(AroundMarkerInfo info:markerInfos){
                if(info.marker != null && info.marker.getPosition().equals(latLng)){
                    return info;
                }
            }
        }
        return null;
    }

    /**
     * Removes each tracked marker from the map except one at the selected marker's position, then
     * empties the whole list, that one included.
     */
    public void clearAroundMarkers() {
        NavLogger.log(TAG, "clearAroundMarker ");
        if (markerInfos != null && markerInfos.size() > 0) {
            for (AroundMarkerInfo markerInfo : markerInfos) {
                if (markerInfo == null || markerInfo.marker == null) {
                    continue;
                }

                boolean bSelected = (selectedInfo != null)
                        && (selectedInfo.marker != null)
                        && (markerInfo.marker.getPosition().equals(selectedInfo.marker.getPosition()));
                if (!bSelected) {
                    markerInfo.marker.remove();
                }
            }
            markerInfos.clear();
        }
    }

    /**
     * Adds a new selected marker with the current selected icon; the existing selected marker is
     * removed from the map and the list.
     */
    public void refreshSelected() {
        // The new marker is created before the old one is removed, so its position and labels are
        // read while the old marker is still on the map. Calling this after the selected icon
        // loads gives the selected marker that icon.
        if (selectedInfo != null) {
            AroundMarkerInfo markerInfo = createInfo(selectedInfo.marker.getPosition(), selectedInfo.labelType, selectedInfo.aroundId, selectedIcon,0.5F,1.0F,74);
            selectedInfo.marker.remove();
            markerInfos.remove(selectedInfo);
            selectedInfo =  null;
            selectedInfo = markerInfo;
            markerInfos.add(markerInfo);
        }
    }

    /**
     * Called before new loads start, so drawables from a previous point list are not applied to
     * the new markers.
     */
    private void clearIcons(){
        normalIcon = null;
        selectedIcon = null;
    }

    /**
     * Does nothing once already destroyed, since markerInfos is null then.
     */
    public void destroy() {
        if (markerInfos != null) {
            // The selected marker is removed here because clearAroundMarkers would leave it on the
            // map. Afterwards markerInfos is null, so a delayed runnable that is still pending
            // returns without adding markers.
            if (selectedInfo != null) {
                markerInfos.remove(selectedInfo);
                selectedInfo.marker.remove();
                selectedInfo = null;
            }
            clearAroundMarkers();
            markerInfos = null;
            // An icon arriving after destroy has no markers left to rebuild.
            pendingRefresh = false;
            listener = null;
        }

    }
}
