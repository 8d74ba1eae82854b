package com.didi.nav.sdk.common.navigation.contract;

/**
 * The navigation view's two route entries (the primary for request types 1 and 2, the secondary
 * for 3 and 4): whether each shows, and its mode (1 and 2 the normal looks, 3 loading).
 */
public interface INavigationView {
    boolean isPrimaryEntryShown();

    boolean isSecondaryEntryShown();

    void updatePrimaryEntry(boolean shown, int mode, boolean highlighted);

    void updateSecondaryEntry(boolean shown, int mode, boolean highlighted);

    void onRequestBegin();

    void onRequestEnd();
}
