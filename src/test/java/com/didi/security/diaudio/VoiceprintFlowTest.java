package com.didi.security.diaudio;

import static com.peltelin.driver.testing.Await.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.test.core.app.ApplicationProvider;

import com.didi.safety.onesdk.business.BusinessActivity;
import com.didi.sdk.business.api.ApplicationHolder;
import com.didi.sdk.business.api.FaceServiceProvider;
import com.didi.sdk.business.api.FaceVerifyParams;
import com.didi.security.onesdk.OneSdk;
import com.didi.unifylogin.store.LoginStore;
import com.peltelin.driver.backend.BackendServer;
import com.peltelin.driver.backend.SafetyEndpoints;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class VoiceprintFlowTest {
    private BackendServer backend;

    @After
    public void tearDown() {
        System.clearProperty("driver.host");
        if (backend != null) {
            backend.stop();
        }
    }

    @Test
    public void theVoiceCheckOpensTheServersGuideSignsTheAgreementAndLeavingEndsItUnsuccessful() throws Exception {
        int signed = SafetyEndpoints.agreements().size();
        List<Boolean> results = new ArrayList<>();
        BusinessActivity page = openGuide("file-1", results);
        assertEquals("Voice check", ((TextView) page.findViewById(R.id.tv_guide_title)).getText().toString());
        await(() -> SafetyEndpoints.agreements().size() > signed);

        page.findViewById(R.id.exit_capture).performClick();
        AlertDialog exit = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        exit.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        await(() -> !results.isEmpty());
        assertEquals(List.of(false), results);
        assertTrue(page.isFinishing());
    }

    @Test
    public void theDetectStepOffersRetryOrExitWhenNoFaceComesInTimeAndExitEndsTheCheckUnsuccessful() throws Exception {
        List<Boolean> results = new ArrayList<>();
        BusinessActivity page = openGuide("file-2", results);
        ((CheckBox) page.findViewById(R.id.cb_audio_agreement)).setChecked(true);
        page.findViewById(R.id.start_capture).performClick();

        await(() -> shadowOf(page).peekNextStartedActivity() != null);
        BusinessActivity detect = Robolectric.buildActivity(BusinessActivity.class,
                shadowOf(page).getNextStartedActivity()).setup().get();
        ShadowLooper.idleMainLooper();
        assertFalse(detect.isFinishing());

        // No camera face here: after the guide's 30 s face timeout the step asks to retry or exit.
        ShadowLooper.idleMainLooper(31, TimeUnit.SECONDS);
        AlertDialog timeout = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        assertTrue(timeout.isShowing());
        assertEquals(detect.getString(R.string.audio_fail_timeout), shadowOf(timeout).getMessage().toString());
        timeout.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        await(() -> !results.isEmpty());
        assertEquals(List.of(false), results);
        assertTrue(detect.isFinishing());
    }

    private BusinessActivity openGuide(String session, List<Boolean> results) throws Exception {
        backend = BackendServer.start();
        System.setProperty("driver.host", backend.url());
        Application app = ApplicationProvider.getApplicationContext();
        ApplicationHolder.getInstance().setApplication(app);
        OneSdk.init(app);
        LoginStore.getInstance().setToken("ticket");
        FaceVerifyParams.Voice voice = new FaceVerifyParams.Voice();
        voice.bizCode = 8;
        voice.voiceSession = session;
        FaceServiceProvider.getInstance().verify(voice, results::add);

        await(() -> shadowOf(app).peekNextStartedActivity() != null);
        Intent guide = shadowOf(app).getNextStartedActivity();
        assertEquals(BusinessActivity.class.getName(), guide.getComponent().getClassName());
        return Robolectric.buildActivity(BusinessActivity.class, guide).setup().get();
    }
}
