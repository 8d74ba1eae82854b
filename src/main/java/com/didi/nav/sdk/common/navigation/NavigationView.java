package com.didi.nav.sdk.common.navigation;

/** The navigation view's listener types, which a page hands to its navigator (and clears when it goes). */
public final class NavigationView {
    private NavigationView() {
    }

    /** The listeners a page may set on the navigator; the pages only clear them so far. */
    public interface Listeners {
        interface OnNavStatusListener {
        }

        interface OnVoiceListener {
        }

        interface OnRouteListener {
        }

        interface OnTrafficListener {
        }

        interface OnViewModeListener {
        }
    }
}
