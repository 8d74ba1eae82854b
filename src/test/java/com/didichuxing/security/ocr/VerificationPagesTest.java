package com.didichuxing.security.ocr;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.Color;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.didi.safety.onesdk.business.model.GuideResponseResult;
import com.didichuxing.security.ocr.doorgod.fragment.FailedFragment;
import com.peltelin.driver.R;
import com.peltelin.driver.testing.Await;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class VerificationPagesTest {

    private static FragmentActivity show(Fragment fragment) {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        return activity;
    }

    @Test
    public void theFailedPageHandsTheDriversChoiceOnInItsColours() {
        GuideResponseResult.ViewColor colors = new GuideResponseResult.ViewColor();
        colors.themeColor = "#FFFFFF";
        List<String> heard = new ArrayList<>();
        FailedFragment page = FailedFragment.newInstance("Not clear", "Hold <b>still</b>", colors);
        page.listener = new FailedFragment.Listener() {
            @Override
            public void onRecaptureClick() {
                heard.add("recapture");
            }

            @Override
            public void onIknowClick() {
                heard.add("iknow");
            }
        };
        FragmentActivity activity = show(page);

        assertEquals("Not clear", ((TextView) activity.findViewById(R.id.fail_title)).getText().toString());
        assertEquals("Hold still", ((TextView) activity.findViewById(R.id.fail_msg)).getText().toString());
        Button recapture = activity.findViewById(R.id.recapture_btn);
        // A light theme colour gets dark text.
        assertEquals(Color.BLACK, recapture.getCurrentTextColor());
        recapture.performClick();
        activity.findViewById(R.id.iknow_btn).performClick();
        assertEquals(List.of("recapture", "iknow"), heard);
    }

    @Test
    public void theCarRequirementPageMarksThePlateShowsItsPictureAndClosesOnTheCloseButton() {
        int[] dismissed = {0};
        com.didichuxing.security.carface.guide.CaptureRequireFragment page =
                com.didichuxing.security.carface.guide.CaptureRequireFragment.newInstance(null, "Car photo",
                        "Whole car", R.drawable.hh_main_main_order_info_voice_1, "A12345", true,
                        () -> dismissed[0]++, "#FF0000");
        FragmentActivity activity = show(page);

        TextView notice = activity.findViewById(R.id.notification_text);
        assertTrue(notice.getText().toString().contains("A12345"));
        ImageView picture = activity.findViewById(R.id.capture_require_image);
        Await.await(() -> picture.getDrawable() != null);

        activity.findViewById(R.id.capture_require_close).performClick();
        activity.getSupportFragmentManager().executePendingTransactions();
        assertEquals(1, dismissed[0]);
        assertFalse(page.isAdded());
    }
}
