/*
 * Runs native DNN voice activity detection on a pool thread. init loads the model under a
 * class-wide lock, resets state, sizes the output buffer and starts DetectRunnable. The loop reads
 * audio into the inherited buffer, feeds it and runs detection, maps the detect code to a
 * SpeechStatus, and hands fetched output to the result listener. It repeats until noticeLayout
 * becomes true, then releases the native object.
 */
package com.weltetor.didispeech.vad;

import com.weltetor.didispeech.VadModel;
import com.weltetor.didispeech.core.ExecutorManager;
import com.weltetor.didispeech.framework.utils.LAYOUT_ID;
import com.weltetor.didispeech.framework.utils.LogUtils;
import com.weltetor.didispeech.jni.DnnJni;

public class DnnVadModel extends VadModel {
    private DnnJni dnnJni = new DnnJni();
    private int bufferSize;
    /**
     * Integer.MIN_VALUE marks that no detect result has been seen since the last reset.
     */
    int lastStatus = -2147483648;

    public DnnVadModel(int audioSource) {
        super(audioSource);
    }

    @Override
    public void init(String modelPath) {
        // The check outside the lock skips locking when a loop is already running; the check
        // inside it stops two threads from both starting one.
        if (noticeLayout) {
            synchronized (VadModel.class) {
                if (noticeLayout) {
                    int result = dnnJni.init(modelPath);
                    if (result != 0) {
                        LogUtils.error("the vad  init==isError==4000");
                        this.errorListener.onError(4000, "vad init is error");
                        return;
                    }
                    reset();
                    bufferSize = dnnJni.getBufferSize(5120);
                    noticeLayout = false;
                    ExecutorManager.getInstance().execute(new DetectRunnable());
                }
            }
        }

    }

    public void reset() {
        dnnJni.reset();
        lastStatus = -2147483648;
        this.status = SpeechStatus.DEFAULT;
    }

    class DetectRunnable implements Runnable {
        @Override
        public void run() {
            try {
                while (!noticeLayout) {
                    int bytesRead = LAYOUT_ID.read(audioSource, buffer, 0, buffer.length);
                    // A short read tags this pass as END, though detection below can still replace
                    // the status.
                    if (bytesRead < buffer.length) {
                        status = SpeechStatus.END;
                    }
                    int result = dnnJni.feed(buffer, bytesRead);
                    if (result != 0) {
                        LogUtils.error("the send data is error==" + result);
                        errorListener.onError(4004, "vad send data is error");
                    }
                    result = dnnJni.detect();
                    // The first result 0 gives READY; 1 or 2 after 0 or no result gives BEGIN; 6
                    // ends the loop; 3 reports no speech. Other codes leave status unchanged.
                    if (lastStatus == -2147483648 && result == 0) {
                        status = SpeechStatus.READY;
                    } else if ((lastStatus == 0 || lastStatus == -2147483648)
                            && (1 == result || 2 == result)) {
                        status = SpeechStatus.BEGIN;
                    } else if (6 == result) {
                        status = SpeechStatus.END;
                        noticeLayout = true;
                    } else if (result == 3) {
                        status = SpeechStatus.ERR;
                        errorListener.onError(4002, "no speech");
                    }
                    lastStatus = result;
                    // A fresh array each pass, because listeners receive a copy cut from it.
                    byte[] feed = new byte[bufferSize];
                    int fetchLength = dnnJni.fetch(feed, bufferSize);
                    if (fetchLength > 0 || (fetchLength == 0 && status == SpeechStatus.END)) {
                        // At the end an empty fetch still delivers a short chunk.
                        if (fetchLength == 0 && status == SpeechStatus.END) {
                            fetchLength = 10;
                        }
                        byte[] bufferBytes = new byte[fetchLength];
                        System.arraycopy(feed, 0, bufferBytes, 0, fetchLength);
                        resultListener.onResult(bufferBytes, fetchLength, status);
                    } else if (fetchLength < 0) {
                        noticeLayout = true;
                        errorListener.onError(4003, "vad get data is error");
                    } else if (status == SpeechStatus.ERR) {
                        resultListener.onResult(null, 0, status);
                        noticeLayout = true;
                    }
                    // Reset so a status is reported only on the pass that produced it.
                    status = SpeechStatus.DEFAULT;
                }
            } finally {
                LogUtils.debug("VadModel--->the  vad detect == is stop");
                // In finally, so the native object is released even if a listener throws.
                dnnJni.release();
            }
        }
    }
}
