/*
 * Plays synthesized audio one chunk at a time through an Android MediaPlayer: each chunk's bytes
 * are written to a temp file in the app cache directory, and that file's descriptor is loaded into
 * the player. prepare() reports the start and queues a PrepareTask on a single-thread executor.
 * The task polls the chunk source until it is ready, takes the next chunk, then writes, prepares
 * and starts it. When a chunk finishes, the completion listener deletes its file and either
 * reports the end or queues the next task. A failed chunk takes the same route through skipChunk.
 */
package com.didi.speechsynthesizer.player.impl;

import android.content.Context;
import android.media.MediaPlayer;
import android.os.SystemClock;

import com.didi.speechsynthesizer.config.PlayerConfig;
import com.didi.speechsynthesizer.data.AudioChunk;
import com.didi.speechsynthesizer.data.ChunkSource;
import com.didi.speechsynthesizer.hundredthirtysixkfhbxuvo.BasePlayer;
import com.didi.speechsynthesizer.hundredthirtysixkfhbxuvo.PlayerListener;
import com.didi.speechsynthesizer.publicutility.SpeechLogger;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class FilePlayer extends BasePlayer {

    /**
     * Only STATE_PLAYING lets a prepared chunk start; STOPPED and ENDED break the readiness wait
     * and stop skipChunk from queueing more work.
     */
    private final int STATE_IDLE = 0x0;
    private final int STATE_PLAYING = 0x1;
    private final int STATE_PAUSED = 0x2;
    private final int STATE_STOPPED = 0x3;
    private final int STATE_ENDED = 0x4;
    /**
     * Written on the caller's thread and read on the executor thread by PrepareTask.
     */
    private int state = STATE_IDLE;

    private final Context context;
    private ExecutorService executor;
    private MediaPlayer mediaPlayer;
    /**
     * File of the chunk currently loaded; each PrepareTask replaces it, and completion or
     * skipChunk deletes it.
     */
    private File tempFile;
    private final ChunkSource chunkSource;

    public FilePlayer(Context context, ChunkSource chunkSource, PlayerConfig playerCfg,
                      PlayerListener playerListener) {
        this.context = context;
        this.chunkSource = chunkSource;
        this.config = playerCfg;
        this.listener = playerListener;
        init();
    }

    protected void init() {
        // One worker thread runs PrepareTasks in order, so only one chunk is written and prepared
        // at a time.
        executor = Executors.newSingleThreadExecutor();
        initPlayer();
    }

    private void initPlayer() {
        mediaPlayer = new MediaPlayer();
        mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                // The finished chunk's file is removed before the next one is created.
                if (tempFile != null && tempFile.exists()) {
                    tempFile.delete();
                    SpeechLogger.logD(tempFile.getName() + " deleted");
                }
                if (chunkSource.isFinished()) {
                    if (listener != null) {
                        listener.onPlayerFinished(FilePlayer.this);
                        SpeechLogger.logD("------  onSpeechFinish ---------");
                    }
                } else {
                    // firstPlay is false, so onPlayerStart is not reported again between chunks.
                    startPlayback(false);
                }
            }
        });
        mediaPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                SpeechLogger.logE("MediaPlayer  is error==" + what);
                // Returning false makes MediaPlayer call the completion listener, so an error also
                // deletes the file and advances to the next chunk.
                return false;
            }
        });
        mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
            }
        });
    }

    public void prepare() {
        // Only this path passes firstPlay as true, so onPlayerStart fires once per utterance.
        startPlayback(true);
    }

    private void startPlayback(boolean firstPlay) {
        if (firstPlay && listener != null) {
            listener.onPlayerStart(this);
        }
        // State is set before the task is queued, so the task's wait loop keeps polling and the
        // chunk starts once prepared.
        setState(STATE_PLAYING);
        executor.execute(new PrepareTask());
    }

    @Override
    public void play() {
        // Resumes the currently loaded chunk and queues no task; the following chunks are driven
        // by the completion listener.
        SpeechLogger.logE("  play  ");
        if (listener != null) {
            listener.onPlayerStart(this);
            listener.onPlayerPlaying(this);
        }
        setState(STATE_PLAYING);
        if (mediaPlayer != null) {
            mediaPlayer.start();
        }
    }

    @Override
    public void stop() {
        // STOPPED also ends a PrepareTask that is still waiting for the source. writeAndPlay
        // resets the player before it reuses it.
        setState(STATE_STOPPED);
        if (mediaPlayer != null) {
            mediaPlayer.stop();
        }
    }

    @Override
    public void onStop() {
        // Pauses rather than stops, so a chunk prepared meanwhile is loaded but not started until
        // play().
        SpeechLogger.logE("  pause  ");
        setState(STATE_PAUSED);
        if (mediaPlayer != null) {
            mediaPlayer.pause();
        }
        if (listener != null) {
            listener.onPlayerPause(this);
        }
    }

    protected void setState(int state) {
        this.state = state;
    }

    private class PrepareTask implements Runnable {
        @Override
        public void run() {
            synchronized (this) {
                if (chunkSource == null) {
                    return;
                }
                // Polls every 20 ms instead of blocking, so a stop or end set from another thread
                // is noticed.
                while (!chunkSource.isReady() && state != STATE_STOPPED && state != STATE_ENDED) {
                    SystemClock.sleep(20);
                }
                AudioChunk chunk = chunkSource.next();
                // With no chunk, nothing is loaded and no further task is queued, so the chain
                // ends here.
                if (chunk != null) {
                    writeAndPlay(chunk.data);
                }
            }
        }

        private void writeAndPlay(byte[] data) {
            FileOutputStream os = null;
            FileInputStream is = null;
            try {
                // A new file is made for each chunk; deleteOnExit is a fallback if neither
                // completion nor skipChunk removes it.
                tempFile = File.createTempFile("acme_speech", "mp3", context.getCacheDir());

                tempFile.deleteOnExit();
                os = new FileOutputStream(tempFile);
                os.write(data);
                // Closed before the player opens the file, so all bytes are on disk.
                os.close();

                synchronized (mediaPlayer) {
                    // reset returns the player to its idle state, which setDataSource requires
                    // after earlier playback or stop().
                    mediaPlayer.reset();
                    is = new FileInputStream(tempFile);
                    mediaPlayer.setDataSource(is.getFD());
                    // MediaPlayer allows the caller to close the descriptor once setDataSource
                    // returns.
                    is.close();
                    mediaPlayer.setAudioStreamType(config.getStreamType());
                    // Synchronous prepare blocks the executor thread, so the empty onPrepared
                    // listener never drives playback; start follows directly unless paused.
                    mediaPlayer.prepare();
                    if (state == STATE_PLAYING) {
                        mediaPlayer.start();
                    }
                }
            } catch (IOException e) {
                // Any failure while writing, loading or preparing drops this chunk and moves on
                // through skipChunk; the later catch branches do the same.
                e.printStackTrace();
                skipChunk();
            } catch (IllegalStateException e) {
                e.printStackTrace();
                skipChunk();
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
                skipChunk();
            } catch (Exception e) {
                e.printStackTrace();
                skipChunk();
            } finally {
                // Closing a stream that is already closed has no effect, so closing again here is
                // harmless on the success path.
                if (os != null) {
                    try {
                        os.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
                if (is != null) {
                    try {
                        is.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        }

        private void skipChunk() {
            // Works like the completion listener, but also checks for stop or end before queueing
            // the next task.
            if (tempFile != null && tempFile.exists()) {
                tempFile.delete();
            }
            if (chunkSource.isFinished()) {
                if (listener != null) {
                    listener.onPlayerFinished(FilePlayer.this);
                }
            } else if (state != STATE_STOPPED && state != STATE_ENDED) {
                executor.execute(new PrepareTask());
            }
        }

    }

}
