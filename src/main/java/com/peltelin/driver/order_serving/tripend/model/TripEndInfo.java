/*
 * Wraps a trip-end detail together with the travel id and order id it was fetched for, and reads
 * into that detail without failing on nulls. Each accessor checks every level of the detail before
 * reading a field. When a part is absent it returns null, -1, false or an empty control detail, so
 * callers need not check the detail themselves.
 */
package com.peltelin.driver.order_serving.tripend.model;

import com.didi.sdk.util.collection.CollectionUtils;
import com.peltelin.driver.order_serving.tripend.pojo.SoterDetail;
import com.peltelin.driver.order_serving.tripend.pojo.TripEndCancelControlDetail;
import com.peltelin.driver.order_serving.tripend.pojo.TripEndDetail;
import com.peltelin.driver.order_serving.tripend.pojo.OrderImInfo;
import com.peltelin.driver.util.StringUtils;

public class TripEndInfo {
    private TripEndDetail detail;
    private String travelId;
    /**
     * getOid, getOrderNo and getOrderId all return this same value.
     */
    private String oid;

    public String getTitle() {
        return hasDetail() ? detail.pageTitle : null;
    }

    public void setDetail(TripEndDetail detail) {
        this.detail = detail;
    }

    public void setTravelId(String travelId) {
        this.travelId = travelId;
    }

    public String getTravelId() {
        return travelId;
    }

    public void setOid(String oid) {
        this.oid = oid;
    }

    public String getOid() {
        return oid;
    }

    /** The order's number, as the trip detail is asked for: its id. */
    public String getOrderNo() {
        return oid;
    }

    public String getOrderId() {
        return oid;
    }

    public boolean isSameOid(String other) {
        // A null oid never matches, even when other is also null.
        return oid != null && oid.equals(other);
    }

    public int getStatus() {
        // Returns -1 both when there is no detail and when the detail has no order id, so callers
        // cannot tell these cases apart.
        if (detail != null && detail.hasOrderId()){
            return detail.status;
        }
        return -1;
    }

    public TripEndDetail getDetail() {
        return detail;
    }

    private boolean hasDetail() {
        return detail != null;
    }

    public boolean hasSoterFace() {
        return detail != null && detail.soterDetail != null && detail.soterDetail.face != null;
    }

    public SoterDetail.Face getSoterFace() {
        if (detail != null && detail.soterDetail != null) {
            return detail.soterDetail.face;
        } else {
            return null;
        }
    }

    public SoterDetail.Voice getSoterVoice() {
        if (detail != null && detail.soterDetail != null) {
            return detail.soterDetail.voice;
        }

        return null;
    }

    public TripEndCancelControlDetail getControlDetail() {
        boolean hasControlDetail = hasDetail() && detail.controlDetail != null;
        // When no control detail is present, a new empty object is built on each call, so changes
        // made to it are not kept in this instance.
        return hasControlDetail ? detail.controlDetail : new TripEndCancelControlDetail();
    }

    public boolean containsOrder(String oid) {
        if (detail == null || CollectionUtils.isEmpty(detail.getAllOrders())) {
            return false;
        }

        // Null or empty ids are rejected before the loop, so the equals call below always runs on
        // a non-empty string.
        if (StringUtils.isEmpty(oid)) {
            return false;
        }

        for (OrderImInfo tripEndOrder : detail.getAllOrders()) {
            // Calling equals on the argument keeps order entries with a null oid from throwing.
            // For example, orders with oids "a" and "b" give true for "b" and false for "c".
            if (oid.equals(tripEndOrder.oid)) {
                return true;
            }
        }

        return false;
    }
}
