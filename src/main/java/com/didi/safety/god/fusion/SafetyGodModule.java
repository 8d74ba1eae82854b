package com.didi.safety.god.fusion;

import com.didi.onehybrid.BaseHybridModule;
import com.didi.onehybrid.container.HybridableContainer;

/**
 * The safety component's bridge module, exported to the web container under its own name at the
 * component's start; the web view that hosts a page makes one with itself as the container.
 */
public class SafetyGodModule extends BaseHybridModule {

    public SafetyGodModule(HybridableContainer hybridContainer) {
        super(hybridContainer);
    }
}
