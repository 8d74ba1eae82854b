package com.didi.sdk.business.view.loading;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.didi.sdk.business.api.ApiNavigator;
import com.didi.sdk.business.api.DialogServiceProvider.LoadingDialog;

import java.time.Duration;
import java.util.concurrent.atomic.AtomicInteger;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class KfLoadingDialogWrapperTest {

    @Test
    public void loadingClosesAfterItsTimeoutAndTellsOfACancel() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        AtomicInteger cancels = new AtomicInteger();
        LoadingDialog loading = ApiNavigator.getInstance().showDialog(activity, null, true, 3000,
                dialog -> cancels.incrementAndGet());
        assertTrue(loading instanceof KfLoadingDialogWrapper);
        assertTrue(loading.isShowing());

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertFalse(loading.isShowing());
        assertEquals(0, cancels.get());

        LoadingDialog again = ApiNavigator.getInstance().showDialog(activity, "Saving", true, 0,
                dialog -> cancels.incrementAndGet());
        again.getInstance().cancel();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(again.isShowing());
        assertEquals(1, cancels.get());
    }
}
