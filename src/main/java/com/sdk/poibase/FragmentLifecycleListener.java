/*
 * Callback pair invoked with a Fragment on attach and on detach.
 */
package com.sdk.poibase;

import androidx.fragment.app.Fragment;

public interface FragmentLifecycleListener {
    void onFragmentAttached(Fragment f);
    void onFragmentDetached(Fragment f);

}
