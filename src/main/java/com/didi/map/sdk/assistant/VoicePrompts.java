package com.didi.map.sdk.assistant;

/**
 * The texts the voice view shows before anything is said: the page's listening hint the server sent,
 * else the assistant's guide tip.
 */
public final class VoicePrompts {
    private static final VoicePrompts INSTANCE = new VoicePrompts();

    private VoicePrompts() {
    }

    public static VoicePrompts getInstance() {
        return INSTANCE;
    }

    /** The page's listening hint, or null when the server sent none. */
    public String getPromptText(String pageName) {
        return ListeningCache.getInstance().getContent(pageName);
    }

    public String getDefaultPrompt() {
        android.content.Context context = AssistantContext.getContext();
        return context == null ? VoiceAssistantManager.DEFAULT_REPLY
                : VoiceAssistantManager.getInstance(context).getGuideTip();
    }
}
