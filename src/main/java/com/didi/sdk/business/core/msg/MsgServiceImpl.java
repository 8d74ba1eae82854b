package com.didi.sdk.business.core.msg;

import com.didi.sdk.business.core.msg.api.MsgCenter;
import com.didi.sdk.business.core.msg.api.MsgService;
import com.didi.sdk.business.core.msg.api.MsgTTSInterceptorServiceProvider;
import com.didi.sdk.business.core.msg.api.config.IBusinessFunction;
import com.didichuxing.foundation.spi.ServiceLoader;
import com.didichuxing.foundation.spi.annotation.ServiceProvider;

import org.json.JSONObject;

/**
 * The message service as the registry names it: hands each home message's play and the driver's end
 * of work to the app's business function, which the app's start gives the message center. A message
 * is not played while the host's TTS interceptor keeps quiet; the urgent level (4) counts as an
 * emergency there.
 */
@ServiceProvider(MsgService.class)
public class MsgServiceImpl implements MsgService {

    private static final int LEVEL_URGENT = 4;

    /** Auto play follows the driver's status check; before the app's start there is nothing to play with. */
    @Override
    public boolean isAutoPlayEnabled() {
        IBusinessFunction function = MsgCenter.getInstance().getBusinessFunction();
        return function != null && function.checkStatus();
    }

    @Override
    public void playVoice(String msgId, String voiceUrl, int level, String statistics) {
        IBusinessFunction function = MsgCenter.getInstance().getBusinessFunction();
        if (function != null && !isIntercepted(level)) {
            function.playAudio(msgId, voiceUrl, level, statistics);
        }
    }

    @Override
    public void playText(String text, int level, String msgId, String statistics) {
        IBusinessFunction function = MsgCenter.getInstance().getBusinessFunction();
        if (function != null && !isIntercepted(level)) {
            function.speak(text, level, null, null);
        }
    }

    /** Only a driver who is online has work to end. */
    @Override
    public boolean shouldEndOffByBlockMsg() {
        IBusinessFunction function = MsgCenter.getInstance().getBusinessFunction();
        return function != null && function.isOnline();
    }

    /** The block message's extend value carries the online event (its event type) that the app applies. */
    @Override
    public void forceOffline(JSONObject extend) {
        IBusinessFunction function = MsgCenter.getInstance().getBusinessFunction();
        if (function != null && extend != null) {
            function.onOnlineStateEvent(extend);
        }
    }

    private static boolean isIntercepted(int level) {
        MsgTTSInterceptorServiceProvider.IMsgCenterTTSInterceptor interceptor =
                ServiceLoader.load(MsgTTSInterceptorServiceProvider.IMsgCenterTTSInterceptor.class).get();
        return interceptor != null && interceptor.isIntercepted(level == LEVEL_URGENT);
    }
}
