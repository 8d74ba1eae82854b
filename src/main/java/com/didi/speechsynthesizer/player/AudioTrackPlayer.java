/*
 * Streams 16 kHz mono 16-bit PCM chunks from an AudioSource into a streaming AudioTrack on its own
 * HandlerThread. Message 2 drives the loop: each handled message writes leftover bytes, the next
 * chunk, or waits briefly, and most paths post message 2 again. When the source is exhausted, a
 * notification marker on the last written frame (or on frame 1 after a silent buffer) fires stop,
 * which ends the thread, releases the track and reports completion through the callback. The
 * caller threads, the play thread and the marker listener share the track under trackLock and
 * share the flags inherited from BasePlayer.
 */
package com.didi.speechsynthesizer.player;

import android.media.AudioAttributes;
import android.media.AudioFormat;
import android.media.AudioTrack;
import android.os.Build;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.util.Log;

import com.didi.speechsynthesizer.config.PlayerConfig;
import com.didi.speechsynthesizer.data.AudioChunk;
import com.didi.speechsynthesizer.data.AudioSource;
import com.didi.speechsynthesizer.publicutility.SpeechLogger;

/**
 * 音频播放器
 */
public class AudioTrackPlayer extends BasePlayer {

    private PlayThread playThread;
    private AudioTrack audioTrack;
    /**
     * Computed once in the constructor; it sizes the track's buffer and every silent buffer
     * written later.
     */
    private int minBufferSize;
    private int sampleRate = 16000; //采样率
    /**
     * Bytes taken from the source in the current session; half of it is the end marker's frame
     * position.
     */
    private int totalWritten = 0;

    /**
     * Assigned on the play thread when its looper is ready and cleared by stop; while it is null,
     * scheduleWrite posts nothing.
     */
    private Handler handler;

    private int reserved = 0;
    private int chunkCounter = 0;

    @Override
    public void start() {
        // A session that was started and not yet released only needs its flags and track resumed;
        // otherwise a new track and play thread are built.
        if (stopped && !released) {
            // player still alive, resume
            callback.onPlayerResumed(this);
            paused = false;
            startTrack();
            // totalWritten keeps counting from the start so the end marker covers every byte written.
            scheduleWrite();
        } else {
            // create a new track and play thread
            setupTrack();
            // stopped is set true here to mark a live session; stop clears it and only then may
            // report onPlayerFinished.
            stopped = true;
            stopping = false;
            endReached = false;
            released = false;
            totalWritten = 0;

            // No scheduleWrite is needed here: the thread posts its first write message itself
            // once its looper is prepared.
            playThread = new PlayThread("AudioTrackPlayThread");
            playThread.setPriority(Thread.MAX_PRIORITY);
            playThread.start();
        }
    }


    private void scheduleWrite() {
        // After stop has begun, no new write messages are queued, so the loop winds down.
        if (!stopping) {
            Handler handler = this.handler;
            if (handler != null) {
                // message 2: write the next block of data
                handler.sendEmptyMessage(2);
            }
        }
    }

    public AudioTrackPlayer(AudioSource source, PlayerConfig config, PlayerCallback callback) {
        this.source = source;
        this.config = config;
        this.callback = callback;
        // getMinBufferSize returns a negative error code when the format is unsupported;
        // createAudioTrack refuses to build a track in that case.
        minBufferSize = AudioTrack.getMinBufferSize(sampleRate, AudioFormat.CHANNEL_OUT_MONO,
                AudioFormat.ENCODING_PCM_16BIT);
        SpeechLogger.logD("min buffer size = " + minBufferSize);
        SpeechLogger.logV("buffer size = " + (minBufferSize));
    }

    private void setupTrack() {
        Log.d("PcmDataPlayer", "   streamType : " + config.getStreamType());
        createAudioTrack();
        audioTrack.setPlaybackPositionUpdateListener(new AudioTrack.OnPlaybackPositionUpdateListener() {
            @Override
            public void onPeriodicNotification(AudioTrack track) {
                if (endReached) {
                    return;
                }
                SpeechLogger.logV("keep running");
            }

            @Override
            public void onMarkerReached(AudioTrack track) {
                // Fires once playback passes the marker set at the end of the data; stop(false,
                // true) tears everything down and reports onPlayerFinished.
                endReached = true;
                stop(false, true);
                SpeechLogger.logD("player stopped");
            }
        });
    }


