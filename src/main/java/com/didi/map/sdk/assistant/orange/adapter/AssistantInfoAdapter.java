/*
 * Gives every AssistantInfoProvider method an empty default, so a subclass overrides only what it
 * needs. Getters that are not overridden return null, and setEnabled, reset, setVisible and apply
 * do nothing.
 */
package com.didi.map.sdk.assistant.orange.adapter;

import com.didi.map.sdk.assistant.AssistantOptions;
import com.didi.map.sdk.assistant.business.AssistantInfoProvider;
import com.didi.map.sdk.assistant.orange.Latlng;
import com.sdk.poibase.model.RpcPoiBaseInfo;

public abstract class AssistantInfoAdapter implements AssistantInfoProvider {
    @Override
    public RpcPoiBaseInfo getPoiBaseInfo() {
        // Null stands for no POI info here, so callers of an adapter that keeps this default must
        // handle null from this and the other getters.
        return null;
    }

    @Override
    public void setEnabled(boolean enabled) {

    }

    @Override
    public void reset() {

    }

    @Override
    public String getKeyword() {
        return null;
    }

    @Override
    public String getCityName() {
        return null;
    }

    @Override
    public String getAddress() {
        return null;
    }

    @Override
    public void setVisible(boolean visible) {

    }

    @Override
    public void apply(boolean visible, AssistantOptions options) {

    }

    @Override
    public String getSessionId() {
        return null;
    }

    @Override
    public Latlng getLatLng() {
        return null;
    }
}
