/*
 * Creates vendor-specific navigation adapters by class name, choosing the class from the map's
 * current vendor. Each method switches on the vendor, loads the adapter class through reflection,
 * builds an instance and returns it only when it implements the expected interface. A vendor with
 * no case, a missing class or constructor, a constructor that throws, or an instance of the wrong
 * type all lead to a null return. Failures inside the switch are logged under the tag "Map" rather
 * than rethrown.
 */
package com.didi.common.navigation;

import android.content.Context;
import android.util.Log;

import com.didi.common.map.Map;
import com.didi.common.map.MapVendor;
import com.didi.common.navigation.proxy.sameroute.ISameRouteProxy;
import com.didi.common.navigation.proxy.sctx.ISctxDriver;
import com.didi.common.navigation.proxy.sctx.ISctxPassenger;

import java.lang.reflect.Constructor;

/**
 * SCTX导航中心代理工厂
 */
public class SctxFactory {

    /**
     * The DIDI, TENCENT and AMAP vendors all build DiDiSctxPassenger. Only GOOGLE can pick a
     * different class.
     */
    public static ISctxPassenger createSctxPassenger(Context context, Map map, String cityId) {
        // Called before the try, so a null map throws a NullPointerException to the caller instead
        // of returning null.
        MapVendor mapVendor = map.getMapVendor();
        try {
            // Switching on a null vendor throws a NullPointerException inside the try, so the
            // method logs it and returns null.
            switch (mapVendor) {
                case DIDI: {
                    Class<?> clazz = Class.forName("com.didi.common.navigation.adapter.didiadapter.DiDiSctxPassenger");
                    // getConstructor finds only a public constructor taking exactly (Context, Map,
                    // String). Otherwise it throws NoSuchMethodException, which is caught and
                    // gives null.
                    Constructor<?> cs = clazz.getConstructor(new Class[]{Context.class, Map.class, String.class});
                    Object sctxProxy = cs.newInstance(new Object[]{context, map, cityId});
                    // If the instance is not an ISctxPassenger, control falls to the break and the
                    // method returns null.
                    if (sctxProxy instanceof ISctxPassenger) {
                        return (ISctxPassenger) sctxProxy;
                    }
                }
                break;
                case TENCENT: {
                    Class<?> cls = Class.forName("com.didi.common.navigation.adapter.didiadapter.DiDiSctxPassenger");
                    Constructor<?> cs = cls.getConstructor(new Class[]{Context.class, Map.class, String.class});
                    Object sctxProxy = cs.newInstance(new Object[]{context, map, cityId});
                    if (sctxProxy instanceof ISctxPassenger) {
                        return (ISctxPassenger) sctxProxy;
                    }
                }
                break;
                // Uses the Google adapter unless MapConfigUtil.useDidiNavigation reports true for
                // this context, in which case it builds the same DiDiSctxPassenger as the other
                // vendors.
                case GOOGLE:
                    String className = "com.didi.common.navigation.adapter.googleadapter.GoogleSctxPassenger";
                    if (com.didi.common.util.MapConfigUtil.useDidiNavigation(context)) {
                        className = "com.didi.common.navigation.adapter.didiadapter.DiDiSctxPassenger";
                    }
                    Class<?> cls = Class.forName(className);
                    Constructor<?> cs = cls.getConstructor(new Class[]{Context.class, Map.class, String.class});
                    Object sctxProxy = cs.newInstance(new Object[]{context, map, cityId});
                    if (sctxProxy instanceof ISctxPassenger) {
                        return (ISctxPassenger) sctxProxy;
                    }
                    break;
                // Last case with no break. A failed instanceof check leaves the switch and returns
                // null.
                case AMAP: {
                    Class<?> clazz = Class.forName("com.didi.common.navigation.adapter.didiadapter.DiDiSctxPassenger");
                    Constructor<?> amapCs = clazz.getConstructor(new Class[]{Context.class, Map.class, String.class});
                    Object amapProxy = amapCs.newInstance(new Object[]{context, map, cityId});
                    if (amapProxy instanceof ISctxPassenger) {
                        return (ISctxPassenger) amapProxy;
                    }
                }
            }

        } catch (Exception e) {
            // Logs only the exception's toString, with no stack trace.
            Log.e("Map", e.toString());
        }

        return null;
    }

    /**
     * Has cases only for DIDI, GOOGLE and TENCENT, so an AMAP map gets null without any exception.
     * NaviDelegate then holds no driver and its calls do nothing.
     */
    public static ISctxDriver createSctxDriver(Context context, Map map) {
        MapVendor mapVendor = map.getMapVendor();
        try {
            switch (mapVendor) {
                case DIDI: {
                    Class<?> clazz = Class.forName("com.didi.common.navigation.adapter.didiadapter.DiDiSctxDriver");
                    // Each driver adapter needs a public (Context, Map) constructor.
                    Constructor<?> cs = clazz.getConstructor(new Class[]{Context.class, Map.class});
                    Object sctxProxy = cs.newInstance(new Object[]{context, map});
                    if (sctxProxy instanceof ISctxDriver) {
                        return (ISctxDriver) sctxProxy;
                    }
                }
                break;
                case GOOGLE: {
                    Class<?> clazz = Class.forName("com.didi.common.navigation.adapter.googleadapter.GoogleSctxDriver");
                    Constructor<?> cs = clazz.getConstructor(new Class[]{Context.class, Map.class});
                    Object sctxProxy = cs.newInstance(new Object[]{context, map});
                    if (sctxProxy instanceof ISctxDriver) {
                        return (ISctxDriver) sctxProxy;
                    }
                }
                break;
                case TENCENT: {
                    Class<?> clazz = Class.forName("com.didi.common.navigation.adapter.tencentadapter.TencentSctxDriver");
                    Constructor<?> cs = clazz.getConstructor(new Class[]{Context.class, Map.class});
                    Object sctxProxy = cs.newInstance(new Object[]{context, map});
                    if (sctxProxy instanceof ISctxDriver) {
                        return (ISctxDriver) sctxProxy;
                    }
                }
                break;
            }


        } catch (Exception e) {
            Log.e("Map", e.toString());
        }
        return null;
    }

    /**
     * Handles only DIDI and TENCENT, and builds adapters through their public no-argument
     * constructor. Any other vendor returns null.
     */
    public static ISameRouteProxy createSameRouteProxy(Map map) {
        MapVendor mapVendor = map.getMapVendor();
        try {
            switch (mapVendor) {
                case DIDI: {
                    Class<?> clazz = Class.forName("com.didi.common.navigation.adapter.didiadapter.DidiSameRouteProxy");
                    Object sctxProxy = clazz.newInstance();
                    if (sctxProxy instanceof ISameRouteProxy) {
                        return (ISameRouteProxy) sctxProxy;
                    }
                }
                break;
                case TENCENT: {
                    Class<?> clazz = Class.forName("com.didi.common.navigation.adapter.tencentadapter.TencentSameRouteProxy");
                    Object sctxProxy = clazz.newInstance();
                    // newInstance never returns null, so only the instanceof test decides the
                    // result.
                    if ((sctxProxy != null) && (sctxProxy instanceof ISameRouteProxy)) {
                        return (ISameRouteProxy) sctxProxy;
                    }
                }
                break;
            }
        }

        catch (Exception e) {
            // Any reflection failure ends here and the method returns null.
            Log.e("Map", e.toString());
        }
        return null;
    }
}
