package com.didi.sdk.map.common.base.model;

import android.content.Context;

import com.didi.common.map.Map;
import com.sdk.poibase.model.RpcPoi;

/**
 * What a map page hands to its pins: the map and context, who asks (product, keys, user, caller)
 * and the start and end places already chosen. Built once per page with {@link Builder}.
 */
public class MapHost {
    private final Context context;
    private final Map map;
    private final int productId;
    private final String accKey;
    private final String mode;
    public final int accessKeyId;
    private final String callerId;
    private final String userId;
    private final String token;
    private final String orderId;
    private final String requesterType;
    private final String mapType;
    private final RpcPoi startPoi;
    private final RpcPoi endPoi;
    private final boolean confirmMode;
    private final boolean specialPoi;

    private MapHost(Builder builder) {
        this.context = builder.context;
        this.map = builder.map;
        this.productId = builder.productId;
        this.accKey = builder.accKey;
        this.mode = builder.mode;
        this.accessKeyId = builder.accessKeyId;
        this.callerId = builder.callerId;
        this.userId = builder.userId;
        this.token = builder.token;
        this.orderId = builder.orderId;
        this.requesterType = builder.requesterType;
        this.mapType = builder.mapType;
        this.startPoi = builder.startPoi;
        this.endPoi = builder.endPoi;
        this.confirmMode = builder.confirmMode;
        this.specialPoi = builder.specialPoi;
    }

    public Context getContext() {
        return context;
    }

    public Map getMap() {
        return map;
    }

    /** The map's view: the host's map. */
    public Map getMapView() {
        return map;
    }

    public float getDensity() {
        return context == null ? 1f : context.getResources().getDisplayMetrics().density;
    }

    public int getProductId() {
        return productId;
    }

    public String getAccKey() {
        return accKey;
    }

    /** The page mode, such as "destination_confirm_mode"; pins and bubbles are looked up under it. */
    public String getMode() {
        return mode;
    }

    public String getCallerId() {
        return callerId;
    }

    /** The signed-in user, who is the passenger the page serves. */
    public String getPassengerId() {
        return userId;
    }

    public String getToken() {
        return token;
    }

    public String getOrderId() {
        return orderId;
    }

    public String getRequesterType() {
        return requesterType;
    }

    public String getMapType() {
        return mapType;
    }

    public RpcPoi getStartPoi() {
        return startPoi;
    }

    public RpcPoi getEndPoi() {
        return endPoi;
    }

    /** The destination already chosen: the end place. */
    public RpcPoi getDestPoi() {
        return endPoi;
    }

    public boolean isSpecialPoi() {
        return specialPoi;
    }

    public static class Builder {
        private final Context context;
        private final Map map;
        private final int productId;
        private final String accKey;
        private final String mode;
        private int accessKeyId;
        private String callerId;
        private String userId;
        private String token;
        private String orderId;
        private String requesterType;
        private String mapType;
        private RpcPoi startPoi;
        private RpcPoi endPoi;
        private boolean confirmMode;
        private boolean specialPoi;

        public Builder(Context context, Map map, int productId, String accKey, String mode) {
            this.context = context;
            this.map = map;
            this.productId = productId;
            this.accKey = accKey;
            this.mode = mode;
        }

        public Builder setCallerId(String callerId) {
            this.callerId = callerId;
            return this;
        }

        public Builder setUserId(String userId) {
            this.userId = userId;
            return this;
        }

        public Builder setToken(String token) {
            this.token = token;
            return this;
        }

        public Builder setStartPoi(RpcPoi startPoi) {
            this.startPoi = startPoi;
            return this;
        }

        public Builder setEndPoi(RpcPoi endPoi) {
            this.endPoi = endPoi;
            return this;
        }

        public Builder setAccessKeyId(int accessKeyId) {
            this.accessKeyId = accessKeyId;
            return this;
        }

        public Builder setConfirmMode(boolean confirmMode) {
            this.confirmMode = confirmMode;
            return this;
        }

        public MapHost build() {
            return new MapHost(this);
        }
    }
}
