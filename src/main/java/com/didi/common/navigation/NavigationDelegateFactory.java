/*
 * Picks a navigation implementation class from the map's vendor and builds it by reflection from a
 * class name, so each adapter class is looked up only at run time. create passes the context and
 * map to a (Context, Map) constructor, while createWithNoMapView uses a Context-only constructor
 * for some vendors. Both return null when the vendor has no case or the built object is not a
 * NavigationDelegate. Only create retries with the empty adapter after an exception.
 */
package com.didi.common.navigation;

import android.content.Context;
import android.util.Log;

import com.didi.common.map.Map;
import com.didi.common.map.MapAvailability;
import com.didi.common.map.MapVendor;
import com.didi.common.navigation.delegate.api.NavigationDelegate;
import com.didi.common.util.GoogleSdkUtil;

import java.lang.reflect.InvocationTargetException;

public class NavigationDelegateFactory {
    /**
     * Instantiate a new {@link NavigationDelegate} instance
     */
    public static NavigationDelegate create(Context context, Map map) {
        // The map must be non-null because this call sits outside the try; a null vendor instead
        // makes the switch throw inside the try, which leads to the empty-adapter fallback.
        MapVendor mapVendor = map.getMapVendor();

        try {
            switch (mapVendor) {
                case GOOGLE:
                    // For Google, the custom-SDK check alone chooses between the DiDi adapter and
                    // the plain Google adapter; map availability is not checked on this path.
                    boolean isDidiGoogleSDK = GoogleSdkUtil.isDidiGoogleSdk(context);
                    Class googleNavigationClass = null;
                    if (isDidiGoogleSDK) {
                        googleNavigationClass = Class.forName("com.didi.common.navigation.adapter.didiadapter.DiDiNavigation");
                    } else {
                        googleNavigationClass= Class.forName("com.didi.common.navigation.adapter.googleadapter.GoogleNavigation");
                    }
                    // getConstructor finds only public constructors, so a missing class or a
                    // missing (Context, Map) constructor throws into the catch below.
                    Object googleDelegate = googleNavigationClass.getConstructor(Context.class, Map.class).newInstance(context, map);
                    if (googleDelegate instanceof NavigationDelegate) {
                        return (NavigationDelegate) googleDelegate;
                    }
                    // Reaching this break means the object did not implement NavigationDelegate;
                    // the catch is skipped and the method returns null.
                    break;
                // TENCENT, AMAP, DMAP_ONLY and DIDI all share the new-API DiDi adapter, which is
                // built with the map.
                case TENCENT:
                case AMAP:
                case DMAP_ONLY:
                case DIDI:
                    Log.e("Map", "passenger_5.2.12_bug_fix_flag");
                    Class class2 = Class.forName("com.didi.common.navigation.adapter.didiadapter.DiDiNavigationNewApi");
                    Object navi = class2.getConstructor(Context.class, Map.class).newInstance(context, map);
                    if (navi instanceof NavigationDelegate) {
                        return (NavigationDelegate) navi;
                    }
                    break;
            }
        } catch (Exception e) {
            // Any failure here, such as a class that is not found, a missing constructor or a
            // constructor that throws, triggers a retry with the empty adapter using the same
            // arguments.
            Log.e("Map", "NavigationDelegateFactory.create() exception", e);

            try {
                Log.e("Map", "init empty navigation - 5.2.12added");
                Class class2 = Class.forName("com.didi.common.navigation.adapter.emptyadapter.EmptyNavigation");
                Object navi = class2.getConstructor(Context.class, Map.class).newInstance(context, map);
                if (navi instanceof NavigationDelegate) {
                    return (NavigationDelegate) navi;
                }
            } catch (Exception ee) {
                // If the fallback also fails, the method falls through to the null return.
                Log.e("Map", "NavigationDelegateFactory.create() exception2" + e);
            }

        }

        return null;
    }

    /**
     * Builds clazz through its public (Context, Map) constructor and returns it only if it
     * implements NavigationDelegate, otherwise null; reflective errors go to the caller's catch.
     */
    private static NavigationDelegate instantiate(Context context, Map map, Class clazz)
            throws NoSuchMethodException, InstantiationException, IllegalAccessException, InvocationTargetException {
        Object navi = clazz.getConstructor(Context.class, Map.class).newInstance(context, map);
        if (navi instanceof NavigationDelegate) {
            return (NavigationDelegate) navi;
        }
        return null;
    }

    /**
     * Works like the overload above but uses a public Context-only constructor, so the adapter
     * never receives the map.
     */
    private static NavigationDelegate instantiate(Context context, Class clazz)
            throws NoSuchMethodException, InstantiationException, IllegalAccessException, InvocationTargetException {
        Object navi = clazz.getConstructor(Context.class).newInstance(context);
        if (navi instanceof NavigationDelegate) {
            return (NavigationDelegate) navi;
        }
        return null;
    }

    /**
     * Create {@link NavigationDelegate} instance without {@link Map}.
     */
    public static NavigationDelegate createWithNoMapView(Context context, Map map) {
        // Unlike create, an exception here is only logged and yields null; there is no
        // empty-adapter retry.
        MapVendor mapVendor = map.getMapVendor();

        try {
            // AMAP has no case here, so it returns null without any class lookup, and a null
            // vendor throws into the catch.
            switch (mapVendor) {
                case GOOGLE:
                case TENCENT:
                case DMAP_ONLY:
                case DIDI:
                    String clsDiDiNav = "com.didi.common.navigation.adapter.didiadapter.DiDiNavigationNewApi";
                    String clsGoogleNav = "com.didi.common.navigation.adapter.googleadapter.GoogleNavigation";

                    //直接判断地图厂商
                    Class<?> navigationClass = null;

                    // If TENCENT map,then DiDi SDK
                    if (mapVendor == MapVendor.TENCENT) {
                        // TENCENT gets the new-API DiDi adapter through its Context-only
                        // constructor.
                        navigationClass = Class.forName(clsDiDiNav);
                        return instantiate(context, navigationClass);
                    }

                    // If google map: DiDi custom google SDK, else empty navigation when google map is unavailable, else google SDK
                    if (mapVendor == MapVendor.GOOGLE) {
                        // Example: for a GOOGLE map without the custom SDK, a nonzero availability
                        // result selects EmptyNavigation, and only a result of 0 selects the
                        // Google adapter.
                        if (GoogleSdkUtil.isDidiGoogleSdk(context)) {
                            navigationClass = Class.forName("com.didi.common.navigation.adapter.didiadapter.DiDiNavigation");
                        } else if (MapAvailability.checkAvailability(context, MapVendor.GOOGLE) != 0) {
                            navigationClass = Class.forName("com.didi.common.navigation.adapter.emptyadapter.EmptyNavigation");
                        } else {
                            navigationClass = Class.forName(clsGoogleNav);
                        }
                        // All three Google choices are built with the map, so each needs a public
                        // (Context, Map) constructor.
                        return instantiate(context, map, navigationClass);
                    }

                    // DIDI and DMAP_ONLY also use the new-API DiDi adapter through the
                    // Context-only constructor.
                    if (mapVendor == MapVendor.DIDI || mapVendor == MapVendor.DMAP_ONLY) {
                        navigationClass = Class.forName(clsDiDiNav);
                        return instantiate(context, navigationClass);
                    }

                    break;
            }
        } catch (Exception e) {
            Log.e("Map", "NavigationDelegateFactory.createWithNoMapView() exception", e);
        }

        return null;
    }


}
