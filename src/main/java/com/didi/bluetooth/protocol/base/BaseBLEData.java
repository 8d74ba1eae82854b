package com.didi.bluetooth.protocol.base;

/**
 * A message sent over the bluetooth channel; its type (ProtocolType) picks the codec.
 */
public class BaseBLEData {
    private int type;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
