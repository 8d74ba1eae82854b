/*
 * Builds the request body for the vendor pay status query: any non-null params object passes
 * validation, and buildJson returns an empty object, so no field of the params goes into it.
 */
package com.unionpay.tsmservice.mi.request.json;

import com.unionpay.tsmservice.mi.request.QueryVendorPayStatusForAddingCardRequestParams;

import org.json.JSONObject;

public class QueryVendorPayStatusForAddingCardJson extends RequestJson {
    public QueryVendorPayStatusForAddingCardJson(QueryVendorPayStatusForAddingCardRequestParams query) {
        super(query);
    }

    @Override
    public boolean isValid() {
        return this.params != null;
    }

    @Override
    public JSONObject buildJson() {
        return new JSONObject();
    }
}
