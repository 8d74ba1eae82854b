package com.didi.nav.sdk.common.hundredthirtysixseqtrsa;

/** What shows navigation widgets: its sections, each with a listener a widget is given. */
public interface NavWidgetHost {
    /** A section of the host a widget sits in. */
    interface Section {
        /** Hears the section a widget sits in. */
        interface Listener {
        }
    }
}
