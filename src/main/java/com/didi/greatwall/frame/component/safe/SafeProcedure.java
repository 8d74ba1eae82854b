/*
 * Procedure component for the SAFE step that finishes at once. start ignores its context and
 * bundle and reports code 0 with a JSON object holding level "4", and destroy has nothing to
 * release.
 */
package com.didi.greatwall.frame.component.safe;

import android.content.Context;
import android.os.Bundle;

import com.didi.greatwall.protocol.ComponentListener;
import com.didi.greatwall.protocol.ProcedureComponent;
import com.didichuxing.foundation.spi.annotation.ServiceProvider;

import org.json.JSONException;
import org.json.JSONObject;

@ServiceProvider(alias = SafeProcedure.NAME, value = ProcedureComponent.class)
public class SafeProcedure implements ProcedureComponent {

    public static final String NAME = "SAFE";

    @Override
    public void destroy() {
    }

    @Override
    public void start(Context context, Bundle procedureBundle, final ComponentListener callback) {
        JSONObject data = new JSONObject();
        try {
            data.put("level", "4");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The callback fires synchronously inside start, before it returns.
        callback.onFinish(0, data);
    }

}
