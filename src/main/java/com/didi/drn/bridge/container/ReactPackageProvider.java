/*
 * Supplies a set of React Native packages through a single getter.
 */
package com.didi.drn.bridge.container;

import com.facebook.react.ReactPackage;

import java.util.Set;

public interface ReactPackageProvider {

    Set<ReactPackage> getPackages();
}
