/*
 * Captures audio for one recognition session from a source chosen by "input_file", passes it
 * through a voice-activity stream, and forwards it chunk by chunk to a decoder. Control messages
 * arrive through onEvent: mic2v.start builds the stream chain and reports ready, and mic2v.record
 * submits run to a static single-thread executor. Stop, cancel and error end the loop. The run
 * loop reads 1024-byte chunks, turns VAD begin and end into listener events, marks the final chunk
 * with "last", and posts each chunk as dec.data. The volatile flags are read by the executor
 * thread while events set them, and exceptions become a mic.self-error reported to the listener as
 * mic2v.error.
 */
package com.didi.speech.session;

import com.didi.speech.asr.AsrError;
import com.didi.speech.asr.AsrLogger;
import com.didi.speech.audio.AudioReader;
import com.didi.speech.audio.VadInputStream2;
import com.didi.speechmic.SpeechEventListener;
import com.didi.speechmic.SilenceStream;
import com.didi.speechmic.EventMessagePool;
import com.didi.speechmic.SpeechListener;

import java.io.FileInputStream;
import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONObject;

class MicSession implements SpeechListener, Runnable {

    /**
     * Static, so every MicSession shares one worker thread and one queue of at most 10 waiting
     * tasks; beyond that the executor's default policy rejects submissions. Clearing it on cancel
     * or error drops runs that have not started.
     */
    private final static LinkedBlockingQueue<Runnable> queue = new LinkedBlockingQueue<Runnable>(10);
    private final static ExecutorService executor = new ThreadPoolExecutor(1, 1, 0L, TimeUnit.MILLISECONDS, queue);

    /**
     * Receives ready, beginning, stop-called, audio and error events; AsrSession registers itself
     * here.
     */
    private SpeechListener listener;
    /**
     * Receives every captured chunk as dec.data.
     */
    private SpeechListener decoder;

    private volatile boolean cancelled = false;
    private volatile boolean stopped = false;
    /**
     * Set by the run loop once it has decided the current chunk is the last; the loop exits after
     * posting that chunk.
     */
    private volatile boolean finished = false;

    /**
     * Set on mic2v.record; run writes "last" into this same object on every iteration and posts it
     * with each chunk.
     */
    private JSONObject params;

    private int sampleRate;
    private AudioReader reader;
    private VadInputStream2 vadStream;

    public MicSession() {
        stopped = false;
        cancelled = false;
        finished = false;
    }

    public void setListener(SpeechListener listener) {
        this.listener = listener;
    }

    public void setDecoder(SpeechListener decoder) {
        this.decoder = decoder;
    }

    @Override
    public void onEvent(String event, String params, byte[] data, int start, int length) {
        try {
            JSONObject paramsJson;
            if (params == null) {
                paramsJson = new JSONObject();
            } else {
                paramsJson = new JSONObject(params);
            }
            handle(event, paramsJson, data,  start, length);
        } catch (Exception e) {
            e.printStackTrace();
            Map<String, Object> errorJson = new HashMap<>();
            errorJson.put("error", AsrError.build(3, e.getMessage()));
            EventMessagePool.post(this, "mic.self-error", new JSONObject(errorJson));
        }
    }

    private void handle(String event, JSONObject params, byte[] data, int start, int length) throws Exception {

        switch (event) {
            // Acts only on the first error or cancel: it clears pending runs, stops the reader and
            // closes the stream, and reports nothing to the listener.
            case "mic2v.error":
                if (!cancelled) {
                    cancelled = true;
                    if (queue != null) {
                        queue.clear();
                    }
                    if (reader != null) {
                        reader.stop();
                    }
                    closeStream();
                }

                break;
            case "mic2v.cancel":
                // Runs again even if already cancelled; a loop iteration already under way sees
                // the flag, marks its chunk last and still posts it.
                cancelled = true;
                if (reader != null) {
                    reader.stop();
                }
                if (queue != null) {
                    queue.clear();
                }
                closeStream();
                break;
            case "mic2v.start":
                // "audio.sample" takes precedence over "sample", and -1 is used when neither
                // exists; the value sizes the SilenceStream.
                sampleRate = params.optInt("audio.sample", params.optInt("sample", -1));
                InputStream stream = createInputStream(params);
                // Taps the source so every chunk the VAD stream reads is also posted to the
                // listener as "audio". Single-byte reads throw, so the chain must read into
                // arrays, and a failed post surfaces as an IOException that ends the run loop.
                FilterInputStream ds = new FilterInputStream(stream) {
                    @Override
                    public int read() throws IOException {
                        throw new UnsupportedOperationException();
                    }

                    @Override
                    public int read(byte[] bytes, int offset, int count) throws IOException {
                        int read = super.read(bytes, offset, count);
                        if (read > 0) {
                            try {
                                EventMessagePool.post(listener, "audio", params, bytes, 0, read);
                            } catch (Exception e) {
                                throw new IOException(e);
                            }
                        }
                        return read;
                    }
                };
                vadStream = new VadInputStream2(params, ds);
                reader = new AudioReader(vadStream);
                // Reports readiness with this.params, which only mic2v.record assigns, not with
                // the start parameters.
                EventMessagePool.post(listener, "mic2v.ready", this.params, null, 0, 0);
                break;
            case "mic2v.record":
                // Keeps the record parameters, which the run loop mutates and forwards with each
                // chunk, then queues the loop.
                this.params = params;
                schedule();
                break;
            case "mic2v.stop":
                AsrLogger.logD("mic stop****");
                // Closing the VAD stream makes reads run dry; the loop keeps going until a read
                // returns no data and sends that chunk as the last one.
                stopped = true;
                if(vadStream!=null){
                    vadStream.close();
                }
                EventMessagePool.post(listener, "mic2v.stop-called", null, null, start, length);
                break;
            case "mic.self-error":
                cancelled = true;
                EventMessagePool.post(listener, "mic2v.error", params);
                break;
        }
    }

