package com.didi.map.sdk.assistant.business;

/**
 * The navigation page's voice scene over the assistant: leaving it (the page's voice card goes with
 * the card's result) and taking it up again on a page.
 */
public final class VoiceAssistant {
    private static final VoiceAssistant INSTANCE = new VoiceAssistant();
    private String scene;

    private VoiceAssistant() {
    }

    public static VoiceAssistant getInstance() {
        return INSTANCE;
    }

    public void quitVoiceScene(int result, String reason) {
        OmegaTracker.event("map_assistant_scene_quit").put("scene", scene).put("result", result)
                .put("reason", reason).send();
        scene = null;
        AssistantManager.getInstance().removeVoiceView(result);
    }

    public void resumeVoiceScene(String scene) {
        this.scene = scene;
        AssistantManager.getInstance().resumeVoiceAssistant(scene);
    }

    public String getScene() {
        return scene;
    }
}
