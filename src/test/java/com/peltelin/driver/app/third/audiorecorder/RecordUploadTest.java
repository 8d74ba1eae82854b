package com.peltelin.driver.app.third.audiorecorder;

import static com.peltelin.driver.testing.Await.await;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.os.SystemClock;

import com.didi.sdk.foundation.core.audiorecorder.api.AudioRecordServiceProvider;
import com.didi.sdk.foundation.core.audiorecorder.api.AudioRecordUploadListener;
import com.didichuxing.foundation.service.ServiceLoader;
import com.peltelin.driver.backend.BackendServer;
import com.peltelin.driver.backend.RecordEndpoints;
import com.peltelin.driver.testing.SignedInStart;

import java.io.File;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAudioRecord;

/** A trip recording made after the signed-in start goes up to the server through the app's uploader. */
@RunWith(RobolectricTestRunner.class)
public class RecordUploadTest {

    @After
    public void tearDown() throws Exception {
        ShadowAudioRecord.clearSource();
        SignedInStart.forget();
    }

    @Test
    public void aRecordingIsSentToTheServerAndLeavesTheDevice() throws Exception {
        BackendServer server = BackendServer.start();
        try {
            SignedInStart.start(server);
            Application app = RuntimeEnvironment.getApplication();
            shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO);
            // The mic: a tone in 20 ms frames, paced like a real one.
            ShadowAudioRecord.setSource(new ShadowAudioRecord.AudioRecordSource() {
                @Override
                public int readInByteArray(byte[] data, int offset, int size, boolean blocking) {
                    SystemClock.sleep(20);
                    int n = Math.min(size, 320);
                    for (int i = 0; i < n; i++) {
                        data[offset + i] = (byte) (i % 4 < 2 ? 0x10 : 0x70);
                    }
                    return n;
                }
            });
            AudioRecordServiceProvider service = ServiceLoader.load(AudioRecordServiceProvider.class).get();
            List<String> sent = new CopyOnWriteArrayList<>();
            service.registerRecordUploadListener(new AudioRecordUploadListener() {
                @Override
                public void onUploadSuccess(String filePath) {
                    sent.add(filePath);
                }

                @Override
                public void onUploadFailure(String filePath) {
                }
            });

            service.startRecord();
            Thread.sleep(300);
            service.stopRecord();
            await(() -> !sent.isEmpty());

            File file = new File(sent.get(0));
            RecordEndpoints.Recording kept = RecordEndpoints.recordings().stream()
                    .filter(r -> file.getName().equals(r.fileName)).findFirst().orElseThrow();
            assertTrue("audio was sent", kept.audio.length > 0);
            assertFalse("a recording taken leaves the device", file.exists());
        } finally {
            server.stop();
        }
    }
}
