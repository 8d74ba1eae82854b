/*
 * Plays synthesized speech from an AudioBuffer through Android's MediaPlayer, one chunk at a time,
 * by writing each chunk to a temporary file in the cache directory and playing that file. start()
 * launches a HandlerThread whose handler runs the loop: message 0 polls the buffer about every 20
 * ms until data arrives or the buffer finishes, and message 2 takes the next chunk and plays it.
 * When a chunk completes or fails, its file is deleted and either message 2 asks for the next
 * chunk or, once the buffer is finished, stop() releases the player and quits the thread. The
 * flags prepared, playing, paused, userStopped, stopped and failed are shared by caller threads,
 * the handler thread and MediaPlayer callbacks, and lock pairs the userStopped check with player
 * setup.
 */
package com.didi.speechsynthesizer.player;

import android.content.Context;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;

import com.didi.speechsynthesizer.config.PlayerConfig;
import com.didi.speechsynthesizer.data.AudioBuffer;
import com.didi.speechsynthesizer.data.AudioChunk;
import com.didi.speechsynthesizer.publicutility.ServerCommonUtility;
import com.didi.speechsynthesizer.publicutility.SpeechLogger;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * media player
 */
public class MediaPlayerPlayer extends BasePlayer {

    /**
     * Application context, used only to find the cache directory for chunk files.
     */
    private Context context;

    /**
     * Set to null by stop(), and start() creates a new one.
     */
    private MediaPlayer mediaPlayer;

    /**
     * File of the chunk being played; replaced for each chunk and deleted on completion, failure
     * or stop.
     */
    private File tempFile;

    /**
     * Created on the player thread in onLooperPrepared; until then sendMessage does nothing.
     */
    private Handler handler;

    /**
     * Reset to 0 each time a chunk is prepared.
     */
    private int position = 0;

    /**
     * Empty array used only as a monitor by writeAndPlay and stop.
     */
    private byte[] lock;

    /**
     * True only between a successful prepare() and that chunk's completion, an error or stop();
     * pause() and start() check it before touching mediaPlayer.
     */
    private boolean prepared = false;

    /**
     * Absolute amplitude of the last chunk taken from the buffer.
     */
    private int amplitude;

    private PlayerThread playerThread;

    public MediaPlayerPlayer(Context context, AudioBuffer buffer, PlayerConfig playerConfig, PlayerListener listener) {
        this.context = context.getApplicationContext();
        this.buffer = buffer;
        config = playerConfig;
        this.listener = listener;
        initPlayer();
        lock = new byte[0];
    }

