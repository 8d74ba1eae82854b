// Stand-in for the share-track kit's route provider over the navigation engine (route planning and
// its spoken guidance are the engine's, not rebuilt): a route is planned at once, and a distance
// request is told finished on the main thread; there is no guidance text.
package com.didi.map.sdk.sharetrack.soso;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.didi.map.sdk.sharetrack.callback.NaviListener;
import com.didi.map.sdk.sharetrack.provider.NaviRouteProvider;

public class DDNaviRouteProviderImpl implements NaviRouteProvider {
    private final Context context;

    public DDNaviRouteProviderImpl(Context context) {
        this.context = context;
    }

    @Override
    public void reqestNaviRoute(RouteRequest request) {
    }

    @Override
    public void requestNaviRouteDistance(RouteRequest request, final NaviListener listener) {
        if (listener == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(() -> {
            listener.onProgress(100);
            listener.onFinish();
        });
    }

    @Override
    public String getNavigationTTS() {
        return null;
    }
}
