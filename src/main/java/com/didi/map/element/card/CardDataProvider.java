package com.didi.map.element.card;

import com.sdk.poibase.model.RpcPoi;

/** What a card asks its page for when it needs it: the user's phone number and the place now chosen. */
public interface CardDataProvider {
    String getPhoneNum();

    RpcPoi getPoi();
}
