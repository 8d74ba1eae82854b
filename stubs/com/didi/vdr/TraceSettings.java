// Stand-in for the dead-reckoning kit's debug switch (outside code, not served by a registry).
package com.didi.vdr;

public class TraceSettings {
    public static volatile boolean enabled;
}
