package com.didi.onehybrid;

import com.didi.onehybrid.container.HybridableContainer;

/**
 * A bridge module that pages call by its exported name; the web view that hosts the page makes
 * one instance of it, with itself as the container.
 */
public class BaseHybridModule {

    protected final HybridableContainer mHybridContainer;

    public BaseHybridModule(HybridableContainer hybridContainer) {
        mHybridContainer = hybridContainer;
    }
}
