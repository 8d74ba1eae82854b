/*
 * Cancels map tasks by request code. Two static tables are shared by every instance: one maps a
 * request code to a task key, the other maps a task key to a MapTask. The of method only wraps one
 * code. cancel looks up that code's key, skips codes that are not cancelable, then cancels the
 * task and removes both table entries.
 */
package com.didi.hawiinav.hundredthirtysixseqtrsa;

import android.util.SparseArray;
import android.util.SparseIntArray;

import com.didi.hawaii.task.MapTask;

public class TaskRequest {

    public final static int REQUEST_CODE_1 = 1;
    public final static int REQUEST_CODE_2 = 2;
    public final static int REQUEST_CODE_3 = 3;
    public final static int REQUEST_CODE_4 = 4;
    public final static int REQUEST_CODE_5 = 5;
    public final static int REQUEST_CODE_6 = 6;
    public final static int REQUEST_CODE_7 = 7;
    public final static int REQUEST_CODE_8 = 8;
    public final static int REQUEST_CODE_9 = 9;
    public final static int REQUEST_CODE_10 = 10;
    public final static int REQUEST_CODE_11 = 11;
    public final static int REQUEST_CODE_12 = 12;
    public final static int REQUEST_CODE_13 = 13;
    public final static int REQUEST_CODE_14 = 14;
    public final static int REQUEST_CODE_15 = 15;
    public final static int REQUEST_CODE_16 = 16;
    public final static int REQUEST_CODE_17 = 17;
    public final static int REQUEST_CODE_18 = 18;
    public final static int REQUEST_CODE_19 = 19;
    public final static int REQUEST_CODE_20 = 20;
    public final static int REQUEST_CODE_21 = 21;
    public final static int REQUEST_CODE_22 = 22;
    public final static int REQUEST_CODE_23 = 23;
    public final static int REQUEST_CODE_24 = 24;

    private int requestCode;

    /**
     * Static and keyed by task key, so every TaskRequest sees the same tasks.
     */
    private static SparseArray<MapTask> pendingTasks = new SparseArray<MapTask>();
    /**
     * SparseIntArray.get returns 0 for a missing code, so in cancel a key of 0 means no task is
     * recorded for the code.
     */
    private static SparseIntArray taskKeys = new SparseIntArray();
    private static int idSequence = 1;

    private final int stateIdle = 0;
    private final int stateRunning = 1;
    private final int stateDone = 2;

    public static TaskRequest of(int requestCode) {
        return new TaskRequest(requestCode);
    }

    private TaskRequest(int requestCode) {
        this.requestCode = requestCode;
    }

    public void cancel() {
        int taskKey = taskKeys.get(requestCode);
        // For example, code 17 mapped to key 5 fails isCancelable, so nothing is cancelled and
        // both entries stay. Code 3 mapped to key 5 cancels task 5 and clears both entries.
        if (taskKey != 0 && isCancelable()) {
            cancelTask(taskKey);
        }
    }


    /**
     * 请求是否可取消
     */
    private boolean isCancelable() {
        switch (requestCode) {
            case REQUEST_CODE_17:
            case REQUEST_CODE_18:
            case REQUEST_CODE_15 :
                return false;
            default:
                return true;
        }
    }

    /**
     * Runs the deletes even when no task is found under the key, which clears a stale mapping. The
     * second delete removes this instance's request code, whatever code the given key was stored
     * under.
     */
    public void cancelTask(int taskKey) {
        MapTask task = pendingTasks.get(taskKey);
        if (task != null) {
            task.cancel(true);
        }
        pendingTasks.delete(taskKey);
        taskKeys.delete(requestCode);
    }
}
