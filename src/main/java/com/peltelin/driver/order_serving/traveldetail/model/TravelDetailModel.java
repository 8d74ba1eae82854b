/*
 * Wraps one NTripInfoResponse, kept final from construction, and gives null-safe access to its
 * trip payload.
 */
package com.peltelin.driver.order_serving.traveldetail.model;

/**
 * 拼车行程详情
 *
 */
public class TravelDetailModel {
    private final NTripInfoResponse response;

    public TravelDetailModel(NTripInfoResponse response) {
        this.response = response;
    }

    /**
     * Returns null when either the response or its data part is missing, so callers need only one
     * null check.
     */
    public NTripInfoResponse.TravelDetail getTravelDetail() {
        if (response != null && response.travel_list != null) {
            return response.travel_list;
        }
        return null;
    }

    public NTripInfoResponse getResponse() {
        return response;
    }
}
