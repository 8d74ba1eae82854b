package com.didi.common.navigation.delegate.api;

import com.didi.common.navigation.adapter.navi.NavigationEngine;

/**
 * A map vendor's navigation as the navigation factory makes it (the vendor adapters are loaded by name):
 * the navigation engine's contract.
 */
public abstract class NavigationDelegate extends NavigationEngine {
}
