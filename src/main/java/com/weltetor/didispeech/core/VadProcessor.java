/*
 * Wraps a native VAD handle. The constructor sets parameters, creates the handle and initializes
 * it for the sample rate; process then feeds a chunk and fetches output, and stop releases the
 * handle. process checks the stopped flag under the object lock, so it returns 0 without native
 * calls after stop or a failed init.
 */
package com.weltetor.didispeech.core;

import com.weltetor.didispeech.framework.utils.LogUtils;
import com.weltetor.didispeech.jni.VadJni;

public final class VadProcessor {

    final VadJni vadJni = new VadJni();
    private volatile boolean stopped = true;

    public VadProcessor(int sampleRateInHz) {
        vadJni.setParam(5, 60);
        if (init(sampleRateInHz) != 0) {
            stopped = true;
        }
    }

    private synchronized int init(int sampleRateInHz) {
        stopped = false;
        int result = vadJni.create();
        if (result != 0) {
            return result;
        }
        // 16000 Hz selects mode 4; every other rate selects 0.
        return vadJni.init(sampleRateInHz, sampleRateInHz == 16000 ? 4 : 0);
    }

    public synchronized int process(final byte[] inputData, final byte[] outData,
                                    final int outSize) {
        if (stopped) {
            return 0;
        }
        int result = vadJni.feed(inputData);
        if (result == 0) {
            // Fetch runs only after a successful feed; otherwise the nonzero feed code is
            // returned.
            result = vadJni.fetch(outData, outSize);
        } else {
            LogUtils.error("send  data is error==" + result);
        }
        return result;
    }

    public synchronized int stop() {
        stopped = true;
        return vadJni.release();
    }
}
