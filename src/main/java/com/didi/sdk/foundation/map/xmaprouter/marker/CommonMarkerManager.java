package com.didi.sdk.foundation.map.xmaprouter.marker;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;

import com.didi.common.map.util.CollectionUtil;
import com.didi.map.outer.model.LatLng;
import com.didi.map.outer.model.Marker;
import com.didi.nav.sdk.common.utils.NavLog;
import com.didi.sdk.foundation.map.xmaprouter.base.BaseMapRouter;
import com.didi.sdk.foundation.map.xmaprouter.data.CommonMarkerData;

import java.util.ArrayList;
import java.util.List;

/**
 * A manager class for handling common marker instances for map display.
 * <p>
 * This class is responsible for creating, updating, selecting, unselecting, and clearing marker views on the map,
 * managing their anchors, z-indices, and interactions such as marker tap events.
 *
 * </p>
 * Extends: {@link BaseMapComponent}
 */
public class CommonMarkerManager extends BaseMapRouter {

    private static final String TAG = "CommonMarker";
    private List<CommonMarker> commonMarkers;
    private CommonMarker selectedMarker = null;
    private CommonMarkerCallback callback;

    /**
     * Handler to process UI updates on the UI thread.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());

    /**
     * Constructs a new CommonMarkerManager instance.
     *
     * @param context the Android context
     * @param callbackData the callback passed to the base map component
     */
    public CommonMarkerManager(Context context, BaseMapRouter.MapProvider callbackData) {
        super(context, callbackData);
        this.commonMarkers = new ArrayList<>();
    }
    /**
     * Displays a list of common markers on the map.
     *
     * @param dataList the list of marker data to be displayed
     * @param callback the callback for marker click events
     * @param handler not used; the work is posted to the main thread handler
     */
    public void showCommonMarkers(final List<CommonMarkerData> dataList, final CommonMarkerCallback callback, final Handler handler) {
        CommonMarkerManager.this.handler.post(new Runnable() {
            @Override
            public void run() {
                NavLog.d(TAG, "showCommonMarker: " + (dataList == null ? 0 : dataList.size()));
                if (CollectionUtil.isEmpty(dataList)) {
                    NavLog.d(TAG, "data is null");
                    return;
                }

                CommonMarkerManager.this.callback = callback;
                List<CommonMarker> newCommonMarkers = new ArrayList<>();
                // create common markers
                if (mapProvider == null || mapProvider.getMap() == null) {
                    return;
                }
                for (CommonMarkerData data : dataList) {
                    CommonMarkerData.MarkerInfo markerData = data.markerInfo;
                    if (markerData != null && markerData.position != null) {
                        LatLng position = markerData.position;
                        String markerKey = markerData.key;
                        // keep selected marker always showing
                        if (selectedMarker != null && selectedMarker.marker != null && position.equals(selectedMarker.marker.getPosition()) &&
                                (markerKey != null && markerKey.equals(selectedMarker.markerKey))) {
                            newCommonMarkers.add(selectedMarker);
                            commonMarkers.remove(selectedMarker);
                            continue;
                        }
                        // reuse an existing marker with the same position and key
                        CommonMarker matchMarker = findMarker(position,markerKey);
                        if (matchMarker != null) {
                            newCommonMarkers.add(matchMarker);
                            commonMarkers.remove(matchMarker);
                            continue;
                        }

                        // create new markers
                        CommonMarker commonMarker = createMarker(data, false);
                        newCommonMarkers.add(commonMarker);
                    }
                }

                //clear original markers
                clearCommonMarkers();
                NavLog.d(TAG, "add all mNewCommonMarkers :" + newCommonMarkers.size());
                commonMarkers.addAll(newCommonMarkers);
            }
    });
    }

