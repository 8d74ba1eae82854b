/*
 * Builds request parameters describing one place and its owner: the common map plus the place's
 * name, address, coordinates, id, type and source tag.
 */
package com.sdk.poibase;

import android.content.Context;
import android.text.TextUtils;

import java.util.Map;

public class PoiDeleteParam extends CommonParam {
    public String passengerId;
    public int cityId;
    public String displayName;
    public String address;
    public double lat;
    public double lng;
    public int placeType;
    public String srcTag;
    public String poiId;

    public Map<String, Object> buildParams(Context context) {
        Map<String, Object> params = buildCommonParams(context);
        params.put("api_version", SdkConfig.apiVersion);
        // passenger_id is always put, even as null.
        params.put("passenger_id", passengerId);
        // user_id falls back to passengerId when userId is empty. For example, userId "" and
        // passengerId "42" sends user_id "42". If both are empty the key is left out, because the
        // common map also skips an empty userId.
        if (!TextUtils.isEmpty(userId)) {
            params.put("user_id", userId);
        } else {
            if (!TextUtils.isEmpty(passengerId)) {
                params.put("user_id", passengerId);
            }
        }
        params.put("displayname", displayName);
        params.put("address", address);
        params.put("lat", lat);
        params.put("lng", lng);
        params.put("poiid", poiId);
        params.put("place_type", placeType);
        params.put("srctag", srcTag);

        return params;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder("PoiDeleteParam{");
        sb.append("passengerId='").append(passengerId).append('\'');
        sb.append(", cityId='").append(cityId).append('\'');
        sb.append(", displayName='").append(displayName).append('\'');
        sb.append(", address='").append(address).append('\'');
        sb.append(", lat=").append(lat);
        sb.append(", lng=").append(lng);
        sb.append(", placeType=").append(placeType);
        sb.append(", srcTag=").append(srcTag);
        sb.append(", poiId='").append(poiId).append('\'');
        sb.append('}');
        return sb.toString();
    }
}
