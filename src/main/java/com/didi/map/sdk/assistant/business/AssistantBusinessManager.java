package com.didi.map.sdk.assistant.business;

import android.content.Context;

import com.didi.map.sdk.assistant.RequestConfig;
import com.didi.map.sdk.assistant.VoiceAssistantManager;

/**
 * The assistant as a page's simple voice assistant (OrangeVoiceAssistant) drives it: the page's
 * listener, its voice scene entered, paused, resumed and left, the assistant set up for the driver.
 * It hands all of it to the assistant's manager.
 */
public final class AssistantBusinessManager {
    private static final AssistantBusinessManager INSTANCE = new AssistantBusinessManager();

    private String lastPage;
    private boolean lastPagePaused;

    private AssistantBusinessManager() {
    }

    public static AssistantBusinessManager getInstance() {
        return INSTANCE;
    }

    /** The page's listener (it becomes the current page); null clears the page's listener. */
    public void setUiListener(String pageName, AssistantUiListener listener) {
        if (listener instanceof AssistantInfoProvider) {
            lastPage = pageName;
            AssistantManager.getInstance().setCurPage(pageName, (AssistantInfoProvider) listener);
        } else {
            AssistantManager.getInstance().clearUiListener(pageName);
        }
    }

    public AssistantUiListener getUiListener(String pageName) {
        return AssistantManager.getInstance().getUiListener(pageName);
    }

    public String getCurrentPage() {
        return AssistantManager.getInstance().getCurrentPage();
    }

    /** Whether the page that paused the assistant last has not resumed it. */
    public boolean isLastPagePaused() {
        return lastPagePaused;
    }

    /**
     * Starts the assistant for the driver on the page whose listener was set last; the business id
     * and access key go with its requests; isEnabled says whether it listens at once.
     */
    public void init(Context context, String userId, String phone, String cityId, String businessId, String accKey,
            int layoutId, boolean isEnabled) {
        AssistantManager.getInstance().initVoiceAssistant(context, lastPage, businessId, userId, lastPage,
                String.valueOf(layoutId), null, isEnabled);
        VoiceAssistantManager.getInstance(context).setRequestConfig(RequestConfig.forBusiness(businessId, accKey));
    }

    public void setVoiceViewSource(String pageName) {
        AssistantManager.getInstance().setVoiceViewSource(pageName);
    }

    /** The page started its own voice scene: the assistant pauses on it. */
    public void enterVoiceScene(Context context, String pageName) {
        AssistantManager.getInstance().pauseVoiceAssistant(context, pageName);
    }

    public void resumeVoiceScene(String pageName) {
        lastPagePaused = false;
        AssistantManager.getInstance().resumeVoiceAssistant(pageName);
    }

    /** Pauses the assistant when the page is the current one; tag names the caller. */
    public void pauseVoiceScene(Context context, String tag, String pageName) {
        lastPagePaused = true;
        AssistantManager.getInstance().pauseVoiceAssistant(context, tag, pageName);
    }

    /** Removes the page's voice view and lets go of its listener. */
    public void releaseVoiceView(String pageName) {
        AssistantManager.getInstance().removeVoiceView(pageName, 4);
        AssistantManager.getInstance().clearUiListener(pageName);
    }

    public void quitVoiceScene(String pageName) {
        AssistantManager.getInstance().quitVoiceScene(pageName);
    }

    public void downloadAssistant(Context context, Runnable onDownloaded) {
        AssistantManager.getInstance().downloadResources(context, onDownloaded);
    }

    /** Opens the assistant as a click on the page's button does. */
    public void startAssistant() {
        AssistantManager.getInstance().clickOpenVoiceAssistant();
    }
}
