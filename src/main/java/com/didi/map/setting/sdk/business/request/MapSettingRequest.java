package com.didi.map.setting.sdk.business.request;

/** A map settings request; its callback hears of the answer (no caller names an answer yet). */
public class MapSettingRequest {
    public interface Callback {
    }
}
