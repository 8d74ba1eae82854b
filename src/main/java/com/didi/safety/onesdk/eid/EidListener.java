package com.didi.safety.onesdk.eid;

import org.json.JSONObject;

/**
 * Told the results of an eID (electronic identity card) reading: its plain result and its eID data.
 */
public interface EidListener {
    void onResult(String result);

    void onEidResult(JSONObject eidResult);
}
