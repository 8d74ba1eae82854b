/*
 * Keeps the map framed around the order's end point and the driver's last location while waiting,
 * and re-frames it on a repeating timer. onStart registers for events and starts the timer; onStop
 * cancels it, destroys the marker and unregisters. Map gestures reported through
 * onOperationChanged pause the timer and enable the zoom button, and releasing the map restarts
 * the countdown. Visibility and message events from the EventBus decide whether a timer tick
 * actually zooms and whether the wait widget is shown.
 */
package com.didi.nav.sdk.driver.prospect.wait;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.didi.hawiinav.v2.request.params.NaviPoi;
import com.didi.map.outer.map.DidiMap;
import com.didi.map.outer.model.LatLng;
import com.didi.nav.sdk.common.utils.LogUtils;
import com.didi.nav.sdk.common.utils.MapUtils;
import com.didi.nav.sdk.driver.data.event.MapVisibleEvent;
import com.didi.nav.sdk.driver.data.event.MsgViewEvent;
import com.didi.nav.sdk.driver.order.base.BaseOrderPresenter;
import com.didi.nav.sdk.driver.order.base.OrderContract;
import com.didi.nav.sdk.driver.utils.RouteUtils;
import com.didi.navi.outer.json.DriverRouteParamReq;
import com.didichuxing.bigdata.dp.locsdk.hundredthirtysixdospqim;
import com.didichuxing.map.maprouter.sdk.base.hundredthirtysixskgzs;
import com.didichuxing.map.maprouter.sdk.base.hundredthirtysixyumfngz;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ProspectWaitPresenter extends BaseOrderPresenter implements ProspectWaitContract.WaitView {

	private static final String TAG = "ProspectWaitBusinessPresenter";

	private static final int MSG_AUTO_ZOOM = 101;
	/**
	 * After 8 000 ms with no map gesture, the handler re-frames the map.
	 */
	private static final int AUTO_ZOOM_DELAY_MS = 8_000;

	/**
	 * Updated by MapVisibleEvent; while false, timer ticks keep looping but skip the zoom.
	 */
	private boolean mapVisible = true;
	/**
	 * Set by a gesture so the zoom button stays enabled after release, until a timer tick or
	 * resetOperation clears it.
	 */
	private boolean operated = false;
	private boolean isPaused = false;
	/**
	 * Each MSG_AUTO_ZOOM schedules the next one, so the messages form a loop. When isPaused is
	 * set, a tick returns without rescheduling, which ends the loop.
	 */
	private Handler handler = new Handler(Looper.getMainLooper()) {
		@Override
		public void handleMessage(Message msg) {
			if (msg != null && msg.what == MSG_AUTO_ZOOM) {
				if (isPaused) {
					LogUtils.debug(TAG, "Auto zoom to full nav return");
					return;
				}
				if (mapVisible) {
					LogUtils.debug(TAG, "Auto zoom to best view");
					zoomToBestView();
				}
				operated = false;
				LogUtils.debug(TAG, "Auto zoom to best view and loop again");
				handler.sendEmptyMessageDelayed(MSG_AUTO_ZOOM, AUTO_ZOOM_DELAY_MS);
			}
			super.handleMessage(msg);
		}
	};
	private hundredthirtysixyumfngz navView;
	private ProspectWaitContract.MapView mapView;

	public ProspectWaitPresenter(OrderContract.View view, String orderId, int role) {
		super(view, orderId, role);
		// The view passed in must also implement ProspectWaitContract.MapView, or this cast throws
		// ClassCastException.
		this.mapView = (ProspectWaitContract.MapView) view;
	}

	@Override
	protected OrderContract.Widget getWaitWidget() {
		return null;
	}

	@Override
	protected void onLocationChanged(final LatLng latLng) {
		// The latLng argument is ignored; every update moves the marker to the end point and
		// re-frames.
		if (markerController != null) {
			markerController.moveMarker(getEndPoint(), 98);
		}
		zoomToBestView();
	}

	@Override
	protected List<DriverRouteParamReq.hundredthirtysixfpxze> getRouteParams() {
		return null;
	}

	@Override
	protected void onOperationChanged(final boolean hasOperation) {
		LogUtils.debug(TAG, "operationMap isOperation\uff1a" + hasOperation);
		// During a gesture the auto zoom stops. On release the 8 s countdown restarts, and the
		// zoom button is disabled only if no gesture happened since the last tick or reset.
		if (hasOperation) {
			mapView.setZoomEnabled(true);
			cancelAutoZoomTimer();
			operated = true;
		} else {
			resetAutoZoomTimer();
			if (!operated) {
				LogUtils.debug(TAG, "operationMap updateZoomBtnStatus:");
				mapView.setZoomEnabled(false);
			}

		}
	}

	private LatLng getStartPoint() {
		return navView != null ? convert(navView.getStartPoint()) : null;
	}

	@Override
	public void onStart(final hundredthirtysixskgzs map) {
		// getEndPoint and getEndNaviPoi dereference navView without a null check, so it is
		// assigned here before any of them can run.
		this.navView = (hundredthirtysixyumfngz) map;
		super.onStart(map);
		isPaused = false;
		EventBus.getDefault().register(this);
		resetAutoZoomTimer();
		LogUtils.debug(TAG, "onStart()");
	}

	@Override
	protected void onMapLoaded(DidiMap didiMap) {
		// Passing null is harmless because onLocationChanged does not read its argument.
		onLocationChanged((LatLng) null);
	}

	@Override
	protected LatLng convert(com.didi.common.map.model.LatLng latLng) {
		return latLng != null ? new LatLng(latLng.latitude, latLng.longitude) : null;
	}

	@Override
	protected LatLng getCurrentLocation() {
		LatLng latLng = MapUtils.toLatLng(hundredthirtysixdospqim.getInstance(context).getLastKnownLocation());
		// When no location is known, this falls back to the route's start point, which is itself
		// null without navView.
		return latLng != null ? latLng : getStartPoint();
	}

	@Override
	protected LatLng getEndPoint() {
		return convert(navView.getEndPoint());
	}

	@Override
	protected NaviPoi getStartNaviPoi() {
		NaviPoi startNode = new NaviPoi();
		startNode.point = getCurrentLocation();
		return startNode;
	}

	@Override
	protected NaviPoi getEndNaviPoi() {
		return buildNaviPoi(navView.getEndPoint());
	}

	@Override
	public void onStop() {
		super.onStop();
		// Once handler is nulled below, resetAutoZoomTimer and cancelAutoZoomTimer only toggle
		// isPaused and can no longer schedule ticks.
		isPaused = true;
		mapView.resetZoom();
		cancelAutoZoomTimer();
		if (markerController != null) {
			markerController.destroy();
		}
		EventBus.getDefault().unregister(this);
		this.handler = null;
		LogUtils.debug(TAG, "onStop()");
	}

	@Override
	protected void zoomToBestView() {
		// Frames the end point plus the last location, fetching and caching that location if none
		// is held yet. If no location exists, only the end point goes to zoomToBounds.
		List<LatLng> latLngs = new ArrayList<>();
		latLngs.add(getEndPoint());
		if (lastLocation == null) {
			lastLocation = hundredthirtysixdospqim.getInstance(context).getLastKnownLocation();
		}
		if (lastLocation != null) {
			latLngs.add(new LatLng(lastLocation.getLatitude(), lastLocation.getLongitude()));
		}
		zoomToBounds(latLngs);
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onMapVisibleEvent(MapVisibleEvent mapVisibleEvent) {
		if (mapVisibleEvent != null) {
			this.mapVisible = mapVisibleEvent.isVisible();
		}
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onMsgViewEvent(MsgViewEvent msgViewEvent) {
		// A null event or one with isShow() false hides the widget.
		if (msgViewEvent != null && msgViewEvent.isShow()) {
			mapView.showWaitWidget();
		} else {
			mapView.hideWaitWidget();
		}
	}

	@Override
	public void setTopMargin(int topMargin) {
		// Margins change the free map area, so the view is re-framed right away, as it is in
		// setBottomMargin.
		this.topMargin = topMargin;
		zoomToBestView();
	}

	@Override
	public void setBottomMargin(int bottomMargin) {
		this.bottomMargin = bottomMargin;
		zoomToBestView();
	}

	@Override
	public void onRouteClick() {
		RouteUtils.showRoute(context, false, routeId, false);
	}

	@Override
	public void resetOperation() {
		// Clears the gesture flag and snaps back to the framed view without waiting for the timer.
		operated = false;
		zoomToBestView();
	}

	private void resetAutoZoomTimer() {
		isPaused = false;
		if (handler != null) {
			// Removing before sending keeps at most one pending tick, so repeated resets restart
			// the countdown instead of stacking ticks.
			handler.removeMessages(MSG_AUTO_ZOOM);
			handler.sendEmptyMessageDelayed(MSG_AUTO_ZOOM, AUTO_ZOOM_DELAY_MS);
		}
	}

	private void cancelAutoZoomTimer() {
		// Setting isPaused also makes any tick that still arrives return without rescheduling.
		isPaused = true;
		if (handler != null) {
			handler.removeMessages(MSG_AUTO_ZOOM);
		}
	}
}
