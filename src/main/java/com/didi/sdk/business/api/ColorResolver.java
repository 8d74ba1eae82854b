// The business kit's ColorResolver: the kit's voice-prompt helper, handing each prompt on to the
// app's registered TtsApi (the project's TtsManager). Without one nothing plays and every call
// gives task id -1.
package com.didi.sdk.business.api;

import android.app.Application;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

public final class ColorResolver {
    public static final ColorResolver instance = new ColorResolver();

    private ColorResolver() {
    }

    public static ColorResolver getInstance() {
        return instance;
    }

    public static ColorResolver instance() {
        return instance;
    }

    private static TtsApi tts() {
        return ServiceLocator.lookup(TtsApi.class);
    }

    /** Plays a prompt at a priority (TtsApi.Priority), giving its task id. */
    public int play(Object content, int priority) {
        TtsApi tts = tts();
        return tts == null || content == null ? -1 : tts.play(content, priority);
    }

    public int play(Object content) {
        TtsApi tts = tts();
        return tts == null || content == null ? -1 : tts.play(content);
    }

    public int play(Object content, int priority, TtsApi.Callback callback, String appType, String sceneType) {
        TtsApi tts = tts();
        return tts == null || content == null ? -1 : tts.play(content, priority, callback, appType, sceneType);
    }

    public int play(Object content, int priority, final TtsApi.PlayListener listener) {
        TtsApi tts = tts();
        if (tts == null || content == null) {
            return -1;
        }
        return tts.play(content, priority, listener == null ? null : new TtsApi.Callback() {
            @Override
            public void onStart(int code) {
                listener.onStart(code);
            }

            @Override
            public void onProgress(int code) {
                listener.onProgress(code);
            }

            @Override
            public void onDone(int code) {
                listener.onFinish(code);
            }

            @Override
            public void onError(int code) {
                listener.onError(code);
            }
        });
    }

    /** Plays text and tells the listener of the prompt's task by id. */
    public int playText(String text, int priority, final TTServiceProvider.Listener listener) {
        return TTService.play(text, priority, listener);
    }

    /** Plays a raw audio resource of the app. */
    public int playRaw(int rawRes, int priority) {
        Application app = ApplicationHolder.getInstance().getApplication();
        if (app == null) {
            return -1;
        }
        try (InputStream in = app.getResources().openRawResource(rawRes)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[8192];
            for (int n; (n = in.read(buf)) > 0; ) {
                out.write(buf, 0, n);
            }
            return play(out.toByteArray(), priority);
        } catch (IOException | RuntimeException e) {
            return -1;
        }
    }

    public int speak(String text) {
        return play(text);
    }

    public int speak(String text, int priority) {
        return play(text, priority);
    }

    public int speakWithCallback(String text, Integer priority, TtsApi.Callback callback, String callbackSuccess,
            String callbackFail) {
        return play(text, priority == null ? 0 : priority, callback, null, null);
    }

    public int playTts(String text, int priority) {
        return play(text, priority);
    }

    public int playVoice(String text, int priority) {
        return play(text, priority);
    }

    public int resolve(String text, int priority) {
        return play(text, priority);
    }

    public int parseColor(String text, int priority) {
        return play(text, priority);
    }

    public int showPlayText(String text, int priority) {
        return play(text, priority);
    }

    public int showToast(String text, int priority) {
        return play(text, priority);
    }

    public int notify(String text) {
        return play(text);
    }

    public int playWithLevel(Object content, int priority) {
        return play(content, priority);
    }

    public int load(Object content, int priority) {
        return play(content, priority);
    }

    /** Holds a prompt: plays it and gives the id to release. */
    public int acquire(String text, int priority) {
        return play(text, priority);
    }

    public void release(int taskId) {
        stop(taskId);
    }

    /** The prompt priority for a server level, within 0..4. */
    public int getTtsPriority(int level) {
        return Math.max(0, Math.min(4, level));
    }

    public int resolveColor(int level) {
        return getTtsPriority(level);
    }

    /** Stops playing; the speech service stops all prompts, not one task. */
    public void stop(int taskId) {
        stop();
    }

    public void stop() {
        TtsApi tts = tts();
        if (tts != null) {
            tts.stopAll();
        }
    }

    public void stopAllPlayTasks() {
        stop();
    }
}
