/*
 * Builds the heat-map settings bean from the Apollo toggle "dmk_order_prepare_heat_map". Each of
 * the four experiment params is read with its default, then reset to that default when it falls
 * outside its allowed range. Any exception is logged, and the bean is returned as it stands, so
 * the caller always gets a non-null bean.
 */
package com.didi.sdk.foundation.map.xmaprouter.hundredthirtysixpvnpdkl;

import com.didi.nav.sdk.common.utils.NavLog;
import com.didi.sdk.foundation.map.xmaprouter.data.HeatInfoBean;
import com.didichuxing.apollo.sdk.Apollo;
import com.didichuxing.apollo.sdk.IExperiment;
import com.didichuxing.apollo.sdk.IToggle;

/**
 * 接api请求的apollo开关控制类
 * frequency 请求间隔，默认180
 * maxRadius 请求半径，小于10000时取默认50000
 * alpha 热力透明度，不在(0,1)内时取默认0.75
 * defaultZoom 接口默认地图缩放等级，不在(0,25)内时取默认7
 */
public class ApolloHeatInfo {
    private static final String TAG = "XHeatInfoApollo";
    public static HeatInfoBean getHeatInfo() {
        // This bean is returned unchanged when the toggle is off or has no experiment, so its
        // fields then keep whatever HeatInfoBean sets.
        HeatInfoBean xHeatInfoApolloBean = new HeatInfoBean();
        try {
            IToggle apollo = Apollo.getToggle("dmk_order_prepare_heat_map");
            //apollo为null或开关未开启时直接返回默认的bean
            if (apollo != null && apollo.allow()) {
                IExperiment experiment = apollo.getExperiment();
                if (experiment != null) {
                    xHeatInfoApolloBean.frequency = experiment.getParam("frequency",
                            Long.valueOf(180L)).longValue();
                    // A zero or negative interval, e.g. 0, falls back to 180.
                    if (xHeatInfoApolloBean.frequency <= 0) {
                        xHeatInfoApolloBean.frequency = 180L;
                    }
                    xHeatInfoApolloBean.maxRadius = experiment.getParam("max_radius",
                            Integer.valueOf(50000));
                    // A radius of 8000 becomes 50000, while 10000 is kept.
                    if (xHeatInfoApolloBean.maxRadius < 10000) {
                        xHeatInfoApolloBean.maxRadius = 50000;
                    }
                    xHeatInfoApolloBean.alpha = experiment.getParam("android_alpha",
                            Double.valueOf(0.75));
                    // Both ends are excluded: 0 and 1.0 become 0.75, while 0.5 is kept.
                    if (xHeatInfoApolloBean.alpha <= 0 || xHeatInfoApolloBean.alpha >= 1) {
                        xHeatInfoApolloBean.alpha = 0.75;
                    }
                    xHeatInfoApolloBean.defaultZoom = experiment.getParam("default_zoom",
                            Integer.valueOf(7));
                    // Only 1 through 24 survive, so 0 or 25 become 7.
                    if (xHeatInfoApolloBean.defaultZoom <= 0 || xHeatInfoApolloBean.defaultZoom >= 25) {
                        xHeatInfoApolloBean.defaultZoom = 7;
                    }
                    NavLog.i(TAG, "xHeatInfoApolloBean =" + xHeatInfoApolloBean);
                }
            }
        } catch (Exception e) {
            // Fields set before the failing call keep their values, so a partly filled bean can be
            // returned.
            NavLog.e(TAG,
                    "can not get apollo xheat info for " + e);
        }
        return xHeatInfoApolloBean;
    }
}
