// The business kit's ServiceLocator: hands out the kit's services and finds the app's service
// providers through the project's provider lookup
// (com.didichuxing.foundation.service.ServiceProviders), named by reflection since this kit is
// built before that class.
package com.didi.sdk.business.api;

import android.app.Application;

public final class ServiceLocator {
    private static final ServiceLocator INSTANCE = new ServiceLocator();

    private ServiceLocator() {
    }

    public static ServiceLocator getInstance() {
        return INSTANCE;
    }

    public static AppStateServiceProvider getAppStateServiceProvider() {
        return AppStateManager.getInstance();
    }

    /** The app's config service provider, or null when none is registered. */
    public ConfigServiceProvider getConfigService() {
        return lookup(ConfigServiceProvider.class);
    }

    public Application getApplication() {
        return ApplicationHolder.getInstance().getApplication();
    }

    /** The registered provider of {@code type}, or null when the app registers none. */
    static <T> T lookup(Class<T> type) {
        try {
            Class<?> providers = Class.forName("com.didichuxing.foundation.service.ServiceProviders");
            Object loader = providers.getMethod("get", Class.class).invoke(null, type);
            Object service = loader == null ? null : loader.getClass().getMethod("getService").invoke(loader);
            return type.isInstance(service) ? type.cast(service) : null;
        } catch (ReflectiveOperationException | LinkageError e) {
            return null;
        }
    }
}
