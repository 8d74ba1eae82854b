/*
 * Shared reporting for procedures: subclasses only name the event codes, and both report methods
 * send through the ReportManager singleton under those codes.
 */
package com.didi.greatwall.frame.component.procedure;


import com.didi.greatwall.frame.http.data.ProcedureResult;
import com.didi.greatwall.frame.report.ReportManager;
import com.didichuxing.dfbasesdk.utils.JsonUtils;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public abstract class AbstractProcedure implements Procedure {

    protected abstract String getFailureCode();

    protected abstract String getResultCode();

    @Override
    public void reportResult(ProcedureResult result) {
        // The whole result is serialized to JSON and sent as the single entry ProcedureResult.
        ReportManager.getInstance().report(getResultCode(), Collections.singletonMap("ProcedureResult", JsonUtils.toJson(result)));
    }

    @Override
    public void reportFailure(int errCode, JSONObject result) {
        Map<String, Object> params = new HashMap<>(2);
        params.put("code", errCode);
        // A null result is reported as an empty string rather than left out.
        params.put("result", result != null ? result.toString() : "");
        ReportManager.getInstance().report(getFailureCode(), params);
    }
}
