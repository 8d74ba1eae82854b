/*
 * Registers itself through the SPI ServiceProvider annotation as an implementation of
 * hundredthirtysixfpxze. The context-taking method returns a new MapRouterView as the lifecycle
 * view, and the no-argument method returns null.
 */
package com.didi.nav.sdk.driver.router;

import android.content.Context;

import com.didi.nav.sdk.MapRouterView;
import com.didichuxing.map.maprouter.sdk.base.IHeatNavEntrance;
import com.didichuxing.map.maprouter.sdk.base.hundredthirtysixseqtrsa.hundredthirtysixfpxze;
import com.didichuxing.map.maprouter.sdk.base.btnView;

@com.didichuxing.foundation.spi.annotation.ServiceProvider(hundredthirtysixfpxze.class)
public class MapRouterFactory implements hundredthirtysixfpxze {
    @Override
    public btnView.Lifecycle hundredthirtysixqveafzck(Context context) {
        return new MapRouterView(context);
    }

    @Override
    public IHeatNavEntrance hundredthirtysixqveafzck() {
        return null;
    }
}
