package com.didi.sdk.foundation.map.push;

import com.didi.sdk.foundation.push.didi.listener.BasePushListener;
import com.didi.sdk.foundation.push.didi.listener.base.DiPushListener;
import com.didi.sdk.foundation.tools.BroadcastUtil;
import com.didichuxing.foundation.spi.annotation.ServiceProvider;
import com.squareup.wire.Wire;

@ServiceProvider(value = DiPushListener.class)
public class MapPushListener extends BasePushListener {

    @Override
    public void onReceive(Wire wire, byte[] bytes) throws Throwable {
        // A null payload is dropped; otherwise the raw bytes are rebroadcast under the extra
        // key "data" without decoding.
        if (bytes != null) {
            BroadcastUtil.sendBroadcastWithIntent("action_map_push_req", intent -> {
                intent.putExtra("data", bytes);
                return intent;
            });
        }
    }
}
