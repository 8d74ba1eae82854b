package com.didi.nav.sdk;

import android.content.Context;

import com.didi.nav.sdk.common.BasePresenter;
import com.didichuxing.map.maprouter.sdk.base.MapRouterScene;

/**
 * What the map router kit asks for a scene's presenter: told the order's id and stage first, it makes
 * the presenter of the scene the router shows (null for a scene it has none for).
 */
public interface PresenterFactory {
    void setOrderId(String orderId);

    void setOrderStage(int stage);

    BasePresenter makePresenter(Context context, MapRouterScene scene);
}
