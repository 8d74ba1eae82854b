/*
 * Looks up an OSGi service by its class through the framework held by the SwarmLauncher singleton,
 * returning null as soon as the framework, its bundle context or a service reference is missing.
 */
package com.didichuxing.swarm.launcher.util;

import com.didichuxing.swarm.launcher.SwarmLauncher;

import org.osgi.framework.BundleContext;
import org.osgi.framework.ServiceReference;
import org.osgi.framework.launch.Framework;

public final class ServiceLocator {

    /**
     * @param clazz Class of the service
     * @param <T> Type of the service
     * @return Service
     */
    public static final <T> T getService(final Class<T> clazz) {
        final Framework framework = SwarmLauncher.getInstance().getFramework();
        if (framework == null) {
            return null;
        }

        final BundleContext bundleContext = framework.getBundleContext();
        if (bundleContext == null) {
            return null;
        }

        final ServiceReference<T> serviceRef = bundleContext.getServiceReference(clazz);
        if (serviceRef == null) {
            return null;
        }

        // When several services match the class, the one returned is the one chosen by
        // getServiceReference.
        return bundleContext.getService(serviceRef);
    }

    /**
     * Static-only helper; the private constructor blocks instantiation.
     */
    private ServiceLocator() {
    }
}
