/*
 * Contract for turning a procedure result, token, data string and extra JSON into an Android
 * Bundle.
 */
package com.didi.greatwall.frame.component.bundle;

import android.os.Bundle;

import com.didi.greatwall.frame.http.data.ProcedureResult;

import org.json.JSONObject;

public interface BundleBuilder {

    /**
     * @param extraData       这个是业务方额外需要的数据
     */
    Bundle build(ProcedureResult procedureResult, String token, String data, JSONObject extraData);

}
