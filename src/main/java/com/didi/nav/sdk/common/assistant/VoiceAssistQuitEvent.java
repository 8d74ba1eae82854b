package com.didi.nav.sdk.common.assistant;

/** Posted when the navigation page's voice assistant card closes. */
public class VoiceAssistQuitEvent {
}
