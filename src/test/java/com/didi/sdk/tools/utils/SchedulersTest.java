package com.didi.sdk.tools.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SchedulersTest {

    @Test
    public void sequenceRunsTasksOneAfterAnotherInSubmitOrderOnItsOwnThread() throws Exception {
        List<String> seen = new CopyOnWriteArrayList<>();
        CountDownLatch done = new CountDownLatch(20);
        for (int i = 0; i < 20; i++) {
            final String name = String.valueOf(i);
            Schedulers.executeSequencely((Runnable) () -> {
                seen.add(name + "@" + Thread.currentThread().getName());
                done.countDown();
            });
        }
        assertTrue(done.await(5, TimeUnit.SECONDS));
        String thread = seen.get(0).split("@")[1];
        assertTrue(thread.startsWith("kf-sequence-"));
        for (int i = 0; i < 20; i++) {
            assertEquals(i + "@" + thread, seen.get(i));
        }
    }

    @Test
    public void onceOnMainThreadReplacesTheWaitingPostAndRemoveCancelsIt() {
        AtomicInteger runs = new AtomicInteger();
        Function0<Unit> block = () -> {
            runs.incrementAndGet();
            return Unit.INSTANCE;
        };
        Schedulers.executeOnceOnMainThreadDelay(block, 100L);
        Schedulers.executeOnceOnMainThreadDelay(block, 100L);
        shadowOf(Looper.getMainLooper()).idleFor(200, TimeUnit.MILLISECONDS);
        assertEquals(1, runs.get());

        Schedulers.executeOnMainThreadDelay(block, 100L);
        Schedulers.removeTaskFromMainThread(block);
        shadowOf(Looper.getMainLooper()).idleFor(200, TimeUnit.MILLISECONDS);
        assertEquals(1, runs.get());
    }

    @Test
    public void aTaskStillWaitingInTheSequenceIsTakenOffAndNeverRuns() throws Exception {
        CountDownLatch busy = new CountDownLatch(1);
        CountDownLatch release = new CountDownLatch(1);
        AtomicInteger runs = new AtomicInteger();
        Schedulers.executeSequencely((Runnable) () -> {
            busy.countDown();
            try {
                release.await(5, TimeUnit.SECONDS);
            } catch (InterruptedException ignored) {
            }
        });
        Runnable waiting = runs::incrementAndGet;
        Schedulers.executeSequencely(waiting);
        assertTrue(busy.await(5, TimeUnit.SECONDS));

        assertTrue(Schedulers.removeSequencelyRunnable(waiting));
        release.countDown();
        CountDownLatch after = new CountDownLatch(1);
        Schedulers.executeSequencely((Runnable) after::countDown);
        assertTrue(after.await(5, TimeUnit.SECONDS));
        assertEquals(0, runs.get());
    }
}