    /**
     * Called from the constructor, and again from start() after stop() released the player.
     */
    private void initPlayer() {
        mediaPlayer = new MediaPlayer();
        mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mediaPlayer) {
                prepared = false;
                if (tempFile != null && tempFile.exists()) {
                    tempFile.delete();
                    SpeechLogger.logV(tempFile.getName() + " deleted");
                }
                // With the buffer finished, stop(false, true) ends playback and reports finish;
                // otherwise message 2 fetches the next chunk.
                if (buffer.isFinished()) {
                    stop(false, true);
                    SpeechLogger.logD("player stopped");
                } else {
                    sendMessage(2);
                }
            }
        });

        mediaPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                SpeechLogger.logE("mediaPaly  is error==" + what);
                // On error, returning false makes MediaPlayer call the completion listener, which
                // deletes the chunk file and asks for the next chunk.
                prepared = false;
                return false;
            }
        });
        mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {

            @Override
            public void onPrepared(MediaPlayer mp) {
                position = 0;
            }
        });
    }

    private void deleteTempFile() {
        if (tempFile != null && tempFile.exists()) {
            tempFile.delete();
        }
    }

    /**
     * Same outcome as the completion listener, so a chunk that fails before playing moves the loop
     * on instead of stalling it.
     */
    private void skipFailedChunk() {
        prepared = false;
        deleteTempFile();
        if (buffer.isFinished()) {
            stop(false, true);
        } else {
            sendMessage(2);
        }
    }

    private void playMp3(byte[] mp3Data) {
        writeAndPlay(mp3Data, "mp3");
    }

    /**
     * MediaPlayer cannot play raw PCM, so the data gets a header first and is written with a "wav"
     * suffix.
     */
    private void playPcm(byte[] pcmData) {
        byte[] wavData = ServerCommonUtility.addCAFHeaderForPCMData(pcmData);
        writeAndPlay(wavData, "wav");
    }

    /**
     * Every exception goes to skipFailedChunk, so one bad chunk never ends the loop.
     */
    private void writeAndPlay(byte[] data, String suffix) {
        FileOutputStream fileOut = null;
        FileInputStream fileIn = null;
        try {
            tempFile = File.createTempFile("voxa_speech", suffix, context.getCacheDir());
            tempFile.deleteOnExit();
            fileOut = new FileOutputStream(tempFile);
            fileOut.write(data);
            fileOut.close();
            // playing stays false until a chunk reaches start(), so this fires before the first
            // played chunk, and again for the next chunk if that one fails first.
            if (!playing) {
                listener.onPlayerStarted(this);
            }
            synchronized (lock) {
                // A stop() that ran while the file was being written wins, and the chunk is
                // discarded instead of being played after teardown.
                if (userStopped) {
                    SpeechLogger.logD("player has stopped by user");
                    deleteTempFile();
                    return;
                }
                // reset() returns the player to the idle state so the previous chunk's data source
                // can be replaced.
                mediaPlayer.reset();
                fileIn = new FileInputStream(tempFile);
                // MediaPlayer keeps its own reference to the descriptor, so the stream can be
                // closed right after.
                mediaPlayer.setDataSource(fileIn.getFD());
                fileIn.close();
                mediaPlayer.setAudioStreamType(config.getStreamType());
                // prepare() blocks the handler thread; queued messages wait until it returns.
                mediaPlayer.prepare();
                prepared = true;
                mediaPlayer.start();
                if (!playing) {
                    playing = true;
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
            skipFailedChunk();
        } catch (IllegalStateException e) {
            e.printStackTrace();
            skipFailedChunk();
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
            skipFailedChunk();
        } catch (Exception e) {
            e.printStackTrace();
            skipFailedChunk();
        } finally {
            // Repeats the closes for paths where an exception skipped them.
            if (fileOut != null) {
                try {
                    fileOut.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (fileIn != null) {
                try {
                    fileIn.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    @Override
    public void start() {
        // stopped is true while the loop is running. The first call, or one after a stop, creates
        // the thread (and the player a stop released); later calls resume after a pause.
        if (!stopped) {
            if (mediaPlayer == null) {
                initPlayer();
            }
            playerThread = new PlayerThread("MediaPlayerThread");
            playerThread.start();
            userStopped = false;
            paused = false;
            stopped = true;
        } else {
            paused = false;
            if (prepared) {    // if player is pause
                mediaPlayer.start();
            } else {
                // A message 2 that arrived while paused was dropped by the handler, so it is sent
                // again to fetch the next chunk.
                sendMessage(2);
            }
        }
        listener.onPlayerResumed(this);
    }

    @Override
    protected void pause(boolean pause) {
        // Pausing before a chunk is prepared only sets the flag, and the waiting callback still
        // fires.
        paused = pause;
        // MediaPlayer.pause() is called only while a chunk is prepared; otherwise the paused flag
        // alone makes the handler drop message 2 and stop polling.
        if (prepared) {
            mediaPlayer.pause();
        }
        listener.onPlayerWaiting(this);
    }

    private void releasePlayer() {
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }

    @Override
    protected void stop(boolean needMoreData, boolean sendFinishMessage) {

        SpeechLogger.logD("player will stop");
        // Example: the buffer finishes with only an empty chunk, so message 2 calls stop(false,
        // true) with playing false and stopped true, which reports error 4001 and then
        // onPlayerFinished.
        if (!playing && sendFinishMessage && !needMoreData && stopped) {
            listener.onPlayerError(this, 4001);

        }
        // Setting userStopped under lock keeps a writeAndPlay running at the same time from
        // starting a chunk after this point.
        synchronized (lock) {
            userStopped = true;
            prepared = false;
            paused = false;
            failed = false;
            if (playing) {
                playing = false;
                mediaPlayer.stop();
            }
        }
        // After this, mediaPlayer is null; a second start() call while stopped is false builds a
        // new thread and a new MediaPlayer.
        releasePlayer();
        deleteTempFile();
        SpeechLogger.logV(" player released");
        // Quitting the thread ends the loop, and removing pending messages drops any queued 0 or
        // 2.
        try {
            if (playerThread != null) {
                playerThread.quit();
                playerThread = null;
            }
            if (handler != null) {
                handler.removeCallbacksAndMessages(null);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Because stopped is cleared here, a second stop() in a row does not report finish again.
        if (stopped) {
            stopped = false;
            if (sendFinishMessage) {
                listener.onPlayerFinished(this);
            }
        }
    }

    public void sendMessage(int what) {
        if (handler != null) {
            handler.sendEmptyMessage(what);
        }
    }

    /**
     * Owns the handler; the whole fetch-and-play loop runs on this thread.
     */
    private class PlayerThread extends HandlerThread {

        /**
         * Creates a new HandlerThread with the given name.
         * Call {@link #start} before calling {@link #getLooper}.
         *
         * @param name the name of this thread
         */
        public PlayerThread(String name) {
            super(name);
        }

        @Override
        protected void onLooperPrepared() {
            super.onLooperPrepared();
            handler = new Handler(getLooper()) {
                @Override
                public void handleMessage(Message msg) {
                    // 2: play the next chunk, 0: check the buffer for data
                    switch (msg.what) {
                        case 2: {
                            // Dropped while paused; start() sends it again on resume.
                            if (paused) {
                                break;
                            }
                            if (buffer.hasData()) {
                                AudioChunk audioChunk = buffer.nextChunk();
                                amplitude = Math.abs(audioChunk.amplitude);
                                byte[] audioData = audioChunk.data;
                                // When the final chunk is empty, stop() runs and nothing is
                                // played; a non-empty final chunk plays, and its completion stops
                                // the player.
                                if (buffer.isFinished()) {
                                    SpeechLogger.logD("all data enqueued");
                                    if (audioData.length == 0) {
                                        MediaPlayerPlayer.this.stop(false, true);
                                    }
                                }
                                if (audioData.length > 0) {
                                    // An "aue" value of "3" selects MP3; any other value is
                                    // treated as PCM.
                                    String audioType = (String) config.getParams().get("aue");
                                    if (audioType.equals("3")) {
                                        playMp3(audioData);
                                    } else {
                                        playPcm(audioData);
                                    }
                                    SpeechLogger.logD("player playing");
                                }
                            } else {
                                MediaPlayerPlayer.this.sendMessage(0);
                            }
                            break;
                        }
                        case 0: {
                            if (buffer.hasData()) {
                                // Polling ends here without sending 0 again, so the loop idles
                                // until start() sends message 2.
                                if (userStopped || paused) {
                                    break;
                                }
                                // failed means onPlayerWaiting was reported; the first poll that
                                // finds data reports onPlayerResumed once and clears it.
                                if (failed) {
                                    listener.onPlayerResumed(MediaPlayerPlayer.this);
                                    failed = false;
                                }
                                MediaPlayerPlayer.this.sendMessage(2);
                            } else if (buffer.isFinished()) {
                                SpeechLogger.logD("no more data");
                                // If a chunk is still playing, its completion listener stops the
                                // player instead; no further 0 is sent, so polling ends either
                                // way.
                                if (!playing && stopped) {
                                    MediaPlayerPlayer.this.stop(true, true);
                                }
                            } else {
                                try {
                                    // Sleeping on the handler thread spaces polls about 20 ms
                                    // apart; an interrupt only cuts the wait short.
                                    Thread.sleep(20);
                                } catch (InterruptedException e) {
                                    SpeechLogger.logD("cancel wait package");
                                }
                                // Reports a data gap once per gap, and only after playback has
                                // begun.
                                if (playing && !failed) {
                                    failed = true;
                                    listener.onPlayerWaiting(MediaPlayerPlayer.this);
                                }
                                SpeechLogger.logV("wait for new data...");
                                MediaPlayerPlayer.this.sendMessage(0);
                            }
                            break;
                        }
                        default:
                    }
                    super.handleMessage(msg);
                }
            };
            // Starts the loop once the handler exists.
            sendMessage(0);
        }

    }
}
