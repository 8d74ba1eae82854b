package com.didi.security.diaudio;

import static com.peltelin.driver.testing.Await.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.test.core.app.ApplicationProvider;

import com.didi.safety.onesdk.business.BusinessActivity;
import com.didi.safety.onesdk.permission.AudioPermissionActivity;
import com.didi.safety.onesdk.permission.PermissionDialog;
import com.didi.sdk.business.api.ApplicationHolder;
import com.didi.sdk.business.api.FaceServiceProvider;
import com.didi.sdk.business.api.FaceVerifyParams;
import com.didi.security.diaudio.helper.FaceDetectHelper;
import com.didi.security.diaudio.model.DiAudioGuideResult;
import com.didi.security.onesdk.OneSdk;
import com.didichuxing.alphaonesdk.databean.DiFaceResultBean;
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
        // The driver allows the camera and the microphone: the permission screen gives way to the detect page.
        shadowOf((Application) ApplicationProvider.getApplicationContext())
                .grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
        AudioPermissionActivity permission = openPermissionScreen(page);
        await(() -> shadowOf(page).peekNextStartedActivity() != null);
        assertTrue(permission.isFinishing());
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

    @Test
    public void refusingTheMicrophoneOnThePermissionScreenClosesItAndEndsTheCheckUnsuccessful() throws Exception {
        List<Boolean> results = new ArrayList<>();
        BusinessActivity page = openGuide("file-3", results);
        shadowOf((Application) ApplicationProvider.getApplicationContext()).grantPermissions(Manifest.permission.CAMERA);
        AudioPermissionActivity permission = openPermissionScreen(page);
        await(() -> shadowOf(permission).getLastRequestedPermission() != null);
        permission.onRequestPermissionsResult(shadowOf(permission).getLastRequestedPermission().requestCode,
                new String[]{Manifest.permission.RECORD_AUDIO}, new int[]{PackageManager.PERMISSION_DENIED});
        ShadowLooper.idleMainLooper();
        PermissionDialog refused = (PermissionDialog) permission.getSupportFragmentManager().getFragments().get(0);
        refused.requireDialog().findViewById(R.id.permission_dialog_negative).performClick();

        await(() -> !results.isEmpty());
        assertEquals(List.of(false), results);
        assertTrue(permission.isFinishing());
        assertTrue(page.isFinishing());
    }

    @Test
    public void aPositionHintIsTippedOnlyOnceItHoldsPastFpsOverFrameSkipFrames() {
        List<Integer> tips = new ArrayList<>();
        FaceDetectHelper helper = new FaceDetectHelper.Builder(new DiAudioContext() {
            @Override public DiAudioGuideResult.Steady getSteady() { return null; }
            @Override public AUDIO_PROCESS getAudioProcess() { return AUDIO_PROCESS.FACE_DETECT; }
        }).setFps(30).setFrameSkip(3).setCallback(new FaceDetectHelper.Callback() {
            @Override public void onFaceTip(int tip) { tips.add(tip); }
            @Override public void onFaceQualified() { }
            @Override public void onFaceError(int errCodeFlag) { }
            @Override public void onFaceMoveOut(int moveOffCount) { }
            @Override public void onCountdownTick(int countdown) { }
        }).build();
        DiFaceResultBean tooFar = new DiFaceResultBean();
        tooFar.face_flag = 2;
        // 30 fps over a frame skip of 3: ten frames pass before the hint shows.
        for (int i = 0; i < 10; i++) {
            helper.onFaceFrame(tooFar, new byte[0], 1, 1);
        }
        assertEquals(List.of(), tips);
        helper.onFaceFrame(tooFar, new byte[0], 1, 1);
        assertEquals(List.of(2), tips);
    }

    /** The driver agrees and starts: the check's permission screen opens. */
    private AudioPermissionActivity openPermissionScreen(BusinessActivity guide) {
        Application app = ApplicationProvider.getApplicationContext();
        ((CheckBox) guide.findViewById(R.id.cb_audio_agreement)).setChecked(true);
        guide.findViewById(R.id.start_capture).performClick();
        Intent screen = shadowOf(app).getNextStartedActivity();
        assertEquals(AudioPermissionActivity.class.getName(), screen.getComponent().getClassName());
        return Robolectric.buildActivity(AudioPermissionActivity.class, screen).setup().get();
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