    @Override
    public void addListener(SpeechEventListener listener) {

    }

    @Override
    public void removeListener(SpeechEventListener listener) {

    }

    public InputStream createInputStream(JSONObject params) throws Exception {
        AsrLogger.logD("createMicrophoneInputStream--");
        InputStream stream = null;
        String inputFile = params.optString("input_file");
        if (inputFile == null || "".equals(inputFile) || "null".equals(inputFile)) {
            stream = new SilenceStream(sampleRate);
            SilenceStream.configure(1);
        } else if (inputFile.startsWith("res://")) {
            inputFile = inputFile.replaceFirst("res://", "");
            inputFile = inputFile.replaceFirst("/", "");
            stream = this.getClass().getResourceAsStream("/" + inputFile);
        } else if (inputFile.startsWith("asset://")) {
            inputFile = inputFile.replaceFirst("asset://", "");
            inputFile = inputFile.replaceFirst("/", "");
            stream = this.getClass().getResourceAsStream("/assets/" + inputFile);
        } else if (inputFile.startsWith("#")) {
            // For "#com.example.Foo.open()" the greedy first group backtracks to the last dot or
            // hash before the parenthesis, giving class "com.example.Foo" and method "open";
            // "#com.example.Foo#open()" parses the same way, and input without "(" returns null.
            Pattern pattern = Pattern.compile("^#(.*)[#.](.*?)\\(");
            Matcher matcher = pattern.matcher(inputFile);
            if (!matcher.find()) {
                return null;
            }
            String className = matcher.group(1);
            String methodName = matcher.group(2);
            try {
                stream = (InputStream) Class.forName(className).getMethod(methodName).invoke(null);
            } catch (Exception e) {
                throw new Exception("invoke " + inputFile + " failed", e);
            }
        } else {
            stream = new FileInputStream(inputFile);
        }
        return stream;
    }

    /**
     * Set by a VAD END event and cleared by BEGIN; once set, the same iteration marks its chunk
     * last and finishes the loop.
     */
    boolean vadEnded = false;
    @Override
    public void run() {
        try {
            while (!finished && !cancelled) {
                // A fresh buffer per chunk, so a buffer already posted to the decoder is never
                // overwritten by a later read.
                byte[] buf = new byte[1024];
                int count = reader.read(buf, 0, buf.length);
                VadInputStream2.VadEvent vad = vadStream.pollEvent();
                if (VadInputStream2.VadEvent.BEGIN == vad) {
                    vadEnded = false;
                    AsrLogger.logD("vad ===start");
                    EventMessagePool.post(listener, "mic2v.beginning", this.params, null, 0, 0);
                } else if (VadInputStream2.VadEvent.END == vad) {
                    //VAD 检测到语音结束
                    vadEnded = true;
                }
                AsrLogger.logD("vad ===count==" + count + "detect===" + vad);

                // A detected speech end finishes capture: stop-called is sent only if a user stop
                // has not already sent it, this chunk is marked last and the reader is stopped.
                if (vadEnded) {
                    if (!stopped) {
                        EventMessagePool.post(listener, "mic2v.stop-called", this.params, null, 0, 0);
                    }
                    params.put("last", true);
                    finished = true;
                    if (reader != null) {
                        reader.stop();
                    }
                } else {
                    params.put("last", false);
                }

                // After a user stop the loop ends at the first read returning zero or less, and
                // that possibly empty chunk is the last one.
                if (stopped && count <= 0) {
                    // 停止后读不到数据，作为最后一包发送
                    params.put("last", true);
                    finished = true;
                }

                // A cancel seen here still sends this chunk, marked last, so the decoder gets a
                // final packet.
                if (cancelled){
                    params.put("last", true);
                    closeStream();
                    finished = true;
                }
                // Exactly one dec.data per iteration; count may be zero or negative when the
                // source has no more data.
                EventMessagePool.post(decoder, "dec.data", params, buf, 0, count);
            }

        } catch (Exception e) {
            e.printStackTrace();
            // Exceptions after a cancel, such as from the stream closed by that cancel, are not
            // reported.
            if (!cancelled) {
                Map<String, Object> errorJson = new HashMap<>();
                errorJson.put("error", e.getMessage());
                EventMessagePool.post(this, "mic.self-error", new JSONObject(errorJson));
            }
            closeStream();
        }
    }

    private void schedule() {
        if (executor != null) {
            executor.submit(this);
        }
    }

    /**
     * Close failures are only printed, so the shutdown paths that call this always continue.
     */
    private void closeStream() {
        if(vadStream != null){
            try {
                vadStream.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
