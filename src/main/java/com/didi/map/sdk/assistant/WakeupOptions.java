package com.didi.map.sdk.assistant;

/** The options of a wake-up as a plug-in page hears them: the assistant's options under that page's name. */
public interface WakeupOptions extends AssistantOptions {
}
