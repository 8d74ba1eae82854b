/*
 * Supplies a card with the place it concerns and its text.
 */
package com.didi.map.element.card;

import com.sdk.poibase.model.RpcPoi;

public interface CardCallback {
    RpcPoi getPoi();
    String getText();
}
