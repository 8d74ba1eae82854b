package com.didi.security.diaudio.helper;

import static com.peltelin.driver.testing.Await.await;

import android.os.SystemClock;

import androidx.test.core.app.ApplicationProvider;

import java.util.concurrent.atomic.AtomicInteger;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAudioRecord;

@RunWith(RobolectricTestRunner.class)
public class OneAudioHelperTest {

    private final AtomicInteger reads = new AtomicInteger();

    @After
    public void tearDown() {
        ShadowAudioRecord.clearSource();
    }

    @Test
    public void aHelperBuiltWithoutRecordingSettingsKeepsRecording() {
        ShadowAudioRecord.setSource(new ShadowAudioRecord.AudioRecordSource() {
            @Override
            public int readInByteArray(byte[] data, int offset, int size, boolean blocking) {
                SystemClock.sleep(1);
                if ("AudioRecorder Thread".equals(Thread.currentThread().getName())) {
                    reads.incrementAndGet();
                }
                return size;
            }
        });
        OneAudioHelper helper = new OneAudioHelper(ApplicationProvider.getApplicationContext());
        helper.start();
        await(() -> reads.get() > 3);
        helper.cancel();
    }
}
