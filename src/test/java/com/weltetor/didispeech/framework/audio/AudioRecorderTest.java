package com.weltetor.didispeech.framework.audio;

import static org.junit.Assert.assertTrue;

import android.os.SystemClock;

import com.weltetor.didispeech.framework.AudioCapture;

import java.io.ByteArrayOutputStream;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAudioRecord;

@RunWith(RobolectricTestRunner.class)
public class AudioRecorderTest {

    @After
    public void tearDown() {
        ShadowAudioRecord.clearSource();
    }

    @Test
    public void microphoneAudioReachesTheListenersInOrder() throws Exception {
        // The microphone hands out a counting byte pattern at about 32 bytes a millisecond.
        ShadowAudioRecord.setSource(new ShadowAudioRecord.AudioRecordSource() {
            int next = 0;

            @Override
            public int readInByteArray(byte[] data, int offset, int size, boolean blocking) {
                SystemClock.sleep(1);
                for (int i = 0; i < size; i++) {
                    data[offset + i] = (byte) next++;
                }
                return size;
            }
        });
        final ByteArrayOutputStream heard = new ByteArrayOutputStream();
        final CountDownLatch enough = new CountDownLatch(1);
        AudioCapture.Listener listener = new AudioCapture.Listener() {
            @Override
            public void onAudioData(byte[] data, int length) {
                synchronized (heard) {
                    heard.write(data, 0, length);
                    if (heard.size() >= 3200) {
                        enough.countDown();
                    }
                }
            }
        };
        AudioRecorder recorder = AudioRecorder.getInstance();
        recorder.registerListener(listener);
        recorder.start(true);
        assertTrue(enough.await(10, TimeUnit.SECONDS));
        recorder.removeListener(listener, true);

        byte[] bytes;
        synchronized (heard) {
            bytes = heard.toByteArray();
        }
        for (int i = 1; i < bytes.length; i++) {
            assertTrue("byte " + i + " follows its predecessor", (byte) (bytes[i - 1] + 1) == bytes[i]);
        }
    }
}
