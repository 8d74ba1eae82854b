package com.sdk.address.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.os.SystemClock;
import android.view.MotionEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.atomic.AtomicInteger;

@RunWith(RobolectricTestRunner.class)
public class PoiSelectEditTextErasableTest {

    @Test
    public void theClearIconShowsWithTextAndATapOnItEmptiesTheField() {
        Activity page = Robolectric.buildActivity(Activity.class).setup().get();
        PoiSelectEditTextErasable field = new PoiSelectEditTextErasable(page);
        page.setContentView(field);
        field.layout(0, 0, 600, 100);
        AtomicInteger cleared = new AtomicInteger();
        field.setClearListener(cleared::incrementAndGet);

        field.requestFocus();
        assertNull(field.getCompoundDrawables()[2]);
        field.setText("Park");
        assertNotNull(field.getCompoundDrawables()[2]);

        long now = SystemClock.uptimeMillis();
        field.onTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 595, 50, 0));

        assertEquals(1, cleared.get());
        assertEquals("", field.getText().toString());
        assertNull(field.getCompoundDrawables()[2]);
    }
}
