/*
 * Buffers audio between a writer that supplies byte arrays and a reader that blocks until chunks
 * arrive. write wraps each array in an AudioChunk, numbered by a running count, and takeChunk
 * counts each chunk it removes. setFinished marks the end of input, so isComplete turns true once
 * every written chunk has been taken. clear empties the queue and resets the counters for the next
 * run.
 */
package com.didi.speechsynthesizer.data.source;

import com.didi.speechsynthesizer.data.AudioChunk;
import com.didi.speechsynthesizer.data.AudioBuffer;
import com.didi.speechsynthesizer.publicutility.SpeechLogger;

import java.util.concurrent.LinkedBlockingQueue;

/**
 * 缓存组类
 */
public class ChunkBuffer implements AudioBuffer {
    /**
     * Counters are reset by clear; they are read and written under this object's lock, so
     * isComplete sees a consistent set of values.
     */
    protected int takenCount;
    protected boolean finished;
    protected LinkedBlockingQueue<AudioChunk> queue = new LinkedBlockingQueue<>();
    private int writeCount;
    private int writeTag;

    public ChunkBuffer() {

    }


    public void enqueue(AudioChunk audioChunk) {
        synchronized (queue) {
            queue.add(audioChunk);
        }
    }


    @Override
    public synchronized void write(byte[] data) {
        AudioChunk audioChunk = new AudioChunk();
        audioChunk.data = data;
        // The index runs 0, 1, 2 in write order, because writeCount rises only after the chunk is
        // queued; reset starts it again at 0.
        audioChunk.index = writeCount;
        audioChunk.tag = writeTag;
        enqueue(audioChunk);
        writeCount++;
    }


    @Override
    public synchronized boolean isComplete() {
        // Example: after 3 writes and setFinished(true), this stays false until the third
        // takeChunk has returned.
        return finished && takenCount >= writeCount && queue.isEmpty();
    }


    @Override
    public AudioChunk takeChunk() {
        AudioChunk audioChunk = null;
        try {
            // Blocks until a chunk is present, and the count rises only after a chunk has really
            // been removed.
            audioChunk = queue.take();
            synchronized (this) {
                takenCount++;
            }
        } catch (InterruptedException e) {
            e.printStackTrace();
            // On interrupt the method returns null with the interrupt flag set again, so callers
            // must handle a null chunk.
            Thread.currentThread().interrupt();
        }
        return audioChunk;
    }

    public synchronized void reset() {
        writeCount = 0;
        writeTag = 0;
        takenCount = 0;
        finished = false;
    }


    @Override
    public synchronized void setFinished(boolean finished) {
        this.finished = finished;
    }

    /**
     * 清除所有的缓存数据
     */
    @Override
    public void clear() {
        if (queue != null) {
            queue.clear();
        }

        // The queue is emptied before the counters reset, so the old chunks are gone before
        // isComplete can see fresh counts.
        reset();
        SpeechLogger.logD("clearCache data  buffer size =  " + queue.size());
    }
}
