/*
 * Plays audio through one MediaPlayer kept in player. The audio comes from a raw resource, a file
 * path, or a byte array. A byte array is first written to a private file named "temp" and then
 * played by path. Each play call releases the current player before building a new one, so only
 * one exists at a time. The public methods synchronize on the instance and also lock the player
 * object. Normal completion, stop and every caught failure report through callback.onFinished(-1).
 */
package com.didi.sdk.foundation.tts.engine;

import android.content.Context;
import android.media.MediaPlayer;
import android.text.TextUtils;

import com.didi.sdk.foundation.tts.SpiDepsApi;

import java.io.File;
import java.io.FileDescriptor;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 使用MediaPlayer播放
 */
public class AudioPlayer {
    private static final String TAG = "DDMediaPlayer";

    private MediaPlayer player;

    private PlayerCallback callback;

    private MediaPlayer.OnCompletionListener completionListener = new MediaPlayer.OnCompletionListener() {
        @Override
        public void onCompletion(MediaPlayer mediaPlayer) {
            SpiDepsApi.log("TaskPool AudioPlayer-1");
            // Only the current player is stopped and nulled; any other finished player is just
            // released (a play call releases the player it replaces).
            if (player != null && mediaPlayer != null && player == mediaPlayer) {
                player.stop();
                player.release();
                player = null;
            } else if (mediaPlayer != null) {
                mediaPlayer.release();
            }
            // The callback fires whether or not the finished player was the current one.
            if (callback != null) {
                //mediaPlayer播放完成 正常的状态 最后的状态 用-1
                SpiDepsApi.log("TaskPool AudioPlayer-2");
                callback.onFinished(-1);
            }
        }
    };

    /**
     * 播放[默认语音资源]
     */
    public synchronized void play(Context context, int resId) {

        try {
            releasePlayer();
            // create returns a player that is already prepared, so start can follow at once. It
            // returns null if creation fails, and in that case nothing is started.
            player = MediaPlayer.create(context, resId);
            if (player != null) {
                synchronized (player) {
                    player.setOnCompletionListener(completionListener);
                    try {
                        player.start();
                        SpiDepsApi.log("TaskPool AudioPlayer------play raw");
                    } catch (IllegalStateException e) {
                        SpiDepsApi.logError("", e);
                        if (callback != null) {
                            callback.onFinished(-1);
                        }
                    }
                }
            }
        } catch (Exception e) {
            SpiDepsApi.logError("", e);
            if (callback != null) {
                callback.onFinished(-1);
            }
        }
    }

    /**
     * 播放[文件播放]
     */
    public synchronized void play(Context context, String path) {

        // A null or empty path reports finished at once and returns before the current player is
        // touched.
        if (TextUtils.isEmpty(path)) {
            if (callback != null) {
                callback.onFinished(-1);
            }
            return;
        }
        // The previous player, if any, is released here before being replaced.
        releasePlayer();
        player = new MediaPlayer();
        synchronized (player) {
            player.setOnCompletionListener(completionListener);
            FileInputStream fileInputStream = null;
            try {
                File file = new File(path);
                // The stream is opened only to obtain a descriptor. Once setDataSource has
                // returned, the finally block can close it safely after prepare.
                fileInputStream = new FileInputStream(file);
                FileDescriptor fileDescriptor = fileInputStream.getFD();
                player.setDataSource(fileDescriptor);
                // prepare is synchronous and blocks until the file is ready, so start below can
                // follow directly.
                player.prepare();
                SpiDepsApi.log("TaskPool AudioPlayer------play  path" + path.toString());
            } catch (Exception e) {
                SpiDepsApi.logError(TAG, e);
                if (callback != null) {
                    callback.onFinished(-1);
                }
                // Returning skips start. The unprepared player stays in player until the next play
                // or stop releases it.
                return;
            } finally {
                try {
                    if (fileInputStream != null) {
                        fileInputStream.close();
                    }
                } catch (IOException e) {
                }
            }
        }
        // start runs outside the first lock. It is skipped only if player was cleared in between.
        try {
            if (player != null) {
                synchronized (player) {
                    player.start();
                }
            }
        } catch (IllegalStateException e) {
            SpiDepsApi.logError(TAG, e);
            if (callback != null) {
                callback.onFinished(-1);
            }
        }
    }

    /**
     * 播放[二进制数组]
     *
     * @param data
     */
    public synchronized void play(Context mContext, byte[] data) {
        try {
            if (data != null && data.length > 0 && mContext != null) {
                // Every call deletes and rewrites the same private file, so the previous bytes are
                // lost. For example, two calls in a row leave only the second array on disk.
                mContext.deleteFile("temp");
                FileOutputStream fos = mContext.openFileOutput("temp",
                        Context.MODE_PRIVATE);
                try {
                    fos.write(data);
                    fos.flush();
                } finally {
                    fos.close();
                }
                // The bytes are played through the path overload, which also releases the old
                // player.
                play(mContext, mContext.getFileStreamPath("temp").getAbsolutePath());
            } else {
                // Null or empty data, or a null context, goes to the empty-path case. That case
                // only reports finished, so the null context is never dereferenced.
                play(mContext, "");
            }
        } catch (IOException e) {
            SpiDepsApi.logError(TAG, e);
            if (callback != null) {
                callback.onFinished(-1);
            }
        }
    }

    /**
     * A stop failure is logged. The finally block still notifies the callback, then releases and
     * clears the player, and it does so in that order.
     */
    public synchronized void stop() {

        if (player != null) {
            synchronized (player) {
                try {
                    player.stop();
                } catch (IllegalStateException e) {
                    SpiDepsApi.logError(TAG, e);
                } finally {
                    if (callback != null) {
                        callback.onFinished(-1);
                        SpiDepsApi.log("TaskPool AudioPlayer：stop complete");
                    }
                    player.release();
                    player = null;
                }
            }
        }
    }


    /**
     * The player is released without stop and without a callback, so replacing a playing sound
     * sends no onFinished for it.
     */
    private void releasePlayer() {
        if (player != null) {
            player.release();
            player = null;
        }
    }

    /**
     * Within this class only onFinished is called, and always with -1.
     */
    public interface PlayerCallback {

        /**
         * 播放结束
         * <p/>
         *
         * @param retCode 默认传-1
         */
        void onFinished(int retCode);

        /**
         * 播放失败
         *
         * @param errorCode 错误码
         */
        void onError(int errorCode);
    }

    /**
     * callback may be null, and every use in this class checks it before calling.
     */
    public AudioPlayer(PlayerCallback callback) {
        this.callback = callback;
    }
}
