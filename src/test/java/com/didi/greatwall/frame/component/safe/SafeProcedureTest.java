package com.didi.greatwall.frame.component.safe;

import static org.junit.Assert.assertEquals;

import android.os.Bundle;

import androidx.test.core.app.ApplicationProvider;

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
        new SafeProcedure().start(ApplicationProvider.getApplicationContext(), new Bundle(),
                (code, data) -> {
                    assertEquals(0, code);
                    results.add(data);
                });
        assertEquals("4", results.get(0).getString("level"));
    }
}
