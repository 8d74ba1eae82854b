/*
 * Part of the HTTP client kit: the callback of an ad
 * monitoring report, whose answer nobody reads.
 */
package com.didi.sdk.foundation.net;

public class AdTrackCallback implements NetRequestCallback<BaseNetResponse> {

    @Override
    public void onReceiveResponse(String id, BaseNetResponse response) {
    }

    @Override
    public void onReceiveError(String id, BaseNetResponse error) {
    }
}
