/*
 * Shared constants for the verify view: the authType codes passed to checkIdentity, the extra and
 * query keys read from the broadcast, and its action, plus an experiment group cached from a
 * feature toggle.
 */
package com.kf.universal.auth.feature.verify.view;

import com.didichuxing.apollo.sdk.Apollo;
import com.didichuxing.apollo.sdk.ApolloToggle;

public class VerifyConstants {

    public static final int TYPE_NONE = 0;
    public static final int TYPE_AUTH_CODE = 2;
    public static final int TYPE_OPENID = 1;

    public static final String EXTRA_INTENT = "intent";
    public static final String PARAM_OPENID = "openid";
    public static final String AUTH_CODE = "authCode";
    public static final String ACTION_EXTERNAL_INTENT = "com.garmetro.action.EXTERNAL_INTENT";

    /**
     * Stays 0 until loadTreatmentGroup runs with the toggle allowed, and getTreatmentGroup returns
     * it without reading the toggle.
     */
    private static int treatmentGroup = 0;

    public static int getTreatmentGroup() {
        return treatmentGroup;
    }

    // Reads the experiment group from the toggle; keeps the last value when the toggle is off.
    public static int loadTreatmentGroup() {
        ApolloToggle toggle = Apollo.getToggle("kf_passenger_identity_toggle_v1");
        if(toggle != null && toggle.isAllow()) {
            treatmentGroup = (Integer) toggle.getExperiment().getParam("treatment_group", 0);
        }
        return treatmentGroup;
    }

}
