/*
 * Filters raw audio from the wrapped stream through the shared VadEngine singleton and returns the
 * bytes the engine emits. It also queues events from changes in the engine's detection result.
 * When the buffered output is used up, read calls fillOutput. fillOutput feeds one 1024-byte chunk
 * (or null at end of input), runs detect, records any event, then drains all available engine
 * output into outputBuffer. The constructor resets and starts the engine, and close releases it.
 * Reads return 0 while running with no data and -1 once stopMark is 0. Only close synchronizes;
 * the other state is unguarded.
 */
package com.didi.speech.audio;

import com.didi.speech.android.CFun;
import com.didi.speech.asr.AsrError;
import com.didi.speech.asr.AsrLogger;
import com.didi.speech.audio.vad.VadEngine;

import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.util.Arrays;
import java.util.LinkedList;

import org.json.JSONObject;

public final class VadInputStream2 extends FilterInputStream {

    private final int readCount = 0;

    /**
     * Scratch space of 163840 bytes for each VadEngine.read call.
     */
    private final byte[] inputBuffer = new byte[16384 * 10];

    /**
     * Capacity is 1638400 bytes. Flipping the new buffer sets its limit to 0, so the first read
     * finds nothing remaining and calls fillOutput.
     */
    private final ByteBuffer outputBuffer = (ByteBuffer) ((Buffer) ByteBuffer.allocate(inputBuffer.length * 10)).flip();

    /**
     * MIN_VALUE marks that detect has not run yet, which lets the first result of 0 produce READY.
     */
    private int lastVadResult = Integer.MIN_VALUE;

    /**
     * Any positive value means still running. markStopped, close or a detect result of 2 set it to
     * 0, after which an empty read returns -1.
     */
    private volatile long stopMark = Long.MAX_VALUE;

    private final LinkedList<VadEvent> events = new LinkedList<VadEvent>();

    /**
     * One 1024-byte chunk per fill. It is zeroed first, so when fewer bytes arrive the tail is
     * zeros in the array fed to the engine.
     */
    final byte[] readBuffer = new byte[1024];

    private volatile boolean closed = false;

    public VadInputStream2(JSONObject vadOptions, InputStream in) throws IOException {
        super(in);
        // Release comes before setParams and start because the engine is shared, which clears
        // whatever an earlier stream left running.
        VadEngine.getInstance().release();
        VadEngine.getInstance().setParams(vadOptions);
        VadEngine.getInstance().start();
        AsrLogger.d("VadFilterInputStream", "vad initialed");
    }

    public void markStopped() {
        this.stopMark = 0L;
    }

    /**
     * An empty queue yields DEFAULT instead of null.
     */
    public VadEvent pollEvent() {
        VadEvent event = events.poll();
        return event == null ? VadEvent.DEFAULT : event;
    }

    @Override
    public void close() throws IOException {
        super.close();
        // The closed flag makes the inner close, markStopped and engine release happen only on the
        // first close call.
        synchronized (this) {
            if (!closed) {
                in.close();
                closed = true;
                markStopped();
                VadEngine.getInstance().release();
            }
        }
        AsrLogger.d("VadFilterInputStream", "vad closed");
    }

    @Override
    public int read() throws IOException {
        // Single-byte reads are unsupported, so callers must use the array form.
        throw new UnsupportedOperationException();
    }

    @Override
    public int read(byte[] buffer, int offset, int length)
            throws IOException {
        // Refills only after the previous output is fully consumed. With 3000 bytes buffered and
        // length 1024, this returns 1024 and leaves 1976 for later calls.
        if (!outputBuffer.hasRemaining()) {
            fillOutput();
        }
        if (outputBuffer.hasRemaining()) {
            int toNumBytesRead = Math.min(length, outputBuffer.remaining());
            outputBuffer.get(buffer, offset, toNumBytesRead);
            return toNumBytesRead;
        }
        // A return of 0 means no data yet while still running; -1 means stopped and drained.
        return stopMark > 0 ? 0 : -1;
    }

