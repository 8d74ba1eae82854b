package com.didichuxing.map.maprouter.sdk.base;

import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.didi.common.navigation.data.NaviLoggerInfo;
import com.didi.common.navigation.data.NavigationParams;
import com.didi.map.outer.map.MapView;
import com.didi.nav.sdk.PresenterFactory;
import com.didi.nav.sdk.common.BasePresenter;
import com.didichuxing.bigdata.dp.locsdk.DIDILocation;
import com.didichuxing.bigdata.dp.locsdk.DIDILocationListener;
import com.didichuxing.bigdata.dp.locsdk.DIDILocationManager;
import com.didichuxing.bigdata.dp.locsdk.LocationError;

/**
 * The map router kit's map view: the map (the renderer's view) with the navigation
 * page over it. Its presenter keeps what the app sets and the route its route delegate gives (read
 * again when a point of it moves); bubbles are laid over the view; the lifecycle calls draw nothing.
 * Given a presenter factory by its host, it shows the scene of each route delegate set (pick-up:
 * driving to the passenger, waiting: the pick-up's wait, trip: navigating the trip): it stops the
 * scene's presenter before, asks the factory for the new one (told the order's id and status first)
 * and starts it on the scene, telling it each fix of the driver's location; the view's destroy stops it.
 */
public class MapRouterView extends FrameLayout implements btnView.Lifecycle {
    private final RouterPresenter presenter = new RouterPresenter();
    private final MapView mapView;
    private PresenterFactory presenterFactory;
    private BasePresenter scenePresenter;
    private final DIDILocationListener locationListener = new DIDILocationListener() {
        @Override
        public void onLocationChanged(DIDILocation location) {
            if (scenePresenter != null) {
                scenePresenter.onLocationChanged(location);
            }
        }

        @Override
        public void onLocationError(int errType, LocationError error) {
        }

        @Override
        public void onStatusUpdate(String name, int status, String desc) {
        }
    };

    public MapRouterView(Context context) {
        this(context, null);
    }

