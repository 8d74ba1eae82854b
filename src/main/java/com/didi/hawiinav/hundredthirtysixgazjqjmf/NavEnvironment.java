package com.didi.hawiinav.hundredthirtysixgazjqjmf;

import android.content.Context;
import android.text.TextUtils;

import com.didi.hawaii.utils.StorageUtils;
import com.didi.hawaii.utils.StringUtils;
import com.didi.hawiinav.core.engine.car.Config;
import com.didi.hawiinav.core.source.SourceCallback;
import com.didi.hawiinav.outer.config.NavConfig;

import java.io.File;

public class NavEnvironment {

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
     * The cache directory is created before the empty check. If cacheDir is empty, options stay
     * unset, and isReady, createSource and getEngineConfig would then throw on null.
     */
    public void init(NavOptions options, Context context) {
        // Only the application context is kept, not the given context.
        this.appContext = context.getApplicationContext();
        cacheDir = buildCacheDir(context);
        File file = new File(cacheDir);
        if (!file.exists()) {
            file.mkdirs();
        }
        if (StringUtils.isEmpty(cacheDir)) {
            return;
        }
        this.options = options;
    }

    public String getCacheDir() {
        return cacheDir;
    }

    public boolean isReady() {
        return options.isReady();
    }

    public SourceCallback createSource() {
        return new SourceCallback(options.getSourceProvider());
    }


    public Config getEngineConfig() {
        return options.getEngineConfig();
    }

    public Context getAppContext() {
        return appContext;
    }

    /**
     * Returns null when context is null; new File(null) in init would then throw.
     */
    private String buildCacheDir(Context context) {
        if (context == null) {
            return null;
        }
        String rootDir = StorageUtils.getRootDir();
        String cacheDir = "";
        // The suffix is appended only when rootDir is empty, giving e.g. "/hawii/nv" for "", or
        // "null/hawii/nv" for a null root. A non-empty root is used as is.
        if (TextUtils.isEmpty(rootDir)) {
            cacheDir = rootDir + "/hawii/nv";
        } else {
            cacheDir = rootDir;
        }
        return cacheDir;
    }

    /**
     * Returns null for any type other than 1, 3 or 4.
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
}
