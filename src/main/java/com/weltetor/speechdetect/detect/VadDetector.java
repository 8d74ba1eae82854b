/*
 * Runs a DnnJni voice-activity model over an input stream on a background thread. start
 * initialises the model while stopped and launches DetectTask on a single-thread executor. The
 * task feeds 1024-byte frames to the model, maps its state to a SpeechStatus, and passes output
 * with that status to the data listener. stop closes the stream and sets stopped. The task then
 * releases the model and shuts the executor, which the next start recreates.
 */
package com.weltetor.speechdetect.detect;

import com.weltetor.didispeech.jni.DnnJni;
import com.weltetor.speechdetect.framework.utils.SpeechLogger;
import com.weltetor.speechdetect.framework.utils.StreamUtils;
import com.weltetor.speechdetect.vad.VadInputStream;

import java.io.IOException;
import java.io.InputStream;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class VadDetector {
    protected final String tag = "DetectVadImpl--->";
    /**
     * Starts true so the first start initialises the model; volatile because stop runs on a
     * different thread from the task.
     */
    protected volatile boolean stopped = true;
    protected final int frameSize = 1<<10;
    protected final byte []buffer = new byte[frameSize];
    protected VadCallbacks.DataListener dataListener;
    protected VadCallbacks.ErrorListener errorListener;
    protected VadInputStream.SpeechStatus status= VadInputStream.SpeechStatus.DEFAULT;
    private InputStream inputStream;
    private int bufferSize;

    private DnnJni dnn = new DnnJni();
    /**
     * Integer.MIN_VALUE means no model state has been seen since the last reset.
     */
    int lastState = Integer.MIN_VALUE;
    private Executor executor = Executors.newSingleThreadExecutor();

    public void setInputStream(InputStream stream) {
        this.inputStream = stream;
    }

    public void start(String fileName) {
        if (stopped) {
            // The lock is on the class, so it is shared by every instance; the second check keeps
            // two racing starts from both initialising.
            synchronized (VadDetector.class) {
                if (stopped) {
                    int error = dnn.init(fileName);
                    if (error != 0) {
                        SpeechLogger.logE("the vad  init==isError==");
                        // On init failure stopped stays true and no task is launched.
                        errorListener.onError(0, "vad init");
                        return;
                    }
                    bufferSize = dnn.getOutputSize(frameSize);
                    reset();
                    stopped = false;
                    if (((ExecutorService) executor).isShutdown()) {
                        executor = Executors.newSingleThreadExecutor();
                    }
                    executor.execute(new DetectTask());
                }
            }
        }
    }

    class DetectTask implements Runnable {
        @Override
        public void run() {
            try {
                while (!stopped && inputStream != null) {
                    int read = StreamUtils.readFully(inputStream, buffer, 0, buffer.length);
                    if (read < buffer.length) {
                        status = VadInputStream.SpeechStatus.END;
                    }
                    int state = dnn.sendData(buffer, read);
                    if(state!=0){
                        SpeechLogger.logE("the send data is error=="+state);
                        errorListener.onError(11 ,"data send");
                    }
                    state = dnn.getState();
                    // Example after a reset: state 0 gives READY, then 1 or 2 gives BEGIN, and 6
                    // gives END. State 3 resets the model and skips output for this frame, so the
                    // next state counts as first again.
                    if (lastState == Integer.MIN_VALUE && state == 0) {
                        status = VadInputStream.SpeechStatus.READY;
                    } else if ((lastState == 0 || lastState == Integer.MIN_VALUE) && (1==state ||2==state)) {
                        status = VadInputStream.SpeechStatus.BEGIN;
                    } else if (6 == state) {
                        status = VadInputStream.SpeechStatus.END;
                    } else if (state == 3) {
                        reset();
                        continue;
                    }
                    lastState = state;
                    int length = bufferSize;
                    byte[] data = new byte[length];
                    int size = dnn.getData(data, length);
                    // Output is forwarded when there is any, and on END even when empty, so an END
                    // status always reaches the listener.
                    if (size > 0 || status == VadInputStream.SpeechStatus.END) {
                        if (size == 0) { //最后的结束包，目前用虚拟包标识
                            size = 10;
                        }
                        byte[] tmp = new byte[size];
                        System.arraycopy(data, 0, tmp, 0, size);
                        dataListener.onData(tmp, size, status);
                    } else if (size < 0) {
                        stopped = true;
                        errorListener.onError(22, "data get ");
                    }
                    // Cleared each pass, so READY, BEGIN and END go out only with the frame where
                    // they arise.
                    status = VadInputStream.SpeechStatus.DEFAULT;
                }
            } catch (IOException e) {
                e.printStackTrace();
            } catch (NullPointerException e) {
                e.printStackTrace();
            } finally {
                SpeechLogger.logV(tag + "the  vad detect == is stop");
                dnn.release();
                ((ExecutorService) executor).shutdown();
            }
        }
    }

    public void stop() {

        // Takes the same class lock as start, so a stop cannot interleave with an init in
        // progress.
        synchronized (VadDetector.class) {
            if(inputStream != null){
                try {
                    inputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            stopped = true;
        }
    }

    /**
     * Called by start, on model state 3, and by the handler after an END, so each segment starts
     * with no previous state.
     */
    public void reset() {
        dnn.reset();
        lastState = Integer.MIN_VALUE;
        this.status=VadInputStream.SpeechStatus.DEFAULT;
    }

    public void setDataListener(VadCallbacks.DataListener listener) {
        this.dataListener = listener;
    }

    public void setErrorListener(VadCallbacks.ErrorListener listener) {
        this.errorListener = listener;
    }

}