    public MapRouterView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mapView = new MapView(context);
        addView(mapView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public MapView getMapView() {
        return mapView;
    }

    public void setPresenterFactory(PresenterFactory factory) {
        this.presenterFactory = factory;
    }

    /** The presenter of the scene shown, null before a scene has one. */
    public BasePresenter getScenePresenter() {
        return scenePresenter;
    }

    @Override
    public btnView.Presenter getPresenter() {
        return presenter;
    }

    @Override
    public void onCreate(Bundle bundle) {
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onResume() {
    }

    @Override
    public void onPause() {
    }

    @Override
    public void onStop() {
    }

    @Override
    public void onDestroy() {
        stopScene();
    }

    /** The route the router follows: its start, its end and the last point moved, each null until known. */
    public RoutePoint getRouteStart() {
        return presenter.start;
    }

    public RoutePoint getRouteEnd() {
        return presenter.end;
    }

    public RoutePoint getLastModifiedPoint() {
        return presenter.modified;
    }

    @SuppressWarnings("unchecked")
    private void showScene(RouteDelegate delegate) {
        stopScene();
        MapRouterScene scene = null;
        MapRouterPoi start = toPoi(presenter.start);
        if (delegate instanceof PickupRouteDelegate) {
            scene = new PickupScene(start, 0, delegate, null);
        } else if (delegate instanceof WaitingRouteDelegate) {
            scene = new PickupScene(start, 1, delegate, null);
        } else if (delegate instanceof TripRouteDelegate) {
            scene = new TripScene(start, 0, (TripRouteDelegate) delegate, null);
        }
        if (scene == null || presenterFactory == null) {
            return;
        }
        presenterFactory.setOrderId(presenter.orderId);
        presenterFactory.setOrderStage(presenter.orderStatus);
        scenePresenter = presenterFactory.makePresenter(getContext(), scene);
        if (scenePresenter != null) {
            scenePresenter.setState(scene);
            DIDILocationManager.getInstance(getContext()).requestLocationUpdates(locationListener, null);
        }
    }

    private void stopScene() {
        if (scenePresenter != null) {
            BasePresenter stopped = scenePresenter;
            scenePresenter = null;
            DIDILocationManager.getInstance(getContext()).removeLocationUpdates(locationListener);
            stopped.onStop();
        }
    }

    private static MapRouterPoi toPoi(RoutePoint point) {
        if (point == null) {
            return null;
        }
        MapRouterPoi poi = new MapRouterPoi();
        poi.point = point.latLng;
        poi.uid = point.poiId;
        poi.name = point.name;
        return poi;
    }

    private final class RouterPresenter implements btnView.Presenter {
        private boolean covered;
        private int mapType;
        private String mapKey;
        private String mapId;
        private String orderId;
        private int bizType;
        private String bizTypeName;
        private int orderStatus;
        private NaviLoggerInfo loggerInfo;
        private RouteExtendInfo extendInfo;
        private NavigationParams routeParams;
        private RouteDelegate delegate;
        private RoutePoint start;
        private RoutePoint end;
        private RoutePoint modified;

        @Override
        public void onCovered() {
            covered = true;
        }

        @Override
        public void onUncovered() {
            covered = false;
        }

        @Override
        public void setMapType(int mapType) {
            this.mapType = mapType;
        }

        @Override
        public void setMapKey(String mapKey) {
            this.mapKey = mapKey;
        }

        @Override
        public void setOrderId(String orderId) {
            this.orderId = orderId;
        }

        @Override
        public void setBizType(int bizType) {
            this.bizType = bizType;
        }

        @Override
        public void setBizType(String bizType) {
            this.bizTypeName = bizType;
        }

        @Override
        public void setOrderStatus(int orderStatus) {
            this.orderStatus = orderStatus;
        }

        @Override
        public void resetDestination(RoutePoint destination) {
            this.end = destination;
            this.modified = destination;
        }

        /** No router server sends to the router, so no message is meant for it. */
        @Override
        public void handlePushData(byte[] data) {
        }

        /** The router itself never navigates (its scenes' presenters do). */
        @Override
        public boolean isNavigating() {
            return false;
        }

        @Override
        public void setLoggerInfo(NaviLoggerInfo loggerInfo) {
            this.loggerInfo = loggerInfo;
        }

        @Override
        public void setMapId(String mapId) {
            this.mapId = mapId;
        }

        @Override
        public void setExtendInfo(RouteExtendInfo extendInfo) {
            this.extendInfo = extendInfo;
        }

        @Override
        public void setRouteParams(NavigationParams params) {
            this.routeParams = params;
        }

        @Override
        public void setRouteDelegate(RouteDelegate delegate) {
            this.delegate = delegate;
            readRoute();
            if (delegate instanceof PickupRouteDelegate) {
                ((PickupRouteDelegate) delegate).onRouteRefreshed();
            } else if (delegate instanceof TripRouteDelegate) {
                ((TripRouteDelegate) delegate).onRouteRefreshed();
            }
            showScene(delegate);
        }

        @Override
        public void modifyPoint(ModifyPointParam param) {
            modified = param != null ? param.point : null;
            readRoute();
            if (delegate instanceof PickupRouteDelegate) {
                ((PickupRouteDelegate) delegate).onRouteUpdated();
            } else if (delegate instanceof TripRouteDelegate) {
                ((TripRouteDelegate) delegate).onRouteUpdated();
            }
        }

        /** Not navigating, the router is stopped at once. */
        @Override
        public void stopNavigation(OnReadyListener listener) {
            if (listener != null) {
                listener.onReady();
            }
        }

        @Override
        public void addBubble(View bubble) {
            if (bubble != null && bubble.getParent() == null) {
                addView(bubble, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
            }
        }

        @Override
        public void removeBubble(View bubble) {
            removeView(bubble);
        }

        private void readRoute() {
            start = delegate != null ? delegate.getStartPoint() : null;
            end = delegate != null ? delegate.getEndPoint() : null;
        }
    }
}
