/*
 * The collection kit's page that hears when a fragment over it is made and goes.
 */
package com.didi.safety.onesdk.ui;

public interface FragmentHost {
    void onFragmentCreated();

    void onFragmentDestroyed();
}
