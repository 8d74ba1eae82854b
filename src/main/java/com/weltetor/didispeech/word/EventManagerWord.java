/*
 * Runs offline word recognition on recorder audio and reports results as named JSON events.
 * Commands arrive as action names through send. start registers this object as PCM listener of the
 * shared recorder, which writes audio into a pipe, and submits run to a single-thread executor.
 * run reads fixed chunks, downsamples them when 8000 Hz was requested, and passes them to the
 * native recognizer. Events go to the main thread. The volatile idle flag ties the two threads:
 * start clears it before the worker starts, and stop or exit set it and close the pipe so the loop
 * ends.
 */
package com.weltetor.didispeech.word;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.weltetor.didispeech.framework.PcmSource;
import com.weltetor.didispeech.framework.audio.AudioRecorder;
import com.weltetor.didispeech.framework.event.EventCallback;
import com.weltetor.didispeech.framework.event.EventManager;
import com.weltetor.didispeech.framework.utils.IoUtils;
import com.weltetor.didispeech.framework.utils.LogUtils;
import com.weltetor.didispeech.framework.utils.PipeBuffer;
import com.weltetor.didispeech.jni.ResampleJni;
import com.weltetor.didispeech.jni.WordJni;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.json.JSONException;
import org.json.JSONObject;

