package com.didi.sdk.business.core.home.component.widgets.sfcguide;

import static org.junit.Assert.assertNull;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.test.core.app.ApplicationProvider;

import com.didi.sdk.business.api.ApplicationHolder;
import com.didi.sdk.business.core.home.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** The carpool guide dialog of the home page. */
@RunWith(RobolectricTestRunner.class)
public class SFCGuideDialogTest {

    /** A rotation while it shows recreates the page; the guide comes back, and its button, its listener gone, closes it. */
    @Test
    public void aRotationWhileItShowsBringsItBackAndItsButtonClosesIt() {
        ApplicationHolder.getInstance().setApplication(ApplicationProvider.getApplicationContext());
        ActivityController<FragmentActivity> controller = Robolectric.buildActivity(FragmentActivity.class).setup();
        new SFCGuideDialog(() -> { }).show(controller.get().getSupportFragmentManager(), "guide");
        controller.get().getSupportFragmentManager().executePendingTransactions();

        controller.recreate();

        DialogFragment guide = (DialogFragment) controller.get().getSupportFragmentManager().findFragmentByTag("guide");
        guide.requireView().findViewById(R.id.tv_i_known).performClick();
        controller.get().getSupportFragmentManager().executePendingTransactions();
        assertNull(controller.get().getSupportFragmentManager().findFragmentByTag("guide"));
    }
}
