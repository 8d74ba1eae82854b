package com.didichuxing.map.maprouter.sdk.base;

import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.didi.common.navigation.data.NaviLoggerInfo;
import com.didi.common.navigation.data.NavigationParams;

/**
 * Stand-in for the map router kit's map view: the map renderer with the navigation page over it (the
 * kit's factory, MapRouterFactory, builds it; it makes none of the order presenters (BaseOrderBusinessPresenter's
 * subclasses: no file hands it their factory). An empty view whose presenter keeps what the app sets and the route
 * its route delegate gives (read again when a point of it moves); bubbles are laid over the view;
 * the lifecycle calls draw nothing.
 */
public class MapRouterView extends FrameLayout implements btnView.Lifecycle {
    private final RouterPresenter presenter = new RouterPresenter();

    public MapRouterView(Context context) {
        super(context);
    }

    public MapRouterView(Context context, AttributeSet attrs) {
        super(context, attrs);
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

        /** No router server sends to the stand-in, so no message is meant for it. */
        @Override
        public void handlePushData(byte[] data) {
        }

        /** The stand-in never navigates. */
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

        /** Not navigating, the stand-in is stopped at once. */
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
