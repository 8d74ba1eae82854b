package com.didi.sdk.keyreport;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.widget.TextView;

import com.didi.sdk.keyreport.reportparameter.input.FixInfo;
import com.didi.sdk.keyreport.reportparameter.input.ReportParams;
import com.didi.sdk.keyreport.unity.VerificationEventParam;
import com.didi.sdk.keyreport.vote.ButtonInfo;
import com.peltelin.driver.backend.BackendServer;
import com.peltelin.driver.backend.KeyReportEndpoints;
import com.peltelin.driver.testing.Await;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;

import java.io.IOException;
import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class ReportEntryVerifyTest {

    @Before
    public void pointAtBackend() throws IOException {
        System.setProperty("driver.host", BackendServer.shared().url());
    }

    @After
    public void clearHost() {
        System.clearProperty("driver.host");
    }

    @Test
    public void aVerificationQuestionIsAskedAndTheDriversAnswerReachesTheReportServer() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ReportEntry entry = new ReportEntry(activity, new FixInfo(new FixInfo.Builder()), (ReportParams) null);
        VerificationEventParam question = new VerificationEventParam();
        question.route_id = "route-7";
        question.mid = 7;
        question.buttonList.add(button("No", 2));
        question.buttonList.add(button("Yes", 1));

        entry.setEventParam(question);

        assertTrue(entry.isEventShowing());
        Dialog dialog = ShadowDialog.getLatestDialog();
        TextView left = dialog.findViewById(R.id.left_button);
        TextView right = dialog.findViewById(R.id.right_button);
        assertEquals("No(12s)", left.getText().toString());
        assertEquals("Yes", right.getText().toString());

        right.performClick();

        Await.await(() -> KeyReportEndpoints.answers().stream().anyMatch(a -> a.missionId == 7));
        KeyReportEndpoints.Answer answer = KeyReportEndpoints.answers().stream().filter(a -> a.missionId == 7)
                .findFirst().get();
        assertEquals("route-7", answer.routeId);
        assertEquals(1, answer.result);
        assertFalse(entry.isEventShowing());
    }

    @Test
    public void anAnswerGivenWhileThePageIsClosingIsNotFollowedByATimeout() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ReportEntry entry = new ReportEntry(activity, new FixInfo(new FixInfo.Builder()), (ReportParams) null);
        VerificationEventParam question = new VerificationEventParam();
        question.route_id = "route-8";
        question.mid = 8;
        question.buttonList.add(button("No", 2));
        question.buttonList.add(button("Yes", 1));
        entry.setEventParam(question);
        TextView right = ShadowDialog.getLatestDialog().findViewById(R.id.right_button);

        activity.finish();
        right.performClick();
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(15));

        Await.await(() -> KeyReportEndpoints.answers().stream().anyMatch(a -> a.missionId == 8));
        assertEquals(1, question.result);
    }

    private static ButtonInfo button(String title, int value) {
        ButtonInfo info = new ButtonInfo();
        info.title = title;
        info.value = value;
        return info;
    }
}
