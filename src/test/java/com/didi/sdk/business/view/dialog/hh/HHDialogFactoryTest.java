package com.didi.sdk.business.view.dialog.hh;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import com.didi.sdk.business.api.ApiNavigator;
import com.didi.sdk.business.api.DialogServiceProvider.DialogInfo;
import com.didi.sdk.business.api.DialogServiceProvider.DialogInfo.DialogButtonInfo;
import com.didi.sdk.business.view.R;
import com.didi.sdk.business.view.dialog.hh.bottom_style.HHDialogFactory;
import com.didi.sdk.business.view.dialog.hh.bottom_style.HHDialogFragment;
import com.didi.sdk.business.view.dialog.hh.center_style.HHNoticeDialogFactory;
import com.peltelin.driver.testing.FastClicks;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HHDialogFactoryTest {

    private final List<String> clicks = new ArrayList<>();

    @Before
    @After
    public void forgetTheLastClick() {
        FastClicks.forget();
    }

    private DialogFragment show(DialogInfo info, com.didi.sdk.business.api.DialogServiceProvider.DialogFactory factory) {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        DialogFragment fragment = ApiNavigator.getInstance().showDialog(activity, info,
                (type, schemeType, key) -> clicks.add(type + ":" + schemeType + ":" + key), factory);
        shadowOf(Looper.getMainLooper()).idle();
        return fragment;
    }

    @Test
    public void bottomDialogShowsTheInfoAndReportsTheClickedButton() {
        DialogButtonInfo yes = new DialogButtonInfo.Builder().text("Go offline").type(1).setHighlight(true).build();
        yes.key = "offline";
        DialogInfo info = new DialogInfo.Builder().setTitle("Offline?").setContent("No more orders today")
                .addButton(yes)
                .addButton(new DialogButtonInfo.Builder().text("Stay").type(2).build()).build();

        DialogFragment fragment = show(info, new HHDialogFactory());
        View view = fragment.requireView();
        assertEquals("Offline?", ((TextView) view.findViewById(R.id.title)).getText().toString());
        TextView first = view.findViewById(R.id.hh_first_button);
        assertEquals("Go offline", first.getText().toString());
        assertEquals(View.VISIBLE, view.findViewById(R.id.hh_horizontal_second_button).getVisibility());

        first.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of("1:0:offline"), clicks);
        assertFalse(fragment.isAdded());
    }

    @Test
    public void noticeDialogWithoutButtonsGetsOneThatCloses() {
        DialogFragment fragment = show(new DialogInfo.Builder().setContent("Your car is checked").build(),
                new HHNoticeDialogFactory());
        View view = fragment.requireView();
        TextView only = view.findViewById(R.id.first_button);
        assertEquals(fragment.getString(R.string.i_know), only.getText().toString());
        assertEquals(View.GONE, view.findViewById(R.id.title).getVisibility());
        assertTrue(fragment.isAdded());

        only.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of("2:0:null"), clicks);
        assertFalse(fragment.isAdded());
    }

    @Test
    public void withoutAFactoryTheAppsDialogServiceShowsItsBottomDialog() {
        DialogFragment fragment = show(new DialogInfo.Builder().setTitle("Offline?").build(), null);
        assertTrue(fragment instanceof HHDialogFragment);
        assertTrue(fragment.isAdded());
    }
}
