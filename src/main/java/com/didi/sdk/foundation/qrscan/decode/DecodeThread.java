/*
 * Runs a looper on its own thread and creates the DecodeHandler there, so every message sent to
 * that handler is processed on this thread. The constructor builds the hint map once from a copy
 * of the base hints, the allowed formats and an optional character set. When no formats are given,
 * the formats default to the QR-only set. getHandler waits on a one-count latch until run has
 * created the handler, so start must be called before getHandler can return.
 */
package com.didi.sdk.foundation.qrscan.decode;

import android.os.Handler;
import android.os.Looper;

import com.didi.sdk.foundation.qrscan.CaptureExtendActivity;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.DecodeHintType;

import java.util.Collection;
import java.util.EnumMap;
import java.util.EnumSet;
import java.util.Map;
import java.util.concurrent.CountDownLatch;

public final class DecodeThread extends Thread {

    private final CaptureExtendActivity activity;
    private final Map<DecodeHintType, Object> hints;
    private Handler handler;
    private final CountDownLatch handlerLatch;

    public DecodeThread(CaptureExtendActivity activity,
                        Collection<BarcodeFormat> decodeFormats,
                        Map<DecodeHintType, ?> baseHints,
                        String characterSet) {

        this.activity = activity;
        handlerLatch = new CountDownLatch(1);

        hints = new EnumMap<>(DecodeHintType.class);
        if (baseHints != null) {
            hints.putAll(baseHints);
        }

        if (decodeFormats == null || decodeFormats.isEmpty()) {
            decodeFormats = EnumSet.noneOf(BarcodeFormat.class);
            decodeFormats.addAll(DecodeFormats.FORMATS);
        }
        hints.put(DecodeHintType.POSSIBLE_FORMATS, decodeFormats);

        if (characterSet != null) {
            hints.put(DecodeHintType.CHARACTER_SET, characterSet);
        }
    }

    /**
     * If the calling thread is interrupted, the wait ends early and the returned handler may still
     * be null.
     */
    public Handler getHandler() {
        try {
            handlerLatch.await();
        } catch (InterruptedException ie) {
        }
        return handler;
    }

    @Override
    public void run() {
        Looper.prepare();
        handler = new DecodeHandler(activity, hints);
        handlerLatch.countDown();
        Looper.loop();
    }

}
