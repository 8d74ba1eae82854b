/*
 * Connects a synthesis engine to a player. The engine is built with this object as its
 * SourceProvider, and onDataReceived takes each block of synthesized audio, passes it to the
 * listener and appends it to a ChunkBuffer. The player drains that buffer through takeChunk. The
 * engine's finish callback marks the buffer finished, so isComplete can turn true once the buffer
 * is drained. The AudioBuffer methods delegate to the buffer, and synthesize and cancel stop the
 * engine before they clear it.
 */
package com.didi.speechsynthesizer.data.source;

import android.content.Context;

import com.didi.speechsynthesizer.config.SynthesizerConfig;
import com.didi.speechsynthesizer.data.EmbeddedSynthesizerEngine;
import com.didi.speechsynthesizer.data.Synthesizer;
import com.didi.speechsynthesizer.data.SynthesizerListener;
import com.didi.speechsynthesizer.data.AudioChunk;
import com.didi.speechsynthesizer.data.AudioBuffer;
import com.didi.speechsynthesizer.data.SynthesizerEngine;
import com.didi.speechsynthesizer.publicutility.SpeechLogger;

/**
 * 为播放器提供声音数据
 */
public class SynthesizerSource implements EmbeddedSynthesizerEngine.SourceProvider, Synthesizer,
        AudioBuffer {
    private AudioBuffer buffer;
    private SynthesizerEngine engine;

    private boolean paused;
    private SynthesizerListener listener;

    public SynthesizerSource(Context context, SynthesizerConfig config) {

        buffer = new ChunkBuffer();
        // The buffer is created before the engine that receives this object, so it already exists
        // for any data or finish callback the engine delivers.
        engine = new SynthesizerEngine(context, config, this);
        engine.setOnFinishListener(new SynthesizerEngine.OnFinishListener() {
            @Override
            public void onFinish() {
                // Without this flag isComplete would never turn true, even after the player had
                // taken every chunk.
                buffer.setFinished(true);
            }
        });
    }

    @Override
    public void write(byte[] data) {
        buffer.write(data);
    }

    @Override
    public boolean isComplete() {
        return buffer.isComplete();
    }

    @Override
    public AudioChunk takeChunk() {
        return buffer.takeChunk();
    }

    @Override
    public void setFinished(boolean finished) {
        buffer.setFinished(finished);
    }


    @Override
    public void clear() {
        buffer.clear();
    }


    @Override
    public void synthesize(String text, String playText) {
        // The engine stops first, as in cancel, so no new data of the old text arrives after the
        // buffer is emptied for the new one.
        engine.stop();
        buffer.clear();
        engine.synthesize(text, playText);
    }


    @Override
    public void cancel() {
        engine.stop();
        buffer.clear();
        SpeechLogger.logD("  ----------cancel---------  ");
    }


    @Override
    public void setPaused(boolean paused) {
        this.paused = paused;
    }


    @Override
    public void setListener(SynthesizerListener listener) {
        this.listener = listener;
        // The listener is also kept here, so onDataReceived can pass raw blocks on to it.
        engine.setListener(listener);
    }


    @Override
    public int loadModel(String s) {
        return engine.loadModel(s);
    }


    @Override
    public int setZipMode(boolean isZip) {
        return engine.setZipMode(isZip);
    }


    @Override
    public void release() {

        SpeechLogger.logD("  ----------releaseSynthesizer---------  ");
        // cancel stops the engine and empties the buffer before the engine releases its own
        // resources.
        cancel();
        engine.release();
    }


    @Override
    public int onDataReceived(byte[] data) {
        if (listener != null) {
            // The listener is optional; when one is set it sees each block before the player can
            // take it from the buffer.
            listener.onSynthesizeDataArrived(null, data, false);
        }
        buffer.write(data);
        // Returns 0 whatever the outcome of the write.
        return 0;
    }


    @Override
    public AudioBuffer getSource() {
        // Returns this object, so reads by the engine's consumer go through the delegating methods
        // above.
        return this;
    }
}
