package com.didi.map.lib.dialog;

import static org.junit.Assert.assertNull;

import androidx.fragment.app.FragmentActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** The map's permission dialog. */
@RunWith(RobolectricTestRunner.class)
public class PermissionDialogFragmentTest {

    /** A rotation while it shows recreates the page; the dialog, whose listeners went with the old page, closes. */
    @Test
    public void aRotationWhileItShowsClosesIt() {
        ActivityController<FragmentActivity> controller = Robolectric.buildActivity(FragmentActivity.class).setup();
        PermissionDialogFragment.DialogParams params = new PermissionDialogFragment.DialogParams();
        params.title = "Location";
        PermissionDialogFragment.newInstance(params).show(controller.get().getSupportFragmentManager(), "permission");
        controller.get().getSupportFragmentManager().executePendingTransactions();

        controller.recreate();

        assertNull(controller.get().getSupportFragmentManager().findFragmentByTag("permission"));
    }
}
