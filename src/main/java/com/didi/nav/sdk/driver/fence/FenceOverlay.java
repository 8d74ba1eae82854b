/*
 * Holds one polygonal fence, draws it on the map as a dotted outline plus a filled area, and
 * reports when successive locations cross its boundary. setFence stores the id, a copy of the
 * points closed back to the first vertex, and the listener, and clears the crossing baseline.
 * showFence and hideFence only add or remove the two map shapes and leave that data alone, while
 * removeFence clears all of it. onLocationChanged tests each location against the stored ring and
 * calls the listener only when the inside/outside result differs from the last one.
 */
package com.didi.nav.sdk.driver.fence;

import android.content.Context;
import android.graphics.Color;

import com.didi.map.outer.map.DidiMap;
import com.didi.map.outer.model.LatLng;
import com.didi.map.outer.model.Polygon;
import com.didi.map.outer.model.PolygonOptions;
import com.didi.map.outer.model.Polyline;
import com.didi.map.outer.model.PolylineOptions;
import com.didi.nav.sdk.R;
import com.didi.nav.sdk.common.utils.LogUtils;
import com.didi.sdk.foundation.map.xmaprouter.hundredthirtysixpvnpdkl.XMapUtils;
import com.didichuxing.bigdata.dp.locsdk.DIDILocation;

import java.util.ArrayList;
import java.util.List;

public class FenceOverlay {

    private static final String TAG = "XiaoShenCheFence";

    private static final int FENCE_LIMIT = 70;

    private Context mContext;
    private FenceListener mListener;
    private DidiMap mDidiMap;

    /**
     * -1 means no fence is set; the id is only written to log messages here.
     */
    private long mFenceId = -1;

    /**
     * Shapes added by the last showFence; they are nulled on removal so hideFence can run any
     * number of times.
     */
    private Polygon mPolygon;
    private Polyline mPolyline;

    // 围栏集合
    private final List<LatLng> mFenceList = new ArrayList<>();

    // 当前是否在围栏内
    private boolean mCurrentIsInFence;

    // 是否对状态进行过初始化
    private boolean mHaveChangeState;

    public FenceOverlay(Context context, DidiMap didiMap) {
        mContext = context;
        mDidiMap = didiMap;
    }

    /**
     * Replaces any earlier fence; resetting mHaveChangeState makes the next location set a fresh
     * baseline instead of comparing against the previous fence's state.
     */
    public void setFence(long fenceId, List<LatLng> fenceList, final FenceListener listener) {
        mFenceId = fenceId;
        mHaveChangeState = false;
        mFenceList.clear();
        mFenceList.addAll(fenceList);
        // Repeats the first vertex at the end so the dotted polyline closes: a square A,B,C,D is
        // stored as A,B,C,D,A. This is skipped for an empty list, where get(0) would throw.
        if (!com.didi.common.map.util.CollectionUtil.isEmpty(fenceList)) {
            mFenceList.add(fenceList.get(0));
        }
        mListener = listener;
    }

    /**
     * Returns the internal list itself, closing point included, so changes by the caller alter the
     * fence.
     */
    public List<LatLng> getPoints() {
        return mFenceList;
    }

    public void showFence(boolean dark) {

        // Clearing earlier shapes first keeps repeated calls from stacking duplicate overlays.
        hideFence();

        if (mDidiMap != null && mFenceList.size() != 0) {

            PolylineOptions polylineOptions = new PolylineOptions();
            polylineOptions.lineType(1);
            polylineOptions.texture("fence_area_dotted_line_point.png", "", 1);
            polylineOptions.width(2.0F);
            polylineOptions.points(mFenceList);

            PolygonOptions polygonOptions = new PolygonOptions();
            polygonOptions.fillColor(Color.parseColor("#1A94DADE"));
            // The polygon supplies only the fill; its transparent stroke leaves the visible border
            // to the polyline.
            polygonOptions.strokeColor(Color.parseColor("#00000000"));
            polygonOptions.addAll(mFenceList);

            mPolyline = mDidiMap.addPolyline(polylineOptions);

            mPolygon = mDidiMap.addPolygon(polygonOptions);

            LogUtils.debug(TAG, "showFence: mFenceId = " + mFenceId);

        } else {
            LogUtils.debug(TAG, "showFence, mDidiMap == null or mFenceList.size() = 0");
        }
    }

    public void hideFence() {

        LogUtils.debug(TAG, "hideFence: mFenceId = " + mFenceId);

        if (mPolyline != null) {
            mPolyline.remove();
            mPolyline = null;
        }
        if (mPolygon != null) {
            mPolygon.remove();
            mPolygon = null;
        }
    }

    /**
     * Unlike hideFence, this also drops the points and listener, so onLocationChanged does nothing
     * until setFence is called again.
     */
    public void removeFence() {
        LogUtils.debug(TAG, "removeFence: mFenceId = " + mFenceId);
        hideFence();
        mFenceId = -1;
        mFenceList.clear();
        mListener = null;
        mHaveChangeState = false;
    }

    public void onLocationChanged(DIDILocation location) {

        if (mListener == null || location == null) {
            return;
        }

        // With no points there is nothing to test against, so no state is recorded.
        if (!com.didi.common.map.util.CollectionUtil.isEmpty(mFenceList)) {
            final boolean isInFence = XMapUtils.isPointInPolygon(
                    location.getLatitude(),
                    location.getLongitude(),
                    mFenceList, true);
            // The first location after setFence only records a baseline and fires nothing. If it
            // lands inside, mCurrentIsInFence becomes true; a later location outside yields false,
            // the listener receives false, and false becomes the new state.
            if (!mHaveChangeState) {
                mCurrentIsInFence = isInFence;
                mHaveChangeState = true;
            }

            if (mCurrentIsInFence != isInFence) {
                mListener.onFenceStateChanged(isInFence);
                mCurrentIsInFence = isInFence;
                LogUtils.debug(TAG, "startLocationCalculate: mFenceId = " + mFenceId + ", mCurrentIsInFence = " + mCurrentIsInFence);
            }
        }
    }

    /**
     * Chooses the night or day fill color resource depending on dark.
     */
    private int getFillColor(Context context, boolean dark) {
        return context.getResources().getColor(
                dark ? R.color.maprouter_xiao_shen_che_fence_fill_color_night
                        : R.color.maprouter_xiao_shen_che_fence_fill_color_day);
    }

    /**
     * Chooses the night or day stroke color resource depending on dark.
     */
    private int getStrokeColor(Context context, boolean dark) {
        return context.getResources().getColor(
                dark ? R.color.maprouter_xiao_shen_che_fence_stroke_color_night
                        : R.color.maprouter_xiao_shen_che_fence_stroke_color_day);
    }
}
