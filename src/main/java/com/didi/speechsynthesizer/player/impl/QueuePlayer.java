/*
 * Streams raw chunk bytes from a ChunkQueue into an AudioTrackPlayer on one worker thread. play()
 * sets the playing state and starts a WriteTask if none is running. Each loop pass either reports
 * the finish when the queue is done, rewrites bytes the track did not accept, or takes the next
 * chunk. Pause and stop only change the state and the track; the loop sees the new state at its
 * next check. The state and threadIdle fields, changed under the player's monitor, decide whether
 * play() must start a new writer.
 */
package com.didi.speechsynthesizer.player.impl;

import com.didi.speechsynthesizer.config.PlayerConfig;
import com.didi.speechsynthesizer.data.ChunkQueue;
import com.didi.speechsynthesizer.hundredthirtysixkfhbxuvo.AudioTrackPlayer;
import com.didi.speechsynthesizer.hundredthirtysixkfhbxuvo.BasePlayer;
import com.didi.speechsynthesizer.hundredthirtysixkfhbxuvo.PlayerListener;
import com.didi.speechsynthesizer.publicutility.SpeechLogger;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class QueuePlayer extends BasePlayer {

    private WriteTask writer;
    private AudioTrackPlayer trackPlayer;
    private ExecutorService executor;
    private ChunkQueue queue;

    private final int STATE_IDLE = 0x0;
    private final int STATE_PLAYING = 0x1;
    private final int STATE_PAUSED = 0x2;
    private final int STATE_STOPPED = 0x3;
    private final int STATE_ENDED = 0x4;
    /**
     * volatile so the worker thread sees state changes made by callers.
     */
    private volatile int state = STATE_IDLE;

    /**
     * Bytes the track has not yet taken, or a whole chunk held during pause; these are written
     * before any new chunk, so order is kept.
     */
    private byte[] pending;
    /**
     * True when no WriteTask is looping; play() clears it before it starts a writer.
     */
    private volatile boolean threadIdle = true;
    /**
     * When set, the next play() builds a new AudioTrackPlayer for the configured stream type and
     * clears the flag.
     */
    private boolean trackReset = false;

    public QueuePlayer(ChunkQueue chunkQueue, PlayerConfig playerCfg, PlayerListener playerListener) {
        this.queue = chunkQueue;
        this.config = playerCfg;
        this.listener = playerListener;
        init();
    }

    protected void init() {
        trackPlayer = new AudioTrackPlayer(config.getStreamType());
        executor = Executors.newSingleThreadExecutor();
    }

    private void writeToTrack(byte[] data) {
        // Handles a pause that arrives after the loop's check: the chunk is kept whole in pending
        // instead of being written.
        if (state == STATE_PAUSED) {
            // pause时候缓存数据，暂不write
            pending = data;
            SpeechLogger.logE("track paused");
            return;
        }

        if (trackPlayer != null) {
            int wRet = trackPlayer.write(data);
            listener.onPlayerWrite(this, data, wRet);
            // A partial write keeps the tail. For example, a 4096-byte chunk with a return of 1000
            // leaves 3096 bytes in pending for the next pass. A negative return counts as 0, so
            // the whole chunk is retried.
            if (wRet < data.length) {
                if (wRet < 0) {
                    SpeechLogger.logW("track.write ret < 0(" + wRet);
                    wRet = 0;
                }
                pending = new byte[data.length - wRet];
                try {
                    System.arraycopy(data, wRet, pending, 0, data.length - wRet);
                } catch (NullPointerException e) {
                    SpeechLogger.logE("not write all, remain: " + e.getMessage());
                }
            } else {
                pending = null;
            }
        }

    }

    @Override
    public void play() {
        if (trackReset) {
            trackReset = false;
            trackPlayer = new AudioTrackPlayer(streamType());
        }
        SpeechLogger.logE("  play  ");
        if (listener != null) {
            listener.onPlayerStart(this);
            listener.onPlayerPlaying(this);
        }
        // Checking and starting the writer under the player's monitor, the same lock keepWriting
        // and the empty-queue exit use, keeps two writers from running at once.
        synchronized (this) {
            setState(STATE_PLAYING);
            if (threadIdle || writer == null) {
                threadIdle = false;
                writer = new WriteTask();
                executor.execute(writer);
            }
        }
        trackPlayer.play();
    }

    @Override
    public void stop() {
        SpeechLogger.logE("  stop  ");
        setState(STATE_STOPPED);
        if (trackPlayer != null) {
            trackPlayer.stop();
        }
        // Leftover bytes are dropped, so after stop the next play() begins with a fresh chunk.
        pending = null;
    }

    @Override
    public void onStop() {
        SpeechLogger.logE("  pause  ");
        setState(STATE_PAUSED);
        if (trackPlayer != null) {
            trackPlayer.onStop();
        }
        if (listener != null) {
            listener.onPlayerPause(this);
        }
    }

    protected void setState(int state) {
        this.state = state;
    }

    private int streamType() {
        return config.getStreamType();
    }

    private class WriteTask implements Runnable {
        @Override
        public void run() {
            synchronized (this) {
                threadIdle = false;
                while (keepWriting()) {
                    // Finishing notifies, clears pending and ends the state, so the loop exits.
                    if (queue.isFinished()) {
                        if (listener != null) {
                            listener.onPlayerFinished(QueuePlayer.this);
                            SpeechLogger.logD("------  onSpeechFinish ---------");
                            pending = null;
                        }
                        // ENDED makes keepWriting return false, so the continue leaves the loop.
                        setState(STATE_ENDED);
                        continue;
                    }
                    if (pending != null) {
                        // write pending(上一次未write完的数据)
                        writeToTrack(pending.clone());
                    } else {
                        // A null result from next() ends the writer and resets threadIdle.
                        byte[] chunkData;
                        try {
                            chunkData = queue.next().data;
                        } catch (NullPointerException e) {
                            SpeechLogger.logW("no chunk: " + e.getMessage());
                            synchronized (QueuePlayer.this) {
                                threadIdle = true;
                            }
                            return;
                        }
                        writeToTrack(chunkData);
                    }
                }
                SpeechLogger.logD("------thread died---------  " + this);
            }
        }

        public boolean isPlaying() {
            return state == STATE_PLAYING;
        }

        /**
         * When writing stops, threadIdle is set under the lock, so a later play() sees it and
         * starts a new writer.
         */
        private boolean keepWriting() {
            synchronized (QueuePlayer.this) {
                if (isPlaying() && queue != null) {
                    return true;
                }
                threadIdle = true;
                return false;
            }
        }

    }

}
