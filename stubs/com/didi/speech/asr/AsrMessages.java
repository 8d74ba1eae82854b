/*
 * Small working replacement for the speech kit's network error texts (outside code that no
 * registry serves). A message reads "domain#text".
 */
package com.didi.speech.asr;

public final class AsrMessages {

    private AsrMessages() {
    }

    public static String getMessage(int domain, String text) {
        return domain + "#" + text;
    }

    public static final class Keys {
        public static final String TIMEOUT_ERROR = "network timeout";
        public static final String NET_ERROR = "network error";
        public static final String PARSE_ERROR = "response parse error: ";
    }
}
