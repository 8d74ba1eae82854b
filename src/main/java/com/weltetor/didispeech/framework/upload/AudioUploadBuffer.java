/*
 * Keeps recent audio in a ring and, after a write marks a boundary, uploads a clip of preSize
 * bytes before that boundary and postSize bytes after it. Writes and reads share one lock and
 * absolute writePos and readPos counters, indexed modulo the ring length. The first non-end write
 * that takes writePos postSize past the boundary cuts the clip, sends it with AudioUploader.upload
 * and clears the boundary. close() stops further writes and lets read() report end of data once
 * drained.
 */
package com.weltetor.didispeech.framework.upload;

import com.weltetor.didispeech.framework.utils.LogUtils;

import java.util.Arrays;

/**
 * Description: 音频数据上传Buffer
 */
public class AudioUploadBuffer {
    final String tag = "AudioUploadBuffer--->";

    private byte[] ring;
    private volatile int writePos;
    private volatile int readPos;

    private int preSize;
    private int postSize;
    private byte[] segment;
    private volatile boolean closed = false;
    private volatile int boundaryStart = -1;


    public AudioUploadBuffer(int preSize, int postSize) {
        this.preSize = preSize;
        this.postSize = postSize;
        // The ring holds five clip lengths, e.g. preSize 3200 and postSize 6400 give a 48000-byte
        // ring and a 9600-byte segment.
        this.ring = new byte[(preSize + postSize) * 5];
        this.segment = new byte[preSize + postSize];
    }

    public void reset() {
        // Zero-fills the ring but leaves the cursors and any pending boundary unchanged.
        Arrays.fill(ring, (byte) 0);
    }

    public void write(byte[] buff, int offset, int size) {
        write(buff, offset, size, false);
    }

    /**
     * 写入数据
     * @param buff  缓冲区
     * @param offset    偏移量
     * @param size  写入的大小
     * @param end   是否结尾
     */
    public void write(byte[] buff, int offset, int size, boolean end) {
        if (closed) {
            return;
        }
        synchronized (this) {
            final int sizeFirst = Math.min(size, ring.length - (writePos % ring.length));
            final int sizeLast = size - sizeFirst;

            if (sizeFirst > 0) {
                System.arraycopy(buff, offset, ring, (writePos % ring.length), sizeFirst);
                writePos += sizeFirst;
            }

            if (sizeLast > 0) {
                System.arraycopy(buff, offset + sizeFirst, ring, 0, sizeLast);
                writePos += sizeLast;
            }

            if (end) {
                // Marks the boundary at the end of the bytes just written; no clip is cut on this
                // call.
                boundaryStart = writePos;
            } else {
                if (boundaryStart > 0 && boundaryStart + postSize <= writePos) {
                    // Clip start is preSize before the boundary, clamped at 0; e.g. boundary 20000
                    // with the sizes above copies positions 16800 to 26399 once writePos reaches
                    // 26400.
                    int start = (boundaryStart - preSize) > 0 ? (boundaryStart - preSize) : 0;

                    final int sizeFirst_ = Math.min(preSize + postSize, ring.length - (start % ring.length));
                    final int sizeLast_ = segment.length - sizeFirst_;

                    if (sizeFirst_ > 0) {
                        System.arraycopy(ring, (start % ring.length), segment, 0, sizeFirst_);
                    }

                    if (sizeLast_ > 0) {
                        System.arraycopy(ring, 0, segment, sizeFirst_, sizeLast_);
                    }
                    AudioUploader.upload(segment, new UploadCallback() {
                        @Override
                        public void onResult(String result) {
                            LogUtils.debug(result);
                        }

                        @Override
                        public void onError(Exception e) {
                            LogUtils.error(e.getMessage());
                        }
                    });
                    //完整的片段完成
                    boundaryStart = -1;
                }
            }
        }
    }

    public void close() {
        closed = true;
    }

    public int read(byte[] buff, int offset, int size) {
        synchronized (this) {
            if (writePos < readPos) {
                return 0;
            }
            final int fin = Math.min(size, writePos - readPos);
            for (int i = 0; i < fin; i++) {
                buff[offset + i] = ring[(readPos++ % ring.length)];
            }
            return (closed && fin <= 0) ? -1 : fin;
        }
    }
}
