/*
 * Presenter for the change-destination scene that tracks the candidate POIs offered in action
 * results and a retry count. On entry it seeds the candidates from the manager's current action
 * result, then updates both from each result passed to onActionResult. getExtraJson exposes the
 * candidates as a JSON fragment and getRetryCount returns the counter, which quit resets to 0.
 */
package com.didi.map.sdk.assistant.business.scene;

import android.content.Context;
import android.text.TextUtils;

import com.didi.map.sdk.assistant.action.ActionPropertyParser;
import com.didi.map.sdk.assistant.action.bean.CandidatePoi;
import com.didi.map.sdk.assistant.action.bean.SessionRound;
import com.didi.map.sdk.assistant.business.AssistantManager;
import com.didi.map.sdk.assistant.business.WakeScenePresenter;
import com.didi.map.sdk.assistant.net.action.ActionResult;
import com.didi.map.sdk.assistant.net.action.LocalErrorActionResult;
import com.didi.map.sdk.assistant.ui.VoiceViewItem;
import com.didi.map.sdk.assistant.ui.VoiceViewPresenter;
import com.didi.map.sdk.assistant.ui.WakeScene;
import com.google.gson.Gson;

public class ChangeDestWakeScene extends WakeScenePresenter {

    private static final String destLogTag = "ChangeDestWakeScene";
    private Gson poiJson = new Gson();
    private CandidatePoi candidatePoi;
    private int retryCount;

    public
    ChangeDestWakeScene() {
        super();
    }

    @Override
    public void enterScene(Context context, String pageName, WakeScene wakeScene, WakeSceneDispatcher.SceneParams sceneParams, VoiceViewPresenter voiceViewPresenter) {
        super.enterScene(context, pageName, wakeScene, sceneParams, voiceViewPresenter);
        updateCandidatePoi(AssistantManager.getInstance().getActionResult());
        // The counter starts at 1 on entry.
        retryCount=1;
    }

    @Override
    public void onActionResult(ActionResult actionResult) {
        if (actionResult == null) {
            return;
        } else if (actionResult instanceof LocalErrorActionResult) {
            // Only local errors with code 4002 raise the counter; other local errors leave both
            // the counter and the candidates unchanged.
            if(((LocalErrorActionResult) actionResult).errorCode==4002){
                retryCount++;
            }
        } else {
            updateCandidatePoi(actionResult);
            if (TextUtils.equals("navi_end_replace_ignore", actionResult.action)) {
                SessionRound round = ActionPropertyParser.parse(actionResult.action_Property, SessionRound.class);
                if (round != null) {
                    // The counter follows the server round, so a sessionRound of 2 gives 3. If the
                    // round fails to parse, the counter stays as it was.
                    retryCount = round.sessionRound + 1;
                }
            }
        }
    }

    /**
     * Only the multiple and single replace actions touch the candidates, and the parsed value
     * replaces the old one outright.
     */
    private void updateCandidatePoi(ActionResult actionResult) {
        if (TextUtils.equals("navi_end_replace_multiple", actionResult.action) ||
                TextUtils.equals("navi_end_replace_single", actionResult.action)) {
            candidatePoi = ActionPropertyParser.parse(actionResult.action_Property, CandidatePoi.class);
        }
    }

    @Override
    protected void onVoiceItemEvent(VoiceViewItem item, int state) {

    }

    @Override
    public int getRetryCount() {
        return retryCount;
    }

    @Override
    public String getExtraJson() {
        // Returns a bare key-value fragment with no enclosing braces, such as "candidate_poi":
        // followed by the list as Gson serialises it, so the caller must place it inside a JSON
        // object.
        if (candidatePoi != null && candidatePoi.poiDataList != null) {
            StringBuilder stringBuffer = new StringBuilder();
            stringBuffer.append("\"candidate_poi\":");
            stringBuffer.append(poiJson.toJson(candidatePoi.poiDataList));
            return stringBuffer.toString();
        }
        return null;
    }

    @Override
    public void quit() {
        super.quit();
        retryCount=0;
    }
}