    /**
     * Updates an existing map marker's view and selection state.
     *
     * @param data the new marker data used to update visuals
     */
    public void updateMarker (final CommonMarkerData data) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (data == null || data.markerInfo == null) {
                    return;
                }
                if (CollectionUtil.isEmpty(commonMarkers)) {
                    return;
                }
                NavLog.d(TAG, "updateMarker" + data + " mCommonMarkers:" + commonMarkers.size());
                for (CommonMarker commonMarker : commonMarkers) {
                    // The handled flag makes each marker respond to at most one update. The
                    // replacement marker is also flagged, so a later call with the same data will
                    // not rebuild it again.
                    if (commonMarker.handled ||
                            commonMarker.marker == null || commonMarker.marker.getPosition() == null ||
                            !commonMarker.marker.getPosition().equals(data.markerInfo.position) ||
                            commonMarker.markerKey == null || !commonMarker.markerKey.equals(data.markerInfo.key)) {
                        continue;
                    }
                    commonMarker.handled = true;

                    // judge if markers need to highlight or unhighlight
                    boolean isSelect = (selectedMarker != null && selectedMarker.marker != null &&
                            selectedMarker.marker.getPosition() != null &&
                            selectedMarker.marker.getPosition().equals(data.markerInfo.position) &&
                            !TextUtils.isEmpty(selectedMarker.markerKey) &&
                            selectedMarker.markerKey.equals(data.markerInfo.key));

                    // A highlighted marker is rebuilt with the highlight view and a bottom-centre
                    // anchor (0.5, 1.0). The replacement takes over the matched marker's zIndex,
                    // so the highlighted marker is drawn at that zIndex plus one.
                    if(isSelect) {
                        NavLog.d(TAG, "update isSelect");
                        selectedMarker.marker.remove();
                        commonMarkers.remove(selectedMarker);
                        selectedMarker = createMarker(data.markerInfo.position, data.markerInfo.key,
                                data.markerInfo.type, true, data.normalView, data.highlightView,
                                0.5f, 1.0f, commonMarker.zIndex);
                        selectedMarker.handled = true;
                        commonMarkers.add(selectedMarker);
                    } else {
                        NavLog.d(TAG, "update unSelect");
                        commonMarker.marker.remove();
                        commonMarkers.remove(commonMarker);
                        CommonMarker newMarker = createMarker(data, false);
                        newMarker.handled = true;
                        commonMarkers.add(newMarker);
                    }
                    // The list was changed inside this loop, so iteration has to stop here.
                    // Continuing would run the for-each iterator over a modified ArrayList.
                    break;
                }
                }
        });
    }

    /**
     * Creates a {@code CommonMarker} from the given map data.
     *
     * @param data the map marker data
     * @param highlight whether to highlight the marker
     * @return the created {@code CommonMarker} instance
     */
    private CommonMarker createMarker(CommonMarkerData data, boolean highlight) {
        if (data == null || data.markerInfo == null) {
            return null;
        }

        CommonMarkerData.MarkerInfo markerData = data.markerInfo;
        // Markers built from data use a centred anchor (0.5, 0.5). Only the highlighted paths use
        // (0.5, 1.0).
        return createMarker(
                        markerData.position,
                        markerData.key,
                        markerData.type,
                        highlight,
                        data.normalView,
                        data.highlightView,
                        0.5f,
                        0.5f,
                        markerData.zIndex);
    }

    /**
     * Create Marker
     * @param position the geographic position of the marker
     * @param markerKey a unique string key identifying the marker
     * @param markerType the type/category of the marker
     * @param highlight if the marker should be highlighted
     * @param normalView the Android View for the unhighlighted marker image
     * @param highlightView the Android View for the highlighted marker image
     * @param anchorX anchor point in the X direction (0 to 1)
     * @param anchorY anchor point in the Y direction (0 to 1)
     * @param zIndex the base z ordering; a highlighted marker is drawn one level above
     * @return the created CommonMarker instance
     */
    private CommonMarker createMarker(LatLng position, String markerKey, String markerType, boolean highlight,
                                      View normalView, View highlightView, float anchorX, float anchorY, int zIndex) {
        final CommonMarker marker = new CommonMarker();
        marker.markerKey = markerKey;
        marker.markerType = markerType;
        marker.zIndex = zIndex;
        if (normalView != null) {
            marker.normalView = normalView;
        }
        if (highlightView != null) {
            marker.highlightView = highlightView;
        }

        marker.marker = new CommonMarkerView.Builder()
                .setContext(context)
                .setMap(mapProvider.getMap())
                .setPosition(position)
                .setZIndex(highlight ? zIndex + 1 : zIndex)
                .setAnchor(anchorX, anchorY)
                .setView(highlight ? highlightView : normalView)
                .setListener(new CommonMarkerView.MarkerClickListener() {
                    // The listener hands the callback the CommonMarker wrapper, not the map Marker
                    // it was given. Clicks at the selected marker's position are dropped.
                    @Override
                    public void onMarkerClick(Marker marker1) {

                        // ignore clicks on the currently selected marker
                        if (marker1 == null || selectedMarker == null || selectedMarker.marker == null ||
                                !marker1.getPosition().equals(selectedMarker.marker.getPosition())) {
                            if (callback != null) {
                                callback.onMarkerChanged(marker);
                            }
                        }
                    }
                }).build().addMarker();
        return marker;
    }

    /**
     * Unhighlight the currently selected Marker
     * 1.Remove the highlighted Marker and update the marker View
     * 2.Reset selectedMarker to null
     */
    public void unselectMarker() {
        // The old marker is removed from the map first, but its position is still read from it
        // afterwards to place the unhighlighted replacement.
        if (selectedMarker != null && selectedMarker.marker != null) {
            //remove selectedMarker from map
            selectedMarker.marker.remove();

            //remove selectedMarker from list
            if (commonMarkers != null) {
                commonMarkers.remove(selectedMarker);
            }
            //create a new unhighlighted marker
            CommonMarker newMarker = createMarker(selectedMarker.marker.getPosition(), selectedMarker.markerKey,
                    selectedMarker.markerType, false, selectedMarker.normalView, selectedMarker.highlightView,
                    0.5f, 0.5f, selectedMarker.zIndex);

            // add updated marker to list
            commonMarkers.add(newMarker);

            // reset selectedMarker to null
            selectedMarker = null;
        }
    }


    /**
     * Method to select a marker and highlight it
     *
     * @param marker the marker to be selected
     */
    public void selectMarker(CommonMarker marker) {
        if (marker == null) {
            return;
        }

        // Only one marker is highlighted at a time, so any current selection is turned back to
        // normal before the new one is highlighted.
        if (selectedMarker != null) {
            unselectMarker();
        }
        // remove marker
        if (commonMarkers != null) {
            // The passed marker is removed from the list even when it has no map marker. In that
            // case nothing replaces it and the selection stays empty.
            commonMarkers.remove(marker);
        }

        if (marker.marker != null) {
            // remove marker from map
            marker.marker.remove();

            // create a new marker with the provided data
            CommonMarker newMarker = createMarker(marker.marker.getPosition(), marker.markerKey,
                    marker.markerType, true, marker.normalView, marker.highlightView,
                    0.5f, 1.0f, marker.zIndex);

            commonMarkers.add(newMarker);
            selectedMarker = newMarker;
        }
    }

    /**
     * Find a marker matching the given position and key
     *
     * @param position the position to match
     * @param markerKey the key of the marker to match
     * @return the matching marker, or null if not found
     */
    private CommonMarker findMarker(LatLng position, String markerKey) {
        if (CollectionUtil.isEmpty(commonMarkers)) {
            return null;
        }

        // A null position or an empty key never matches, so markers without a key are always
        // rebuilt and never reused.
        if (position == null || TextUtils.isEmpty(markerKey)) {
            return null;
        }

        for (CommonMarker commonMarker : commonMarkers) {
            if (commonMarker.marker != null && commonMarker.marker.getPosition().equals(position) && markerKey.equals(commonMarker.markerKey)) {
                return commonMarker;
            }
        }
        return null;
    }

    /**
     * Clear all markers currently on the map, except the selected one
     */
    public void clearCommonMarkers () {
        NavLog.d(TAG, "clearCommonMarker ");
        if (CollectionUtil.isEmpty(commonMarkers)) {
            return;
        }

        NavLog.d(TAG, "clearCommonMarker: data size:" + commonMarkers.size());
        for (CommonMarker commonMarker : commonMarkers) {
            if (commonMarker == null || commonMarker.marker == null) {
                continue;
            }
            // skip removing current selectedMarker
            if (selectedMarker != null && selectedMarker.marker != null &&
                    commonMarker.marker.getPosition() != null &&
                    commonMarker.marker.getPosition().equals(selectedMarker.marker.getPosition()) &&
                    !TextUtils.isEmpty(commonMarker.markerKey) &&
                    commonMarker.markerKey.equals(selectedMarker.markerKey)) {
                NavLog.d(TAG, "clearCommonMarker: find highlight marker，continue");
                continue;
            }
            commonMarker.marker.remove();
        }
        commonMarkers.clear();
    }

    /**
     * Refresh current highlighted marker view
     * This function replaces selectedMarker with a new highlighted marker.
     */
    public void refreshSelectedMarker() {
        if (selectedMarker != null && selectedMarker.marker != null) {
            // The new highlighted marker uses the bottom-centre anchor and the base zIndex plus
            // one, and the selection now points at it.
            CommonMarker oldMarker = selectedMarker;
            selectedMarker = createMarker(selectedMarker.marker.getPosition(), selectedMarker.markerKey,
                    selectedMarker.markerType, true, selectedMarker.normalView,
                    selectedMarker.highlightView, 0.5f, 1.0f, selectedMarker.zIndex);
            oldMarker.marker.remove();
            commonMarkers.remove(oldMarker);
            commonMarkers.add(selectedMarker);
        }
    }

    /**
     * Release all resources when lifecycle onDestroy
     */
    public void onDestroy() {
        if (commonMarkers != null) {
            selectedMarker = null;
            clearCommonMarkers();
            NavLog.d(TAG, "onDestroy clear data");
            // After this the list is null. updateMarker, showCommonMarkers and findMarker all read
            // the list without a null check, so the manager should not be used once this has run.
            commonMarkers = null;
            callback = null;
        }
    }

    /**
     * A callback interface to handle marker-related events.
     */
    public interface CommonMarkerCallback {
        /**
         * Called when a marker other than the selected one is clicked.
         *
         * @param markerInfo the associated marker data
         */
        void onMarkerChanged(CommonMarker markerInfo);
    }

    /**
     * Represents a map marker and its layout metadata (like key, type, views, etc.)
     */
    public static class CommonMarker {
        /**
         * Whether the marker has already been updated.
         */
        public boolean handled;

        /**
         * Underlying map marker reference
         */
        public Marker marker;

        /**
         * Unique key for differentiating duplicate markers
         */
        public String markerKey;

        /**
         * Marker category
         */
        public String markerType;

        /**
         * Default view when marker is not selected
         */
        public View normalView;

        /**
         * View displayed when marker is selected
         */
        public View highlightView;

        /**
         * Z ordering
         */
        public int zIndex;
    }
}
