/*
 * Plain stand-in for the speech engine kit (an engine: not rebuilt): a recognition result, the
 * recognized texts best first and the language understanding's answer, whose first body's custom
 * variables carry the reply (the intention).
 */
package com.weltetor.didispeech.asr;

import java.util.List;

public class VoiceAsrResult {
    public AsrContent asrContent;
    public NluBackend nluBackend;

    public static class AsrContent {
        public List<String> nbest;
    }

    public static class NluBackend {
        public NluData data;
    }

    public static class NluData {
        public Nlu nlu;
    }

    public static class Nlu {
        public List<ReturnBody> return_body;
    }

    public static class ReturnBody {
        public CustomVars custom_vars;
    }

    public static class CustomVars {
        public String reply_msg;
    }
}
