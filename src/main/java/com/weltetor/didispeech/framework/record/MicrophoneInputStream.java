/*
 * Captures 16 kHz mono 16-bit microphone audio on a background worker into a one-second ring
 * buffer that callers read from. start() opens the AudioRecord, checks that it really delivers
 * data, clears the ring and hands this object's run() to a single-thread executor. That worker
 * copies 320-byte chunks into the ring until recording is cleared or a read fails. read() hands
 * out bytes lying between the absolute readPos and writePos cursors, rewind() moves readPos back,
 * and stop() releases the recorder. A capture error is stored and rethrown by the next read().
 */
package com.weltetor.didispeech.framework.record;

import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;

import com.weltetor.didispeech.framework.utils.LogUtils;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.Arrays;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Description:录音机数据流
 */
public final class MicrophoneInputStream extends AudioSource implements Runnable {
    //线程池
    private final ExecutorService executor = Executors.newSingleThreadExecutor();
    //录音机
    private AudioRecord recorder;
    //最小缓冲区大小，用于录音机
    private final int minBufferSize = AudioRecord.getMinBufferSize(16000,
            AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT);

    /**
     * Ring capacity of 32000 bytes, one second of audio: 16000 samples per second times 2 bytes
     * each.
     */
    private final int bufferSize = 2 * 16 * 1000;

    /**
     * Bytes pulled from the recorder per read: 320 bytes are 160 samples, or 10 ms of audio.
     */
    private final int chunkSize = 320;

    private final byte[] ringBuffer = new byte[bufferSize];
    /**
     * writePos and readPos count bytes since the last reset rather than ring indexes; the index is
     * the count modulo bufferSize, and their difference is how much is unread.
     */
    private volatile int writePos;
    private volatile int readPos;
    //是否录音中
    private volatile boolean recording;
    //读写异常
    private IOException error = null;

    public MicrophoneInputStream() {
    }

    public int read() throws IOException {
        throw new UnsupportedEncodingException("the method is no implements");
    }

    @Override
    public void run() {
        LogUtils.info("record----->start");
        // Runs until stop() clears recording or a chunk read fails; a stored error keeps the loop
        // from running until start() clears it.
        while (recording && error == null) {
            try {
                readChunk();
            } catch (IOException e) {
                error = e;
                LogUtils.error("record----->" + e.getMessage());
            }
        }
        LogUtils.info("record----->is closed");
    }

    //录制数据到buf
    byte[] chunk = new byte[chunkSize];

    /**
     * Fills the reused chunk array from the recorder and copies it into the ring, split in two
     * where it crosses the end; e.g. writePos 31840 with 320 bytes puts 160 at offsets 31840 to
     * 31999 and 160 at 0 to 159.
     */
    private void readChunk() throws IOException {
        final int bytes = recorder.read(chunk, 0, chunkSize);
        if (bytes < 0) {
            throw new IOException("recorder is closed #" + bytes);
        }

        final int offset = writePos % bufferSize;
        final int sizeFirst = Math.min(bufferSize - offset, bytes);
        final int sizeLast = bytes - sizeFirst;
        try {
            if (sizeFirst > 0) {
                System.arraycopy(chunk, 0, ringBuffer, offset, sizeFirst);
            }
            if (sizeLast > 0) {
                System.arraycopy(chunk, sizeFirst, ringBuffer, 0, sizeLast);
            }
        } catch (Exception e) {
            throw new IOException("recorder error #" + bytes);
        }
        writePos += bytes;
        // 2147483327 is Integer.MAX_VALUE minus 320, so the cursors are shrunk before one more
        // full chunk could overflow writePos.
        if (writePos > 2147483327) {
            normalizeCursors();
        }
    }

