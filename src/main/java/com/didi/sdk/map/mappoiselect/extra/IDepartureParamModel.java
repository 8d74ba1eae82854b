package com.didi.sdk.map.mappoiselect.extra;

import android.content.Context;

import com.didi.common.map.Map;
import com.didi.sdk.map.mappoiselect.DepartureType;
import com.sdk.poibase.model.RpcPoi;

/**
 * The departure-pin kit's page parameters: what the page hands the
 * pick-up pin (map, product and keys, user, chosen places). The tracking values default to the
 * page's own product and user.
 */
public interface IDepartureParamModel {
    Context getContext();

    Map getMap();

    int getProductId();

    String getAccKey();

    int getAccessKeyId();

    String getMapType();

    String getPhone();

    String getUid();

    String getToken();

    long getTimestamp();

    boolean isGlobalRequest();

    RpcPoi getStartPoi();

    RpcPoi getEndPoi();

    DepartureType getDepartureType();

    boolean isShowBubble();

    /** The business line: the page's product. */
    default int getBizId() {
        return getProductId();
    }

    default String getProduct() {
        return String.valueOf(getProductId());
    }

    /** The signed-in user, who is the passenger the pin serves. */
    default String getPassengerId() {
        return getUid();
    }

    default String getCallerId() {
        return "";
    }

    /** The page kind the pin serves, by name. */
    default String getSceneType() {
        DepartureType type = getDepartureType();
        return type == null ? "" : type.name();
    }
}
