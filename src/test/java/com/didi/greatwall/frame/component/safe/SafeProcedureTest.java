package com.didi.greatwall.frame.component.safe;

import static org.junit.Assert.assertEquals;

import android.os.Bundle;

import androidx.test.core.app.ApplicationProvider;

import com.didi.greatwall.protocol.ProcedureComponent;
import com.didichuxing.foundation.service.ServiceLoader;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SafeProcedureTest {

    @Test
    public void safeStepEndsAtOnceWithLevelFour() throws Exception {
        List<JSONObject> results = new ArrayList<>();
        // the step as the provider lookup finds it under its name
        ProcedureComponent step = ServiceLoader.load(ProcedureComponent.class, SafeProcedure.NAME).get();
        step.start(ApplicationProvider.getApplicationContext(), new Bundle(),
                (code, data) -> {
                    assertEquals(0, code);
                    results.add(data);
                });
        assertEquals("4", results.get(0).getString("level"));
    }
}
