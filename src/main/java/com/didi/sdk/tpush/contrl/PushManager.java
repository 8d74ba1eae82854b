package com.didi.sdk.tpush.contrl;

import com.didi.sdk.push.PushClient;

import java.io.IOException;

/**
 * The push link as the navigation kit sees it: whether it is up, and the handler that hands a push
 * message got some other way (with the driver status upload's answer) to the push client's receivers
 * of its type, as if the link had delivered it.
 */
public final class PushManager {
    private static final PushManager INSTANCE = new PushManager();
    /** Such a message has no link message id: eight zero bytes. */
    private static final byte[] NO_SEQ_ID = new byte[8];

    private final PushHandler pushHandler = new PushHandler() {
        @Override
        public void onPush(int pushType, byte[] pushContent) {
            try {
                PushClient.getClient().onMessage(pushType, NO_SEQ_ID, pushContent == null ? new byte[0] : pushContent);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    };

    private PushManager() {
    }

    public static PushManager getInstance() {
        return INSTANCE;
    }

    public boolean isEnabled() {
        return PushController.getInstance().isConnected();
    }

    public PushHandler getPushHandler() {
        return pushHandler;
    }

    public interface PushHandler {
        void onPush(int pushType, byte[] pushContent);
    }
}
