package com.sdk.poibase.model.commute;

import android.content.Context;
import android.text.TextUtils;

import com.sdk.poibase.AddressParam;
import com.sdk.poibase.CommonParam;

import java.util.Map;

/** The request for the user's commute reminder: the times to work and home and the push switch. */
public class CommuteParam extends CommonParam implements Cloneable {
    /** Time of the trip to work, such as "08:30". */
    public String toWorkTime;
    /** Time of the trip home, such as "18:00". */
    public String toHomeTime;
    /** 1 when the commute reminders are pushed, 0 when not. */
    public int commute_push_switch;

    /** The commute request of the user that the address page serves. */
    public static CommuteParam getCommuteParam(AddressParam param) {
        CommuteParam commute = new CommuteParam();
        if (param == null) {
            return commute;
        }
        commute.productid = param.productid;
        commute.accessKeyId = param.accessKeyId;
        commute.accKey = param.accKey;
        commute.mapType = param.mapType;
        commute.coordinateType = param.coordinate_type;
        commute.requesterType = param.requester_type;
        commute.callerId = param.callerId;
        commute.lang = param.lang;
        commute.passengerType = param.passengerType;
        commute.currentAddress = param.currentAddress;
        commute.isGlobalRequest = param.isGlobalRequest;
        if (param.getUserInfoCallback != null) {
            commute.userId = param.getUserInfoCallback.getUserId();
            commute.token = param.getUserInfoCallback.getToken();
            commute.phoneNum = param.getUserInfoCallback.getPhoneNum();
        }
        return commute;
    }

    public static Map<String, Object> toMap(Context context, CommuteParam param) {
        Map<String, Object> params = param.buildCommonParams(context);
        if (!TextUtils.isEmpty(param.toWorkTime)) {
            params.put("to_work_time", param.toWorkTime);
        }
        if (!TextUtils.isEmpty(param.toHomeTime)) {
            params.put("to_home_time", param.toHomeTime);
        }
        params.put("commute_push_switch", param.commute_push_switch);
        return params;
    }

    /** A copy to change for one update, leaving this one as it is. */
    public CommuteParam copy() {
        try {
            return (CommuteParam) clone();
        } catch (CloneNotSupportedException e) {
            throw new AssertionError(e);
        }
    }
}
