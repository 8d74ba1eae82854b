package com.didi.safety.shannon.api.model;

import com.didi.safety.shannon.net.response.ResponseData;

import org.json.JSONObject;

/**
 * An OCR collection's result: the kit's result (code, message) with the recognised data.
 */
public class OcrResult extends ResponseData {

    public void setData(JSONObject data) {
        setJson(data);
    }
}
