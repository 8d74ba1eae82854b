package com.peltelin.driver.navcommon;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.widget.TextView;

import com.didi.nav.sdk.common.widget.dialog.NavConfirmDialog;
import com.peltelin.driver.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The navigation's confirm dialog shows its text and closes on its confirm row. */
@RunWith(RobolectricTestRunner.class)
public class NavConfirmDialogTest {

    @Test
    public void confirmRowClosesTheDialog() {
        Activity page = Robolectric.buildActivity(Activity.class).setup().get();

        NavConfirmDialog.show(page, android.R.string.dialog_alert_title, android.R.string.ok);

        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals(page.getString(android.R.string.ok),
                ((TextView) dialog.findViewById(R.id.confirm_view)).getText().toString());
        dialog.findViewById(R.id.confirm_view_layout).performClick();
        assertFalse(dialog.isShowing());
    }
}