    @Override
    public int start() throws IOException {
        // A call while already recording skips setup and only returns the current session id.
        if (!recording) {
            //防止多线程调用
            synchronized (MicrophoneInputStream.class) {
                if (recorder == null) {
                    recorder = new AudioRecord(MediaRecorder.AudioSource.MIC, 16000,
                            AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT,
                            minBufferSize);   //自己设置minBufferSize
                    try {
                        recorder.startRecording();
                    } catch (Exception e) {
                        recorder.release();
                        recorder = null;
                        throw new IOException("recording  permission is forbidden");
                    }
                    // Even after startRecording returns, the recorder is released and rejected
                    // unless it reports the recording state and yields at least one byte from a
                    // probe read.
                    if (!isRecorderReady(recorder)) {
                        recorder.release();
                        recorder = null;
                        throw new IOException("recording  permission is forbidden");
                    }
                }
                reset();
                // The error that ended the last recording is dropped, so the new worker runs.
                error = null;
                recording = true;
                executor.execute(this);
            }
        }
        // Returns the session id of the live recorder, or 0 when there is none.
        AudioRecord current = recorder;
        if (current != null) {
            return current.getAudioSessionId();
        }
        return 0;
    }

    public void stop() {
        if (!recording) {
            return;
        }
        synchronized (MicrophoneInputStream.class) {
            if (recorder != null) {
                LogUtils.info("record----->stop");
                // Clearing the flag first lets the worker loop end and makes read() return -1 from
                // here on.
                recording = false;
                recorder.stop();
                recorder.release();
                recorder = null;
                reset();
            }
        }
    }

    public void reset() {
        readPos = writePos = 0;
        Arrays.fill(ringBuffer, (byte) 0);
    }

    /**
     * Reduces both counters to small values that keep the same ring offsets, with writePos left
     * one ring length above its offset.
     */
    private void normalizeCursors() {
        writePos %= bufferSize;
        writePos += bufferSize;
        readPos %= bufferSize;
    }

    public void rewind(int size) {
        if (size < 0) {
            size = 0;
        }
        // Rounds size down to a multiple of 4, e.g. 10 becomes 8, so readPos moves back by whole
        // 4-byte steps.
        while (size % 4!=0) {
            size--;
        }
        // Stops at the oldest byte the ring still holds, so a rewind past it never reads before
        // the start or overwritten bytes.
        readPos = Math.max(Math.max(0, writePos - bufferSize), readPos - size);
    }

    @Override
    public void write(byte[] b, int off, int len) throws IOException {
        throw new UnsupportedEncodingException("the method MicrophoneInputStream is no implements");
    }

    public int read(byte[] buffer) throws IOException {
        return read(buffer, 0, buffer.length);
    }

    /**
     * Returns exactly size bytes or none: 0 while fewer are ready and -1 when not recording, so
     * callers must poll rather than block.
     */
    public int read(byte[] buffer, int offset, int size) throws IOException {
        if (size > ringBuffer.length) {
            throw new IOException("buffer too long");
        }
        if (error != null) {
            throw error;
        }
        if (!recording) {
            LogUtils.info("the mic is not recording");
            return -1;
        }
        int ready = writePos - readPos;   // 剩余可读长度
        if (ready < size) {
            return 0;
        }
        // Copies from readPos's ring offset, wrapping to index 0 when the request runs past the
        // end of the ring.
        final int offset_ = readPos;
        final int head = offset_ % ringBuffer.length;
        final int sizeFirst = Math.min(size, ringBuffer.length - head);
        final int sizeLast = size - sizeFirst;
        System.arraycopy(ringBuffer, head, buffer, offset, sizeFirst);
        if (sizeLast > 0) {
            System.arraycopy(ringBuffer, 0, buffer, offset + sizeFirst, sizeLast);
        }
        readPos += sizeFirst + sizeLast;
        return sizeFirst + sizeLast;
    }

    /**
     * 检查录音机是否处于录音状态并且能读到数据
     */
    private boolean isRecorderReady(AudioRecord recorder) {
        if (recorder.getRecordingState() != AudioRecord.RECORDSTATE_RECORDING) {
            return false;
        }

        byte[] data = new byte[4];
        int readSize = recorder.read(data, 0, data.length);
        // 返回的是读入的字节的大小
        if (readSize <= 0) {
            return false;
        }
        return true;
    }

    @Override
    public void close() throws IOException {
        super.close();
    }

}
