/*
 * Sends the update check to the dAppUpdate/index path with the current city id, as a task
 * submitted to Schedulers. The parsed NAppUpdateResponse goes to the given callback.
 */
package com.peltelin.driver.other.upgrade;

import com.didi.sdk.business.api.CityManager;
import com.didi.sdk.foundation.net.NetCallback;
import com.didi.sdk.foundation.net.NetClient;
import com.didi.sdk.foundation.net.NetRequest;
import com.didi.sdk.tools.utils.Schedulers;

public class UpgradeApi {
    public void requestUpdate(final String versionName,
                              final NetCallback<NAppUpdateResponse> responseCallback) {
        // The city id is read when the task runs, not when requestUpdate is called.
        Schedulers.submit(new Runnable() {
            @Override
            public void run() {
                NetClient.getInstance().send(new NetRequest.Builder()
                        .setPath("dAppUpdate/index")
                        .addParam("city_id", CityManager.getInstance().getCityId())
                        .build(), responseCallback);
            }
        });
    }
}
