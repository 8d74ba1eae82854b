package com.didi.safety.god.http;

import java.util.Map;

/**
 * The host's part in a door-god flow: its flag and switch, and the parameters it adds to each
 * request.
 */
public interface DoorGodListener {
    void setFlag(boolean flag);

    void setSwitch(boolean on);

    void appendParams(Map<String, Object> params);
}