    @Override
    protected void pause(boolean pause) {
        synchronized (trackLock) {
            paused = pause;
            // The paused flag is updated even without a usable track, so the write loop still
            // holds off.
            if (audioTrack == null || audioTrack.getState() != AudioTrack.STATE_INITIALIZED) {
                return;
            }
            audioTrack.pause();
        }
        // The callback fires only when pausing, and only after an initialized track was actually
        // paused.
        if (pause) {
            callback.onPlayerPaused(this);
        }
    }

    @Override
    protected void stop(boolean forceStop, boolean clearAll) {
        SpeechLogger.logD("player will stop");
        // Guard so repeated calls, for example from the marker listener and a caller, tear down
        // only once.
        if (stopping) {
            SpeechLogger.logD("player has stopped, return");
            return;
        }

        stopping = true;
        // Setting endReached first makes any write message still being handled stop feeding new
        // chunks.
        endReached = true;

        try {
            if (handler != null) {
                // Queued messages are dropped before the looper quits, and join waits for the
                // message in progress, so the track is not released while the play thread is still
                // writing to it.
                handler.removeCallbacksAndMessages(null);
            }
            playThread.quit();
            SpeechLogger.logD("audioPlayThread quit");
            playThread.join();
        } catch (Exception e) {
        }

        SpeechLogger.logD("audioPlayThread joined");

        synchronized (trackLock) {
            if (audioTrack != null && audioTrack.getState() == AudioTrack.STATE_INITIALIZED) {
                // Muting and waiting 20 ms lets the silence take effect before pause and flush
                // discard what is still buffered.
                audioTrack.setStereoVolume(0, 0);
                try {
                    Thread.sleep(20);
                } catch (InterruptedException e) {
                }
                audioTrack.pause();
                audioTrack.flush();

                audioTrack.release();
                audioTrack = null;
            }
        }
        playing = false;
        SpeechLogger.logD("track released");
        // onPlayerFinished is reported only for a live session and only when clearAll is set.
        if (stopped) {
            stopped = false;
            if (clearAll) {
                callback.onPlayerFinished(this);
            }
        }
        playThread = null;
        handler = null;
        System.gc();
    }


    /**
     * Zero-length array used only as the monitor that serializes access to audioTrack.
     */
    private byte[] trackLock = new byte[0];
    /**
     * Bytes of the last write that the track did not accept; they are retried before any new chunk
     * is read.
     */
    private byte[] pendingData;


    private void startTrack() {
        // onPlayerStarted fires once per session, because only stop resets playing.
        if (!playing) {
            playing = true;
            callback.onPlayerStarted(this);
        }
        synchronized (trackLock) {
            if (audioTrack != null && audioTrack.getState() == AudioTrack.STATE_INITIALIZED) {
                if (audioTrack.getPlayState() != AudioTrack.PLAYSTATE_PLAYING) {
                    audioTrack.play();
                    SpeechLogger.logD(" mAudioTrack.play()---");
                }
            }
        }
    }

    private class PlayThread extends HandlerThread {
        public PlayThread(String name) {
            super(name);
        }

