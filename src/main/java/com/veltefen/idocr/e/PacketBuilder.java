package com.veltefen.idocr.e;

import android.content.Context;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The read report sent to the reader's server after a read: request id, times and result code.
 */
public class PacketBuilder {

    public static String build(Context context, String publicKey, String reqId, long startTime, int type,
                               long costTime, String errcode, String extra) throws JSONException {
        JSONObject o = new JSONObject();
        o.put("key", publicKey);
        o.put("reqId", reqId);
        o.put("startTime", startTime);
        o.put("type", type);
        o.put("costTime", costTime);
        o.put("code", errcode);
        o.put("extra", extra);
        o.put("package", context == null ? null : context.getPackageName());
        return o.toString();
    }
}
