package com.didi.sdk.business.core.carstatus.intercept;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.test.core.app.ApplicationProvider;

import com.didi.sdk.business.api.ApplicationHolder;
import com.didi.sdk.business.core.carstatus.R;
import com.didi.sdk.business.core.carstatus.api.boom.model.HookInfoBoom;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

/** The order-boom intercept dialog. */
@RunWith(RobolectricTestRunner.class)
public class OrderBoomInterceptDialogTest {

    /** A rotation while it shows recreates the page; the dialog comes back with its intercept and still intercepts. */
    @Test
    public void aRotationWhileItShowsBringsItBack() {
        ApplicationHolder.getInstance().setApplication(ApplicationProvider.getApplicationContext());
        ActivityController<FragmentActivity> controller = Robolectric.buildActivity(FragmentActivity.class).setup();
        HookInfoBoom info = new HookInfoBoom();
        info.titleFormat = "Orders are booming";
        info.leftButtonText = "Stay online";
        info.rightButtonText = "Go offline";
        new OrderBoomInterceptDialog(info).show(controller.get().getSupportFragmentManager(), "boom");
        controller.get().getSupportFragmentManager().executePendingTransactions();

        controller.recreate();

        DialogFragment dialog = (DialogFragment) controller.get().getSupportFragmentManager().findFragmentByTag("boom");
        assertEquals("Orders are booming", ((TextView) dialog.requireView().findViewById(R.id.ktv_title)).getText().toString());
        assertTrue(OrderBoomInterceptDialog.bizController.isIntercepted());
    }

    /** The count-down ends while the page is in the background: the dialog closes, the page lives on. */
    @Test
    public void theCountDownEndingInTheBackgroundClosesIt() {
        ApplicationHolder.getInstance().setApplication(ApplicationProvider.getApplicationContext());
        ActivityController<FragmentActivity> controller = Robolectric.buildActivity(FragmentActivity.class).setup();
        HookInfoBoom info = new HookInfoBoom();
        info.titleFormat = "Orders are booming, %s left";
        info.countdownSeconds = 2L;
        new OrderBoomInterceptDialog(info).show(controller.get().getSupportFragmentManager(), "boom");
        controller.get().getSupportFragmentManager().executePendingTransactions();

        controller.pause().stop();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        controller.start().resume();

        assertNull(controller.get().getSupportFragmentManager().findFragmentByTag("boom"));
    }
}
