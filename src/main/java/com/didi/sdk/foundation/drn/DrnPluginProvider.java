/*
 * Supplies React Native packages to the host through the service provider registry. Each call to
 * getPackages builds a new set holding one HhReactPackage and one KFDRNPackage.
 */
package com.didi.sdk.foundation.drn;

import com.didi.drn.bridge.container.ReactPackageProvider;
import com.didi.drn.plugin.api.IDrnPluginProvider;
import com.didi.sdk.foundation.drn.core.module.hh.HhReactPackage;
import com.didi.sdk.foundation.drn.core.module.kf.KFDRNPackage;
import com.didichuxing.foundation.spi.annotation.ServiceProvider;
import com.facebook.react.ReactPackage;

import java.util.HashSet;
import java.util.Set;

@ServiceProvider(value = ReactPackageProvider.class)
public class DrnPluginProvider implements ReactPackageProvider, IDrnPluginProvider {
    @Override
    public Set<ReactPackage> getPackages() {
        // A fresh mutable set is built on every call, so a caller that changes it does not affect
        // later calls.
        Set<ReactPackage> packages = new HashSet<>();
        packages.add(new HhReactPackage());
        packages.add(new KFDRNPackage());
        return packages;
    }
}