        @Override
        protected void onLooperPrepared() {
            super.onLooperPrepared();
            android.os.Process.setThreadPriority(android.os.Process.THREAD_PRIORITY_AUDIO);
            handler = new Handler(getLooper()) {
                @Override
                public void handleMessage(Message msg) {
                    if (msg.what == 2 && !paused) {
                        // Leftover bytes take priority; writeData replaces or clears the field
                        // depending on how much the track accepts this time.
                        if (pendingData != null) {
                            writeData(pendingData.clone());
                            return;
                        }

                        // After the end has been seen, a later message only appends one silent
                        // buffer and clears the queue without rescheduling, so the loop ends.
                        if (endReached && audioTrack != null) {
                            // load silent buff
                            SpeechLogger.logV("write empty: " + minBufferSize);
                            try {
                                audioTrack.write(new byte[minBufferSize], 0, minBufferSize);
                            } catch (Exception e) {
                            }
                            removeCallbacksAndMessages(null);
                            return;
                        }

                        if (source.isEnd()) {//数据全部读完了
                            SpeechLogger.logD("no more data, will stop");
                            endReached = true;
                            try {
                                if (totalWritten == 0) {
                                    // currently no data written
                                    writeSilence();
                                } else {
                                    synchronized (trackLock) {
                                        if (audioTrack != null) {
                                            // Mono 16-bit PCM has 2 bytes per frame, so 32000
                                            // bytes written give marker frame 16000, one second at
                                            // 16 kHz.
                                            int notificationPosition = totalWritten / 2;
                                            audioTrack.setNotificationMarkerPosition(notificationPosition);
                                        }
                                    }
                                }
                            } catch (Exception e) {
                            }
                            // No reschedule here: the loop pauses until the marker triggers stop.
                            return;
                        }
                        if (!source.hasData()) {
//待播放数据为空，等待
                            try {
                                // Polling the source: this blocks the play thread for 20 ms, then
                                // checks again.
                                Thread.sleep(20);
                            } catch (InterruptedException e) {
                                SpeechLogger.logD("cancel wait package");
                            }
                            scheduleWrite();
                            return;
                        }

                        if (paused) {
                            return;
                        }


                        try {
                            startTrack();
//开始播放
                            AudioChunk chunk = source.nextChunk();
                            // Counted once when read; retries of leftover bytes do not add to the
                            // total again.
                            totalWritten += chunk.data.length;
                            chunkCounter = chunk.index;
                            writeData(chunk.data);

                        } catch (Exception e) {
                        }

                    }
                }

                private void writeData(byte[] data) {
                    if (paused) {//播放暂停
                        // Stored bytes are written first when start resumes the loop.
                        pendingData = data;
                        SpeechLogger.logE("track paused");
                        return;
                    }
                    try {
                        int writeRet = audioTrack.write(data, 0, data.length);
                        SpeechLogger.logD("audioTrackManager--==" + data.length + "the write data==" + writeRet + "==play==" + audioTrack.getPlaybackHeadPosition());
                        callback.onDataWritten(AudioTrackPlayer.this, data, writeRet);

                        if (writeRet < data.length) {
                            // A negative error code retries the whole buffer; for example, 3200
                            // bytes with writeRet 1200 leave 2000 pending, starting at offset
                            // 1200.
                            int start = writeRet <= 0 ? 0 : writeRet;
                            if (writeRet < 0) {
                                SpeechLogger.logW("track.write ret < 0(" + writeRet);
                            }

                            pendingData = new byte[data.length - start];
                            System.arraycopy(data, start,
                                    pendingData, 0, data.length - start);
                            SpeechLogger.logE("not write all, remain: " + pendingData.length);
                        } else {
                            pendingData = null;
                        }

                        SpeechLogger.logD("onNewDataArrive-----==" + data.length);

                        // Always requeued, so the next message retries pending bytes or reads the
                        // next chunk.
                        scheduleWrite();
                    } catch (Exception e) {
                    }
                }

                private void writeSilence() {
                    synchronized (trackLock) {
                        if (audioTrack != null) {
                            audioTrack.play();
                            // With nothing written, marker frame 1 lies inside this silent buffer,
                            // so onMarkerReached still fires and stop runs.
                            audioTrack.setNotificationMarkerPosition(1);
                            audioTrack.write(new byte[minBufferSize], 0, minBufferSize);
                        }
                    }
                }
            };

            scheduleWrite();
        }
    }

    public void createAudioTrack() throws IllegalStateException {
        // Rejects the negative error code from getMinBufferSize; the exception propagates through
        // setupTrack to start.
        if (minBufferSize <= 0) {
            throw new IllegalStateException("AudioTrack is not available " + minBufferSize);
        }
        // From Android M the builder maps the configured stream type through legacy attributes;
        // older releases use the stream-type constructor with the same format and buffer size.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            audioTrack = new AudioTrack.Builder()
                    .setAudioAttributes(new AudioAttributes.Builder()
                            .setUsage(AudioAttributes.USAGE_MEDIA)
                            .setContentType(AudioAttributes.CONTENT_TYPE_MUSIC)
                            .setLegacyStreamType(config.getStreamType())
                            .build())
                    .setAudioFormat(new AudioFormat.Builder()
                            .setEncoding(AudioFormat.ENCODING_PCM_16BIT)
                            .setSampleRate(sampleRate)
                            .setChannelMask(AudioFormat.CHANNEL_OUT_MONO)
                            .build())
                    .setTransferMode(AudioTrack.MODE_STREAM)
                    .setBufferSizeInBytes(minBufferSize)
                    .build();
        } else {
            audioTrack = new AudioTrack(config.getStreamType(), sampleRate,
                    AudioFormat.CHANNEL_OUT_MONO, AudioFormat.ENCODING_PCM_16BIT,
                    minBufferSize, AudioTrack.MODE_STREAM);
        }
    }
}
