package com.didi.nav.sdk.common.hundredthirtysixseqtrsa;

/** A navigation page component and the listener it tells. */
public interface NavComponentContract {

    interface Listener {
    }

    interface Component {
        void setListener(Listener listener);
    }
}
