package com.didi.sdk.business.core.orderselector.view.widgets.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.didi.sdk.business.api.ApplicationHolder;
import com.didi.sdk.business.api.DialogServiceProvider.DialogInfo;
import com.didi.sdk.business.api.DialogServiceProvider.DialogInfo.DialogButtonInfo;
import com.didi.sdk.business.core.orderselector.R;
import com.didi.sdk.business.core.orderselector.constants.GrabDialogResConfig;

import java.time.Duration;

import androidx.test.core.app.ApplicationProvider;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class OrderGrabDialogsTest {

    @Before
    public void holdTheApp() {
        ApplicationHolder.getInstance().setApplication(ApplicationProvider.getApplicationContext());
    }

    private static void pass(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    @Test
    public void loadingDialogPlaysItsStepsInTurnForAnAssignedOrder() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        OrderGrabLoadingDialog dialog = OrderGrabLoadingDialog.Companion.show(activity.getSupportFragmentManager(),
                GrabDialogResConfig.DISPATCH_TYPE_ASSIGN);
        pass(0);
        TextView tips = dialog.requireView().findViewById(R.id.loading_text);
        assertEquals(activity.getString(R.string.hh_orderselector_grab_loading_sending), tips.getText().toString());
        pass(1500);
        assertEquals(activity.getString(R.string.hh_orderselector_grab_loading_matching), tips.getText().toString());
        pass(3000);
        assertEquals(activity.getString(R.string.hh_orderselector_grab_loading_waiting), tips.getText().toString());
        dialog.dismiss();
        pass(0);
        assertFalse(dialog.isAdded());
    }

    @Test
    public void failDialogCountsDownOnItsCancelButtonAndClosesAfterSixSeconds() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        DialogInfo info = new DialogInfo.Builder().setTitle("Grab failed").setContent("Another driver was closer")
                .addButton(new DialogButtonInfo.Builder().text("Keep listening").type(2).build()).build();
        OrderGrabFailDialog dialog = new OrderGrabFailDialog(info);
        dialog.show(activity.getSupportFragmentManager(), "grab_fail");
        pass(1100);
        TextView cancel = dialog.requireView().findViewById(com.didi.sdk.business.view.R.id.hh_first_button);
        String label = cancel.getText().toString();
        assertTrue(label, label.startsWith("Keep listening\n"));
        assertTrue(label, label.matches("Keep listening\\n" + activity.getString(R.string.hh_orderselector_auto_dismiss_in_few_seconds, "[1-5]")));
        pass(6000);
        assertFalse(dialog.isAdded());
    }
}
