/*
 * Holds the setup that navigation runs against: the options, the application context, a cache
 * directory path and the current NavConfig. init must run first, because it stores the options,
 * keeps the application context and creates the cache folder. After that, readiness, engine config
 * and the data source are all read from the stored options each time they are asked for. getLabel
 * maps three point-type constants to fixed text labels, and the nested Contract declares
 * route-state, guidance, location and setup operations.
 */
package com.didi.hawiinav.hundredthirtysixgazjqjmf;

import android.content.Context;
import android.text.TextUtils;

import com.didi.hawaii.utils.StorageUtils;
import com.didi.hawaii.utils.StringUtils;
import com.didi.hawiinav.core.engine.car.Config;
import com.didi.hawiinav.core.source.SourceCallback;
import com.didi.hawiinav.outer.config.NavConfig;
import com.didi.hawiinav.core.engine.EngineLocation;
import com.didi.hawiinav.core.engine.car.CarEngineOptions;
import com.didi.hawiinav.core.engine.car.CarEngineSettings;
import com.didi.hawiinav.hundredthirtysixfpxze.model.Route;
import com.didi.hawiinav.outer.session.NavSessionState;
import com.didi.hawiinav.outer.navigation.NavCallback;
import com.didi.hawiinav.outer.navigation.NavEventSource;
import com.didi.map.core.element.ReasonForUnreasonableRouteIconParam;
import com.didi.navi.outer.navigation.NaviLocation;
import com.didi.navi.outer.navigation.NavLocationSource;

import java.io.File;
import java.util.List;

public class NavEnvironment {

    /**
     * Set only by init; isReady, createSource and getEngineConfig dereference it, so they need
     * init to have run.
     */
    private NavOptions options;
    private Context appContext;
    private String cacheDir;
    private NavConfig navConfig;


    public static final int TYPE_DESTINATION = 1;
    public static final int TYPE_PICKUP = 3;
    public static final int TYPE_DROPOFF = 4;

    public NavConfig getNavConfig() {
        return navConfig;
    }

    public void setNavConfig(NavConfig navConfig) {
        this.navConfig = navConfig;
    }

    /**
     * The options are kept whether or not there is a cache directory; the directory is created
     * before the empty check.
     */
    public void init(NavOptions options, Context context) {
        // Keeps the application context rather than the passed one, so the environment does not
        // hold on to an activity-level context.
        this.appContext = context.getApplicationContext();
        this.options = options;
        // The path is either "" (no storage root) or the root plus "/hawii/nv"; mkdirs also
        // creates any missing parent folders.
        cacheDir = buildCacheDir(context);
        File file = new File(cacheDir);
        if (!file.exists()) {
            file.mkdirs();
        }
        if (StringUtils.isEmpty(cacheDir)) {
            return;
        }
    }

    public String getCacheDir() {
        return cacheDir;
    }

    public boolean isReady() {
        return options.isReady();
    }

    /**
     * Builds a new SourceCallback on every call around the options' current source provider, so
     * each caller gets its own instance.
     */
    public SourceCallback createSource() {
        return new SourceCallback(options.getSourceProvider());
    }


    public Config getEngineConfig() {
        return options.getEngineConfig();
    }

    public Context getAppContext() {
        return appContext;
    }

    private String buildCacheDir(Context context) {
        if (context == null) {
            return null;
        }
        String rootDir = StorageUtils.getRootDir();
        String cacheDir = "";
        // The navigation folder under the root; no root gives "".
        if (!TextUtils.isEmpty(rootDir)) {
            cacheDir = rootDir + "/hawii/nv";
        }
        return cacheDir;
    }

    /**
     * The labels read destination, pickup point and drop-off point. Type 2 or any other value not
     * among the three constants falls through the switch and gets null.
     */
    public static String getLabel(int type) {
        switch (type) {
            case NavEnvironment.TYPE_DESTINATION:
                return "目的地";
            case NavEnvironment.TYPE_PICKUP:
                return "上车点";
            case NavEnvironment.TYPE_DROPOFF:
                return "下车点";
        }
        return null;
    }

    /**
     * Declares operations for route state, guidance activity, location updates, engine options and
     * settings, muting, tags, progress and release.
     */
    public interface Contract {

        NavEventSource getEventSource();

        Route getState();

        int getCurrentIndex();

        EngineLocation getEngineLocation(long time);

        boolean isGuidanceActive();

        int getStatusOf(Route route);

        List<ReasonForUnreasonableRouteIconParam> getRouteIconParams(String routeId);

        void setActiveRoute(Route route);

        void setMuted(boolean muted);

        void reset();

        void setTag(String tag);

        void start();

        int findIndexAt(long time);

        void setProgress(int progress);

        void setRange(int oldEta, int oldDis);

        void setExtra(int dis, Object o);

        void setCarOptions(CarEngineOptions options);

        void setCarSettings(CarEngineSettings settings);

        void setRoute(Route route);

        void setSessionState(NavSessionState state);

        void setNavCallback(NavCallback navCallback);

        void setLocationSource(NavLocationSource locationSource);

        void onLocationUpdate(NaviLocation location, int err, String fits);

        void setNavMode(Route route);

        void saveBytes(String version, byte[] bytes, long crc32);

        boolean isRouteValid(Route route, boolean match, int mode);

        void release();
    }
}
