/*
 * Forwards raw audio without any detection. init starts PassThroughRunnable on the shared pool,
 * and only while noticeLayout is true. The runnable reads into the inherited buffer and passes
 * every read straight to the result listener until noticeLayout is set again.
 */
package com.weltetor.didispeech.vad;

import com.weltetor.didispeech.VadModel;
import com.weltetor.didispeech.core.ExecutorManager;
import com.weltetor.didispeech.framework.utils.LAYOUT_ID;

public class PassThroughVadModel extends VadModel {

    public PassThroughVadModel(int audioSource) {
        super(audioSource);
    }

    @Override
    public void init(String modelPath) {
        if (noticeLayout) {
            synchronized (VadModel.class) {
                if (noticeLayout) {
                    noticeLayout = false;
                    ExecutorManager.getInstance().execute(new PassThroughRunnable());
                }
            }
        }
    }

    class PassThroughRunnable implements Runnable {
        @Override
        public void run() {
            while (true) {
                if (noticeLayout) {
                    break;
                }
                int bytesRead = LAYOUT_ID.read(audioSource, buffer, 0, buffer.length);
                // A short read tags the chunk END, but the loop keeps reading until noticeLayout
                // is set.
                if (bytesRead < buffer.length) {
                    status = SpeechStatus.END;
                }
                // The same buffer array goes out on every pass and is overwritten by the next
                // read.
                resultListener.onResult(buffer, bytesRead, status);
            }
        }
    }
}
