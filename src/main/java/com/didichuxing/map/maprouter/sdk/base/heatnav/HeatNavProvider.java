/*
 * Service contract that HeatNavRegistry finds through the SPI ServiceLoader; an implementation
 * supplies the heat-navigation entrance and builds a HeatNav.Config from a Context.
 */
package com.didichuxing.map.maprouter.sdk.base.heatnav;

import android.content.Context;

import com.didichuxing.foundation.spi.annotation.Service;
import com.didichuxing.map.maprouter.sdk.base.HeatNav;
import com.didichuxing.map.maprouter.sdk.base.IHeatNavEntrance;

/**
 * 热点导航
 */
@Service
public interface HeatNavProvider {
    IHeatNavEntrance getEntrance();

    HeatNav.Config createHeatNavConfig(Context context);
}
