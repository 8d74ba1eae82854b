package com.didi.safety.onesdk.permission;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.widget.TextView;

import androidx.test.core.app.ApplicationProvider;

import com.didichuxing.dfbasesdk.camera2.CameraCallback;
import com.peltelin.driver.R;
import com.peltelin.driver.testing.Await;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AudioPermissionActivityTest {

    @Test
    public void withCameraAndMicrophoneAllowedThePageReportsSuccessAndCloses() {
        Application app = ApplicationProvider.getApplicationContext();
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
        List<Boolean> results = new ArrayList<>();
        AudioPermissionActivity.PermissionParam param = new AudioPermissionActivity.PermissionParam();
        param.title = "Camera";
        param.info = "For the face check";
        AudioPermissionActivity.start(app, param, new CameraCallback() {
            @Override
            public void onResult(boolean granted) {
                results.add(granted);
            }

            @Override
            public void onError(String message) {
            }

            @Override
            public void onInterrupted() {
            }
        });
        Intent started = shadowOf(app).getNextStartedActivity();
        AudioPermissionActivity page = Robolectric.buildActivity(AudioPermissionActivity.class, started).setup().get();

        // The camera opens, so the page shows its instructions, finds the microphone allowed and ends.
        Await.await(() -> !results.isEmpty());
        assertEquals(List.of(true), results);
        assertTrue(page.isFinishing());
        assertEquals(app.getString(R.string.audio_permission_instruction_title),
                ((TextView) page.findViewById(R.id.permission_title)).getText().toString());
    }
}
