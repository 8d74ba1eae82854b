package com.didi.sdk.tools.widgets.graystyle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.view.View;

import androidx.test.core.app.ApplicationProvider;

import com.didi.sdk.tools.widgets.graystyle.net.GreyStyleFlagRequest;
import com.didi.sdk.tools.widgets.graystyle.storage.GreyStyleFlagStorage;

import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class GreyStyleManagerTest {

    public static class GreyPage extends Activity {
    }

    public static class PlainPage extends Activity {
    }

    @Test
    public void storedFlagGreysTheWhitePagesOnlyAndTheAnswerIsKeptForNextRun() {
        boolean[] flag = {true};
        GreyStyleFlagStorage storage = new GreyStyleFlagStorage() {
            @Override
            public boolean getGreyFlag() {
                return flag[0];
            }

            @Override
            public void saveGreyFlag(boolean value) {
                flag[0] = value;
            }
        };
        GreyStyleFlagRequest request = GreyStyleFlagRequest.Callback::onNoNeedApplyGreyStyle;
        GreyStyleManager.init(ApplicationProvider.<Application>getApplicationContext(), request, storage,
                Collections.singletonList(GreyPage.class.getName()));

        Activity grey = Robolectric.buildActivity(GreyPage.class).create().get();
        Activity plain = Robolectric.buildActivity(PlainPage.class).create().get();
        assertEquals(View.LAYER_TYPE_HARDWARE, grey.getWindow().getDecorView().getLayerType());
        assertEquals(View.LAYER_TYPE_NONE, plain.getWindow().getDecorView().getLayerType());
        assertTrue("the request's answer is stored for the next run", !flag[0]);
    }
}
