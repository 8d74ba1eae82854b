package com.didi.security.diaudio.behavior;

import java.util.List;

/**
 * The face behaviour trace the audio check uploads: the encoded frames kept (m3), the behaviour
 * flag (m4) and the times the check took (m5).
 */
public class BehaviorTraceData {
    public List<String> m3;
    public String m4;
    public ConsumeTimeData m5;

    public static class ConsumeTimeData {
        public String totalConsumeTime;
        public String mirrorsConsumeTime;
        public String actionConsumeTime;
    }
}
