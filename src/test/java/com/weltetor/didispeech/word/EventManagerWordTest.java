package com.weltetor.didispeech.word;

import static com.peltelin.driver.testing.Await.await;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class EventManagerWordTest {

    @Test
    public void stopEndsTheRecognitionLoopAndExitEndsItsThread() {
        EventManagerWord word = new EventManagerWord();
        word.send("word.start", "{\"useMic\":false}", null, 0, 0);
        await(() -> inRecognitionLoop(worker()));
        word.send("word.stop", null, null, 0, 0);
        await(() -> !inRecognitionLoop(worker()));
        word.send("word.exit", null, null, 0, 0);
        await(() -> worker() == null);
    }

    private static Thread worker() {
        for (Thread thread : Thread.getAllStackTraces().keySet()) {
            if ("speech-offline-asr".equals(thread.getName()) && thread.isAlive()) {
                return thread;
            }
        }
        return null;
    }

    private static boolean inRecognitionLoop(Thread thread) {
        return thread != null && Arrays.stream(thread.getStackTrace()).anyMatch(frame ->
                frame.getClassName().equals(EventManagerWord.class.getName()) && frame.getMethodName().equals("run"));
    }
}
