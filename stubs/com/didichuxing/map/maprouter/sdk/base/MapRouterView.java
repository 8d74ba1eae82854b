package com.didichuxing.map.maprouter.sdk.base;

import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * Stand-in for the map router kit's map view (a renderer, not rebuilt): an empty view whose
 * presenter keeps what the app sets; the lifecycle calls draw nothing.
 */
public class MapRouterView extends FrameLayout {
    private final RouterPresenter presenter = new RouterPresenter();

    public MapRouterView(Context context) {
        super(context);
    }

    public MapRouterView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MapRouterContract.Presenter getPresenter() {
        return presenter;
    }

    public void onCreate(Bundle bundle) {
    }

    public void onStart() {
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onStop() {
    }

    public void onDestroy() {
    }

    private static final class RouterPresenter implements MapRouterContract.Presenter {
        private boolean covered;
        private int mapType;
        private String mapKey;
        private String orderId;
        private int bizType;
        private String bizTypeName;
        private int orderStatus;
        private RoutePoint destination;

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
            this.destination = destination;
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
    }
}