    private void fillOutput() throws IOException {
        Arrays.fill(readBuffer, (byte) 0);
        VadEvent event = null;
        try {
            int streamReadRet = CFun.readFully(in, readBuffer, 0, readBuffer.length);
            // A zero or negative read count is treated as end of input and feeds null to the
            // engine.
            if (streamReadRet <= 0) {
                int skipRet = VadEngine.getInstance().feed(null);
                if (skipRet < 0) {
                    throw new IOException(AsrError.getMessage(AsrError.Code.VAD_FEED_FAILED));
                }
            } else {
                int feedRet = VadEngine.getInstance().feed(readBuffer);
                if (feedRet < 0) {
                    throw new IOException(AsrError.getMessage(AsrError.Code.VAD_FEED_FAILED));
                }
            }
        } catch (IOException e) {
            throw e;
        } catch (Exception e) {
            // Non-IO failures while reading or feeding fall back to feeding null, as at end of
            // input.
            e.printStackTrace();
            int skipRet = VadEngine.getInstance().feed(null);
            if (skipRet < 0) {
                throw new IOException(AsrError.getMessage(AsrError.Code.VAD_FEED_FAILED));
            }
        }
        // Results below 0 throw, 2 stops the stream, 3 and above throw a status-specific error,
        // and 0 or 1 continue.
        int vadCheckRet = VadEngine.getInstance().detect();

        if (vadCheckRet < 0) {
            // The negative result is added to VAD_CHECK_FAILED before the message lookup.
            throw new IOException(AsrError.getMessage(AsrError.Code.VAD_CHECK_FAILED + vadCheckRet));
        } else if (vadCheckRet == 2) {
            stopMark = 0L;
        } else if (vadCheckRet > 2) {
            if (vadCheckRet == 3) {
                throw new IOException(AsrError.getMessage(AsrError.Code.VAD_CHECK_STATUS_3));
            } else if (vadCheckRet == 4) {
                throw new IOException(AsrError.getMessage(AsrError.Code.VAD_CHECK_STATUS_4));
            } else if (vadCheckRet == 5) {
                throw new IOException(AsrError.getMessage(AsrError.Code.VAD_CHECK_STATUS_5));
            } else {
                throw new IOException(AsrError.getMessage(AsrError.Code.VAD_CHECK_STATUS_OTHER));
            }
        }

        // Derive the event from the transition between the previous and current detection state
        if ((lastVadResult == Integer.MIN_VALUE || lastVadResult == 0) && vadCheckRet == 1) {
            // For example, results 0, 0, 1, 1, 2 queue READY, BEGIN, END. A first result of 1
            // queues BEGIN without READY.
            event = VadEvent.BEGIN;
        } else if (lastVadResult == 1 && vadCheckRet == 2) {
            event = VadEvent.END;
        } else if (lastVadResult == Integer.MIN_VALUE && vadCheckRet == 0) {
            event = VadEvent.READY;
        }
        if (event != null) {
            events.offer(event);
        }
        // The current result is stored even when no event was queued, so repeated states add
        // nothing.
        lastVadResult = vadCheckRet;

        ((Buffer) outputBuffer).clear();
        // Appends engine output until read returns 0. More than 1638400 bytes in one fill would
        // make put throw BufferOverflowException. The following flip exposes exactly the bytes
        // written.
        while (true) {
            int vadReadCount = VadEngine.getInstance().read(inputBuffer, inputBuffer.length);
            if (vadReadCount < 0) {
                throw new IOException(AsrError.getMessage(AsrError.Code.VAD_READ_FAILED + vadReadCount));
            }
            if (vadReadCount == 0) {
                break;
            }
            outputBuffer.put(inputBuffer, 0, vadReadCount);
        }

        ((Buffer) outputBuffer).flip();
    }

    /**
     * DEFAULT is never queued. pollEvent returns it only when the queue is empty.
     */
    public enum VadEvent {
        DEFAULT, READY, BEGIN, END
    }
}
