package com.didi.onehybrid.util.gc;

import android.os.SystemClock;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

/**
 * Runs the registered callbacks whenever a weakly referenced sentinel object
 * gets finalized, i.e. after a garbage collection has collected it.
 */
public class GcObserver {
  private static WeakReference<GcSentinel> sentinelRef;
  private static ArrayList<Runnable> callbacks = new ArrayList<>();
  private static long lastGcTime;
  private static Object lock = new Object();

  public static void addListener(Runnable listener) {
    synchronized(lock) {
      callbacks.add(listener);
      if (sentinelRef == null) {
        // Only one sentinel is armed at a time; later listeners share it.
        sentinelRef = new WeakReference<>(new GcSentinel());
      }
    }
  }

  public static void removeListener(Runnable listener) {
    synchronized(lock) {
      callbacks.remove(listener);
      if (callbacks.isEmpty()) {
        // Dropping the reference leaves nothing to re-arm from until the next addListener.
        sentinelRef = null;
      }
    }
  }

  private static final class GcSentinel {
    @Override
    protected void finalize() throws Throwable {
      // Stamped before taking the lock, so it records when finalization began even if a listener
      // call is in progress on another thread.
      lastGcTime = SystemClock.uptimeMillis();
      synchronized(lock) {
        ArrayList<Runnable> lis = callbacks;
        try {
          // Runs listeners while holding the lock; a throwing listener aborts the rest of this
          // round, but re-arming below still happens.
          for (int i = 0;i < lis.size();i ++) {
            if (lis.get(i) != null) {
              lis.get(i).run();
            }
          }
        } catch (Throwable err) {
          err.printStackTrace();
        }
        
        // Re-arm with a fresh sentinel so the next collection is observed too
        sentinelRef = new WeakReference<>(new GcSentinel());
        
      }
    }
  }
}
