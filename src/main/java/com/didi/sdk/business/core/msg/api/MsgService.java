package com.didi.sdk.business.core.msg.api;

import org.json.JSONObject;

/**
 * What the app does with a home message: plays it and ends the driver's work on a block message.
 * The program's registry names its provider.
 */
@com.didichuxing.foundation.spi.annotation.ServiceProviderInterface
public interface MsgService {

    boolean isAutoPlayEnabled();

    void playVoice(String msgId, String voiceUrl, int level, String statistics);

    void playText(String text, int level, String msgId, String statistics);

    boolean shouldEndOffByBlockMsg();

    void forceOffline(JSONObject extend);
}
