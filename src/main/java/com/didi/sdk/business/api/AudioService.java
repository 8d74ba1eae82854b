// The business kit's prompt-audio service contract: fetches a scene's prompt audio and queues it
// for the voice-prompt service (the app's AudioServiceImpl).
package com.didi.sdk.business.api;

public interface AudioService {
    void download(String scene, int secondId, String domain, String gender);
}
