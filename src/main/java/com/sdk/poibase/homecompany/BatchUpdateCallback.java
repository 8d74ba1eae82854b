/*
 * Receives either the result or the IOException of a batch home/company switch update.
 */
package com.sdk.poibase.homecompany;

import java.io.IOException;

public interface BatchUpdateCallback {
    void onSuccess(BatchUpdateResult result);
    void onFailure(IOException e);
}
