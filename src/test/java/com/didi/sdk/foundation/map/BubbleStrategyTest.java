package com.didi.sdk.foundation.map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.test.core.app.ApplicationProvider;

import com.didi.sdk.business.api.TimeServiceProvider;
import com.didi.sdk.foundation.map.widgets.bubble.BubbleStrategyManager;
import com.didichuxing.map.maprouter.sdk.base.btnView;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BubbleStrategyTest {

    @Test
    public void aHigherPriorityBubbleReplacesTheCountdownAndALowerOneWaits() {
        List<View> shown = new ArrayList<>();
        BubbleStrategyManager manager = new BubbleStrategyManager(ApplicationProvider.getApplicationContext(),
                new btnView.Callback() {
                    @Override
                    public void addBubble(View bubble) {
                        shown.add(bubble);
                    }

                    @Override
                    public void removeBubble(View bubble) {
                        shown.remove(bubble);
                    }
                });
        long now = TimeServiceProvider.getInstance().getTimeService().serverTimeSeconds();

        manager.showCountDownBubble(now + 300, "b1", "no stopping here");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, shown.size());
        String countdown = ((TextView) shown.get(0)).getText().toString();
        assertTrue(countdown, countdown.matches("0[45]:[0-9]{2}no stopping here"));

        manager.showRecordBubble(1, 2, "b2", "recording");
        assertEquals(1, shown.size());
        assertEquals("recording", ((TextView) shown.get(0)).getText().toString());

        manager.showCountDownBubble(now + 300, "b3", "no stopping here");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("recording", ((TextView) shown.get(0)).getText().toString());

        manager.stopCurrent();
        assertEquals(0, shown.size());
    }
}
