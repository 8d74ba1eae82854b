package com.weltetor.didispeech.framework.record;

import android.media.AudioRecord;
import android.os.SystemClock;

import com.peltelin.driver.testing.Await;

import java.io.IOException;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAudioRecord;

@RunWith(RobolectricTestRunner.class)
public class MicrophoneInputStreamTest {

    private volatile boolean released;

    @After
    public void tearDown() {
        ShadowAudioRecord.clearSource();
    }

    @Test
    public void aRecordingStartedAgainAfterAFailedReadDeliversAudio() throws Exception {
        // The microphone gives audio, or the error of a released recorder.
        ShadowAudioRecord.setSource(new ShadowAudioRecord.AudioRecordSource() {
            @Override
            public int readInByteArray(byte[] data, int offset, int size, boolean blocking) {
                SystemClock.sleep(1);
                return released ? AudioRecord.ERROR_INVALID_OPERATION : size;
            }
        });
        MicrophoneInputStream mic = new MicrophoneInputStream();
        byte[] chunk = new byte[320];
        mic.start();
        released = true;
        Await.await(() -> readFails(mic, chunk));
        mic.stop();

        released = false;
        mic.start();
        Await.await(() -> {
            try {
                return mic.read(chunk) > 0;
            } catch (IOException e) {
                throw new AssertionError(e);
            }
        });
        mic.stop();
    }

    @Test
    public void aReadAfterARewindRightAfterStartDoesNotFail() throws Exception {
        ShadowAudioRecord.setSource(new ShadowAudioRecord.AudioRecordSource() {
            @Override
            public int readInByteArray(byte[] data, int offset, int size, boolean blocking) {
                SystemClock.sleep(1);
                return size;
            }
        });
        MicrophoneInputStream mic = new MicrophoneInputStream();
        mic.start();
        mic.rewind(320);
        mic.read(new byte[320]);
        mic.stop();
    }

    private static boolean readFails(MicrophoneInputStream mic, byte[] chunk) {
        try {
            mic.read(chunk);
            return false;
        } catch (IOException e) {
            return true;
        }
    }
}
