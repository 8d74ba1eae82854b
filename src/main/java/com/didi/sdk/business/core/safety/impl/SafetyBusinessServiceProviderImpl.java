package com.didi.sdk.business.core.safety.impl;

import android.app.Activity;
import android.text.TextUtils;

import androidx.fragment.app.FragmentActivity;

import com.didi.sdk.business.api.ShareServiceProvider;
import com.didi.sdk.business.core.safety.api.SafetyBusinessServiceProvider;
import com.didi.sdk.foundation.net.BaseNetResponse;
import com.didi.sdk.foundation.net.NetManager;
import com.didi.sdk.foundation.net.NetRequest;
import com.didi.sdk.foundation.net.NetRequestCallback;
import com.didichuxing.foundation.service.ServiceProviders;
import com.didichuxing.foundation.spi.annotation.ServiceProvider;
import com.google.gson.annotations.SerializedName;

/**
 * The app's safety service. A trip is shared as the server's share card for the order (its title,
 * text, link and icon), handed to the app's share service. The guard icon and the safety dialog
 * whose state the listeners hear are the safety kit's views, which no file gives: attach and detach
 * show none, and no dialog state is told yet.
 */
@ServiceProvider(value = SafetyBusinessServiceProvider.class)
public class SafetyBusinessServiceProviderImpl implements SafetyBusinessServiceProvider {
    static final String PATH_TRIP_SHARE = "safety/trip/share";

    /** The server's share card of a trip. */
    static class TripShareResponse extends BaseNetResponse {
        @SerializedName("data")
        Card data;

        static class Card {
            @SerializedName("title")
            String title;
            @SerializedName("content")
            String content;
            @SerializedName("url")
            String url;
            @SerializedName("icon")
            String icon;
        }
    }

    @Override
    public void attach(Activity activity, GuardIcon.LocationProvider location) {
    }

    @Override
    public void detach(Activity activity) {
    }

    @Override
    public void shareTrips(final Activity activity, String orderId) {
        if (!(activity instanceof FragmentActivity) || TextUtils.isEmpty(orderId)) {
            return;
        }
        NetRequest request = new NetRequest.Builder().setPath(PATH_TRIP_SHARE)
                .addParam("oid", orderId).build();
        NetManager.getInstance().send(request, new NetRequestCallback<TripShareResponse>() {
            @Override
            public void onReceiveResponse(String id, TripShareResponse response) {
                TripShareResponse.Card card = response == null || response.errno != 0 ? null : response.data;
                ShareServiceProvider share = ServiceProviders.get(ShareServiceProvider.class).getService();
                if (card == null || TextUtils.isEmpty(card.url) || share == null || activity.isFinishing()) {
                    return;
                }
                // Platform 0: a chat, where the driver sends the trip to a contact.
                share.shareWithImageUrl(0, (FragmentActivity) activity, card.title, card.content, card.url,
                        card.icon, null, null);
            }

            @Override
            public void onReceiveError(String id, BaseNetResponse error) {
            }
        });
    }

    @Override
    public void registerLocationListener(DialogStateListener listener) {
    }

    @Override
    public void unregisterLocationListener(DialogStateListener listener) {
    }
}
