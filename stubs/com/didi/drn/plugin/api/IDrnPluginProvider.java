/*
 * Stand-in for the DRN kit's plugin contract (outside kit, not served): a plugin hands the React
 * host its packages, as the app's ReactPackageProvider does, which is what the service registry
 * lists under it.
 */
package com.didi.drn.plugin.api;

import com.facebook.react.ReactPackage;
import java.util.Set;

public interface IDrnPluginProvider {
    Set<ReactPackage> getPackages();
}