public class EventManagerWord implements EventManager,
                                            PcmSource.PcmListener,
                                            Runnable {

    /**
     * Requested rate from the start params, default 16000; only 8000 switches the worker to
     * downsampling. It is volatile because start writes it and the worker thread reads it.
     */
    volatile private int sampleRate;


    /**
     * Chunk buffer used only by the worker: 3200 bytes is a tenth of the pipe's one-second
     * capacity, so about 100 ms of audio per recognize call.
     */
    byte[] readBuffer;

    //重采样参数，重采样buffer
    int[] resampledLength;
    /**
     * Set up from 16000 to 8000 Hz and used only when sampleRate is 8000.
     */
    private ResampleJni resampler;

    /**
     * 事件监听者
     */
    private EventCallback listener;

    private AudioRecorder audioSource;
    /**
     * The recorder thread writes through pipeOut and the worker reads through pipeIn; both streams
     * are taken once in the constructor and reused across starts.
     */
    private PipeBuffer audioBuffer;
    private OutputStream pipeOut;
    private InputStream pipeIn;
    /**
     * True means no session is running; the worker loop runs only while it is false.
     */
    private volatile boolean idle;
    /**
     * Every event is posted through this handler, so listeners are called on the main thread.
     */
    private final Handler mainHandler;
    /**
     * Single thread, so only one worker loop runs at a time, and tasks that exit queues run after
     * it.
     */
    private final ExecutorService executor;

    final String logTag = "EventManagerWord--->";

    /**
     * 创建音频管道、重采样器和识别线程
     */
    public EventManagerWord(){

        // 32000=16000 * 1 * 2 audio for 1 second
        audioBuffer = new PipeBuffer(32000);
        executor = Executors.newSingleThreadExecutor();
        mainHandler = new Handler(Looper.getMainLooper());

        // 重采样
        resampler = new ResampleJni(16000, 8000);
        readBuffer = new byte[3200];
        resampledLength = new int[1];

        audioBuffer.open();
        pipeOut = audioBuffer.getOutputStream();
        pipeIn = audioBuffer.getInputStream();

        idle = true;  // 唤醒 停止 的控制位
    }


    /**
     * Null params become EMPTY_JSON. The listener is checked under this object's lock before
     * posting and read again on the main thread, so a listener removed in between gets nothing.
     */
    private void postEvent(final String name, JSONObject params, final byte[] data, final int offset,
                           final int length) {
        final JSONObject json = params != null ? params : EventManager.EMPTY_JSON;

        synchronized(this) {
            if (listener != null) {
                mainHandler.post(new Runnable() {
                    public void run() {
                        // 监听者可能在投递后被移除
                        EventCallback current = listener;
                        if (current != null) {
                            current.onEvent(name, json.toString(), data, 0, 0);
                        }
                    }
                });
            }
        }
    }

    @Override
    public void onPcmFeed(byte[] buffer, int length) {
        try {
            this.pipeOut.write(buffer, 0, length);
        } catch (IOException e) {
            LogUtils.e(logTag + "onPcmFeed write is error=="+e.getMessage());
        }
    }

    /**
     * Null JSON becomes EMPTY_JSON; a parse error or any exception from dispatch is logged here
     * and never reaches the caller.
     */
    @Override
    public void send(String name, String json, byte[] data, int offset, int length) {
        try {
            JSONObject params =  json == null ?
                    EventManager.EMPTY_JSON : new JSONObject(json);
            this.dispatch(name, params, data, offset, length);
        } catch (Exception e) {
            LogUtils.e(logTag + e.toString());
        }
    }

    private void dispatch(String action, JSONObject json, byte[] data, int offset, int length)
            throws Exception {
        // Unknown action names match no case and are ignored; word.error echoes the caller's JSON
        // back as an error event.
        switch(action){
            case "word.start":
                start(json);
                break;
            case "word.stop":
                stop();
                break;
            case "word.exit":
                exit();
                break;
            case "word.error":
                postEvent("word.error", json,
                        (byte[])null, 0, 0);
                break;
        }
    }

    private void start(JSONObject json) throws JSONException {
        // The volatile read skips the lock when a session already runs, and the recheck under the
        // class lock keeps two concurrent callers from both starting.
        if(idle){
            synchronized (EventManagerWord.class) {
                if (!idle) {
                    return;
                }
                // Keys that are absent default to microphone on and 16000 Hz.
                boolean useMic = json.optBoolean("useMic",true);
                sampleRate = json.optInt("sample", 16000);
                LogUtils.d(logTag + "the start==" + useMic);

                // 1 创建音频输入模块
                audioSource = AudioRecorder.getInstance();

                // 2 设置音频数据监听器
                audioBuffer.open();
                audioSource.registerListener(this);

                // 3 开启录音并重置识别引擎。 唤醒其实本质也是识别
                try {
                    // The listener is already registered, so audio fed as soon as recording begins
                    // reaches the pipe.
                    audioSource.start(useMic);
                    postEvent("word.ready",
                            EventManager.EMPTY_JSON, (byte[])null, 0, 0);

                    WordJni.reset();
                    // idle must be false before submit, or the worker would read true and leave
                    // its loop at once.
                    idle = false;
                    this.executor.submit(this);
                } catch (IOException e) {
                    // Recording could not start: the registration is undone and idle stays true,
                    // so a later start can try again.
                    audioSource.removeListener(this, false);
                    JSONObject jsonObject = new JSONObject();
                    jsonObject.put("error", "1001#recording  permission is forbidden");
                    postEvent("word.error", jsonObject,
                            (byte[])null, 0, 0);
                }
            }
        }
    }

    private void stop() {
        synchronized (EventManagerWord.class) {
            // stop with no session running does nothing.
            if (idle) {
                return;
            }
            // Stopping the recorder ends the feed; closing the pipe ends a pending read, so the
            // worker leaves its loop. start opens the pipe again.
            audioSource.removeListener(this, false);
            this.idle = true;
            try {
                pipeOut.close();
            } catch (IOException e) {
                LogUtils.e(logTag + "stop close is error==" + e.getMessage());
            }
        }
    }

    private void exit(){
        synchronized (EventManagerWord.class) {
            if (!idle) {
                audioSource.removeListener(this, false);
                this.idle = true;
            }
            LogUtils.d(logTag + "the word will exit");
            // Closing the pipe ends a pending read, so the worker leaves its loop. Release is
            // queued behind the worker and runs even when already idle, so exit may follow stop;
            // the executor then shuts down, so its thread ends after the release.
            try {
                pipeOut.close();
            } catch (IOException e) {
                LogUtils.e(logTag + "exit close is error==" + e.getMessage());
            }
            executor.execute(new Runnable() {
                public void run() {
                    WordJni.release();
                }
            });
            executor.shutdown();
        }

    }

    @Override
    public void run() {
        Thread.currentThread().setName("speech-offline-asr");
        try {
            // readFully blocks for a whole chunk, so idle is rechecked only between chunks.
            while (!idle) {
                int dataLength = IoUtils.readFully(
                        pipeIn, readBuffer, 0, readBuffer.length);
                String result;
                // For 8000 Hz the 3200-byte chunk is resampled into a 1600-byte buffer, and the
                // length the resampler reports in resampledLength[0] is what gets recognized.
                if (sampleRate == 8000) {
                    byte[] eight = new byte[readBuffer.length / 2];
                    resampler.resample(readBuffer, readBuffer.length, eight,
                            resampledLength);
                    result = WordJni.recognize(eight,
                            resampledLength[0], false);
                } else {
                    //识别语音，并获取结果 json
                    result = WordJni.recognize(readBuffer, dataLength, false);
                }
                // A null or empty result means no word yet; a non-empty one resets the engine
                // before the next chunk and is posted as word.result with the text under the key
                // result.
                if (!TextUtils.isEmpty(result)) {
                    WordJni.reset();

                    JSONObject jsonObject = new JSONObject();
                    jsonObject.put("result", result);
                    postEvent("word.result",
                            jsonObject, (byte[])null, 0, 0);
                }
            }
        } catch (JSONException e) {
            // A JSON error is logged and ends this worker.
            LogUtils.e(logTag + "run json is error=="+e.getMessage());
        }
    }

    @Override
    public void registerListener(EventCallback listener) {
        // Only one listener is kept; a new one replaces the old.
        this.listener = listener;
    }

    @Override
    public void unregisterListener(EventCallback listener) {
        // Clears the current listener whatever argument is passed.
        this.listener = null;
    }

}
