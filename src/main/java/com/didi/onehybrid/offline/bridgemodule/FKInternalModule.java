package com.didi.onehybrid.offline.bridgemodule;

import com.didi.onehybrid.BaseHybridModule;
import com.didi.onehybrid.container.HybridableContainer;

/**
 * The offline-bundle kit's bridge module, exported to pages as "FKInternalModule" once the offline
 * package manager is up; no page call of it is named in this program, so it offers none yet.
 */
public class FKInternalModule extends BaseHybridModule {

    public FKInternalModule(HybridableContainer hybridContainer) {
        super(hybridContainer);
    }
}
