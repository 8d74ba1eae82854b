// The business kit's TTServiceProvider: the voice-prompt service's priorities and its listener of
// one prompt's play events.
package com.didi.sdk.business.api;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public interface TTServiceProvider {

    /** Priority of a prompt, as TtsApi.Priority. */
    @Retention(RetentionPolicy.SOURCE)
    @interface Priority {
    }

    abstract class Listener {
        public void onTtsPlayStart(int taskId) {
        }

        public void onTtsPlayComplete(int taskId) {
        }

        public void onTtsPlayInterrupt(int taskId) {
        }

        public void onTtsPlayError(int taskId) {
        }
    }
}
