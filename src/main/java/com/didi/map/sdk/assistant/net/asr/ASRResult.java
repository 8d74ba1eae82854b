package com.didi.map.sdk.assistant.net.asr;

import java.util.List;

/** A recognition result of the speech engine, as the JSON text it reports. */
public class ASRResult {
    public Content content;
    public AsrParam asr_param;

    /** The recognised candidates, best first, and the engine's own reading of them. */
    public static class Content {
        public List<String> nbest;
        public String backend;
    }

    /** The recognition session. */
    public static class AsrParam {
        public String sid;
    }
}
