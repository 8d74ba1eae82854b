// The business kit's PreferenceStore: other names of the named preference stores that
// PreferenceFactory hands out.
package com.didi.sdk.business.api;

public interface PreferenceStore {

    interface Store extends PreferenceApi.Preference {
    }

    interface Cache extends PreferenceApi.Preference {
    }

    interface Preference extends PreferenceApi.Preference {
    }
}
