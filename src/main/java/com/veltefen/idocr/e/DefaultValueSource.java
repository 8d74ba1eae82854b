package com.veltefen.idocr.e;

/**
 * The fallback device value: the id the reader stored on this device.
 */
public class DefaultValueSource extends ValueSource {
    @Override
    public String getValue() {
        return DeviceIdHolder.getDeviceId();
    }
}
