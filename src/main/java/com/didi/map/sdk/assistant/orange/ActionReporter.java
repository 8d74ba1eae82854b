package com.didi.map.sdk.assistant.orange;

import android.text.TextUtils;

import com.didi.map.sdk.assistant.business.AssistantManager;
import com.didi.map.sdk.assistant.business.OmegaTracker;
import com.didi.map.sdk.assistant.business.PlayCallback;
import com.didi.map.sdk.assistant.business.VoicePrompt;
import com.didi.map.sdk.assistant.hundredthirtysixqveafzck.ActionResultEvent;
import com.didi.map.sdk.assistant.nav.ActionExecResult;
import com.didi.map.sdk.assistant.net.action.ActionResult;
import com.didi.map.sdk.assistant.tts.TtsPlayer;

import org.greenrobot.eventbus.EventBus;

/**
 * What a plug-in page reports after an action: the run's result (tracked, and posted as an action
 * result event: code 1 done, 2 not done, 3 no result), or a new state of the assistant's page with the
 * sentence to say, after which the view closes when asked.
 */
public final class ActionReporter {
    public static final String EVENT_EXEC = "map_voiceassist_action_exec";
    public static final String EVENT_PAGE = "map_voiceassist_page_state";

    private ActionReporter() {
    }

    public static void reportExecResult(ActionExecResult result, ActionResult actionResult, String session) {
        int code = result == null ? ActionResultEvent.CODE_3
                : result.exeStatus == 0 ? ActionResultEvent.CODE_1 : ActionResultEvent.CODE_2;
        OmegaTracker.event(EVENT_EXEC).put("action", actionResult == null ? null : actionResult.action)
                .put("status", result == null ? -1 : result.exeStatus).put("session_id", session).send();
        EventBus.getDefault().post(new ActionResultEvent(actionResult, code));
    }

    /** A new page state with its run status; the sentence is said, then the view closes when close is 1. */
    public static void updatePage(ActionResult actionResult, String session, int state, String tts, int status, int close) {
        OmegaTracker.event(EVENT_PAGE).put("action", actionResult == null ? null : actionResult.action)
                .put("state", state).put("status", status).put("session_id", session).send();
        say(tts, close == 1);
    }

    public static void updatePageState(ActionResult actionResult, String session, int state, String tts, int close) {
        updatePage(actionResult, session, state, tts, 0, close);
    }

    private static void say(String tts, final boolean close) {
        if (TextUtils.isEmpty(tts)) {
            if (close) {
                AssistantManager.getInstance().removeVoiceView(3);
            }
            return;
        }
        TtsPlayer.getInstance().play(new VoicePrompt(0, tts, "", ""), new PlayCallback() {
            @Override
            public void onPlayDone() {
                if (close) {
                    AssistantManager.getInstance().removeVoiceView(3);
                }
            }
        });
    }
}
