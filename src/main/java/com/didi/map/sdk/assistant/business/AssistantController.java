package com.didi.map.sdk.assistant.business;

import android.content.Context;

import com.didi.map.sdk.assistant.RequestConfig;
import com.didi.map.sdk.assistant.VoiceAssistantManager;
import com.didi.map.sdk.assistant.nav.ActionCallback;
import com.didi.map.sdk.assistant.nav.NavCallback;
import com.didi.map.sdk.assistant.nav.NavPageHelper;
import com.didi.map.sdk.assistant.net.action.ActionResult;

/**
 * The assistant as a plug-in page drives it: the page's provider registered under its name, the
 * assistant started for the page with its action handler, its wake word opened or stopped. It hands
 * all of it to the assistant's manager.
 */
public final class AssistantController {
    private static final AssistantController INSTANCE = new AssistantController();

    /** The session of the current exchange (brought up to date by getInstance). */
    public String currentSession;
    private String lastPage;
    private NavCallback navCallback;

    private AssistantController() {
    }

    public static AssistantController getInstance() {
        INSTANCE.currentSession = AssistantManager.getInstance().sessionId;
        return INSTANCE;
    }

    /** The page's provider; the page becomes the assistant's current page. */
    public void registerInfoProvider(String pageName, AssistantInfoProvider provider) {
        lastPage = pageName;
        AssistantManager.getInstance().setCurPage(pageName, provider);
    }

    public void unregisterInfoProvider(String pageName) {
        AssistantManager.getInstance().clearUiListener(pageName);
    }

    /** Runs once the assistant's resources are there (at once when they are, else after their download). */
    public void runWhenReady(Context context, Runnable runnable) {
        if (VoiceAssistantManager.getInstance(context).isDownloaded(context)) {
            runnable.run();
        } else {
            AssistantManager.getInstance().downloadResources(context, runnable);
        }
    }

    /** Listens for the wake word on the page again. */
    public void openWakeup(String pageName) {
        AssistantManager.getInstance().resumeVoiceAssistant(pageName);
    }

    /** Stops the assistant on the page, when it is the current one; reason names the caller. */
    public void stop(Context context, String reason, String pageName) {
        AssistantManager.getInstance().pauseVoiceAssistant(context, reason, pageName);
    }

    /**
     * Starts the assistant for the driver on the page last registered: the page's handler runs the
     * server's actions, the business id and access key go with the requests; ready says whether it
     * listens at once.
     */
    public void init(Context context, String userId, String phone, String token, String businessId, String accessKey,
            final ActionCallback actionCallback, boolean ready) {
        navCallback = new NavCallback() {
            @Override
            public void execute(ActionResult result) {
                if (actionCallback != null) {
                    actionCallback.onActionResult(result);
                }
            }
        };
        AssistantManager.getInstance().initVoiceAssistant(context, lastPage, businessId, userId, lastPage,
                NavPageHelper.getPageId(lastPage), navCallback, ready);
        VoiceAssistantManager.getInstance(context).setRequestConfig(RequestConfig.forBusiness(businessId, accessKey));
    }
}
