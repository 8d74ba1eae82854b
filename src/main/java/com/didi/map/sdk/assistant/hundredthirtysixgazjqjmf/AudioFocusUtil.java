/*
 * Shares one app-wide audio focus among three holders, the assistant card, assistant speech and
 * ordinary speech, each a bit in focusFlags. The public requestFocus sets the caller's bit and
 * asks the system for transient focus only when no assistant bit was set before the call.
 * releaseFocus clears the bit and abandons system focus once no bits remain. The private overloads
 * make the system calls, building an AudioFocusRequest from Android 8.0 and using the
 * listener-based calls before it, and pass the request result to ResultCallback. System focus
 * changes reach FocusChangeListener through onAudioFocusChange.
 */
package com.didi.map.sdk.assistant.hundredthirtysixgazjqjmf;

import android.content.Context;
import android.media.AudioAttributes;
import android.media.AudioFocusRequest;
import android.media.AudioManager;
import android.os.Build;

import androidx.annotation.IntDef;

import com.didi.map.sdk.assistant.log.AssistantLog;
import com.peltelin.driver.util.SystemHookUtil;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 音频焦点管理工具类.
 */
public class AudioFocusUtil implements AudioManager.OnAudioFocusChangeListener {
    // audio focus type
    /**
     * 获取焦点失败
     */
    public final static int INVALID = -1;
    /**
     * These equal the AudioManager gain constants (3 to duck, 4 exclusive), so callers may pass
     * either; INVALID (-1) makes the public methods do nothing.
     */
    public final static int FOCUS_TYPE_DUCK = AudioManager.AUDIOFOCUS_GAIN_TRANSIENT_MAY_DUCK;
    public final static int FOCUS_TYPE_EXCLUSIVE = AudioManager.AUDIOFOCUS_GAIN_TRANSIENT_EXCLUSIVE;
    private static final String TAG = "AudioFocusUtil";

    /**
     * volatile so the double-checked lock in getInstance publishes a fully built instance to other
     * threads.
     */
    private static volatile AudioFocusUtil instance;
    /**
     * 助手卡片相关的焦点
     */
    public static final int FLAG_ASSISTANT_CARD = 1;

    /**
     * 助手TTS相关的内容
     */
    public static final int FLAG_ASSISTANT_TTS = FLAG_ASSISTANT_CARD << 1;

    /**
     * 普通TTS相关的内容
     */
    public static final int FLAG_NORMAL_TTS = FLAG_ASSISTANT_TTS << 1;

    private Context appContext;
    /**
     * Kept from request to release because abandonAudioFocusRequest needs the same object; null
     * when no request is outstanding on Android 8.0 and later.
     */
    private AudioFocusRequest focusRequest;
    private ResultCallback resultCallback;

    /**
     * 焦点类型定义
     */
    @Retention(RetentionPolicy.SOURCE)
    @IntDef({FLAG_NORMAL_TTS, FLAG_ASSISTANT_CARD, FLAG_ASSISTANT_TTS})
    private @interface FocusFlag{
    }
    /**
     * Bitmask of current holders, e.g. card plus ordinary speech is 1 | 4 = 5; system focus is
     * abandoned when it drops to 0.
     */
    @FocusFlag
    private int focusFlags=0;

    private FocusChangeListener focusChangeListener;

    /**
     * @param appContext context
     */
    private AudioFocusUtil(Context appContext) {
        // Holds the application context, so the long-lived singleton does not keep the caller's
        // Activity.
        this.appContext = appContext.getApplicationContext();
    }

    /**
     * @param context context
     * @return AudioFocusUtil
     */
    public static AudioFocusUtil getInstance(Context context) {
        // A null context returns null even when the instance already exists, so callers must check
        // the result.
        if (context == null) {
            return null;
        }
        if (instance == null) {

            // 双重检查确保只有一个实例被创建
            synchronized (AudioFocusUtil.class) {
                if (instance == null) {
                    instance = new AudioFocusUtil(context);
                }
            }
        }
        return instance;
    }

    @IntDef({FOCUS_TYPE_EXCLUSIVE, FOCUS_TYPE_DUCK})
    @Retention(RetentionPolicy.SOURCE)
    private @interface AudioFocusType {}
    // request audio focus
    private void requestFocus(@AudioFocusType int focusType) {
        log("requestFocus focusType=" + focusType);
        int type;
        // Any other type returns before any system call, so ResultCallback is not invoked.
        if (focusType == FOCUS_TYPE_DUCK) {
            type = AudioManager.AUDIOFOCUS_GAIN_TRANSIENT_MAY_DUCK;
        } else if (focusType == FOCUS_TYPE_EXCLUSIVE) {
            type = AudioManager.AUDIOFOCUS_GAIN_TRANSIENT_EXCLUSIVE;
        } else {
            return;
        }

        int result;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            AudioAttributes playbackAttributes = new AudioAttributes.Builder()
                    .setUsage(AudioAttributes.USAGE_MEDIA)
                    .setContentType(AudioAttributes.CONTENT_TYPE_MUSIC)
                    .build();
            AudioFocusRequest.Builder builder = new AudioFocusRequest.Builder(type)
                    .setAudioAttributes(playbackAttributes)
                    .setOnAudioFocusChangeListener(this);
            // Declares that this app pauses rather than being ducked, so a duck loss arrives
            // through onAudioFocusChange instead of the system lowering the volume itself.
            if (type == AudioManager.AUDIOFOCUS_GAIN_TRANSIENT_MAY_DUCK) {
                builder.setWillPauseWhenDucked(true);
            }

            // Replaces any earlier request, so a second request before a release leaves only the
            // newest one to abandon.
            focusRequest = builder.build();
            AudioManager audioManager = (AudioManager) SystemHookUtil.getSystemService(appContext, Context.AUDIO_SERVICE);
            result = audioManager.requestAudioFocus(focusRequest);
        } else {
            AudioManager audioManager = (AudioManager) SystemHookUtil.getSystemService(appContext, Context.AUDIO_SERVICE);
            result = audioManager.requestAudioFocus(this, AudioManager.STREAM_MUSIC, type);
        }

        // result is the AudioManager request outcome, such as AUDIOFOCUS_REQUEST_GRANTED or
        // AUDIOFOCUS_REQUEST_FAILED.
        if (resultCallback != null) {
            resultCallback.onResult(result);
        }
    }


    // abandon audio focus
    private void releaseAudioFocus(@AudioFocusType int audioType) {
        log("releaseAudioFocus focusType=" + audioType+ " mFocusRequest="+focusRequest);
        if(audioType==INVALID){
            return;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Without a stored request nothing is abandoned, so a second release does nothing on
            // Android 8.0 and later.
            if (focusRequest != null) {
                AudioManager audioManager = (AudioManager) SystemHookUtil.getSystemService(appContext, Context.AUDIO_SERVICE);
                audioManager.abandonAudioFocusRequest(focusRequest);
                focusRequest=null;
            }
        } else {
            AudioManager audioManager = (AudioManager)SystemHookUtil.getSystemService(appContext, Context.AUDIO_SERVICE);
            audioManager.abandonAudioFocus(this);
        }

    }

    @Override
    public void onAudioFocusChange(int focusChange) {
        // Forwards the raw AudioManager change code, e.g. AUDIOFOCUS_LOSS, unchanged.
        if(focusChangeListener!=null){
            focusChangeListener.onFocusChange(focusChange);
        }
    }

    /**
     * 请求焦点
     * @param focusType 焦点类型：4-独占，3-混音
     * @param focusFlag 针对语音助手的针对性
     */
    public void requestFocus(@AudioFocusType int focusType, @FocusFlag int focusFlag) {

        if(focusType==INVALID){
            return;
        }

        // 简单的判断某个元素是否已经存在于某个集合中，按请求前的标记判断
        int oldFlags = focusFlags;
        focusFlags=oldFlags | focusFlag;
        boolean assistantCardFocus = hasAssistantFocus(oldFlags);


        // E.g. from 0 the card asks: flags become 1 and focus is requested; assistant speech then
        // asks: flags become 3, the card was set, so no request. Ordinary speech asking with flags
        // 1 makes 5 and requests nothing, while ordinary speech alone requests every time.
        if (focusFlag != FLAG_ASSISTANT_CARD && focusFlag != FLAG_ASSISTANT_TTS) {
            //独占焦点处理
            if (focusFlag == FLAG_NORMAL_TTS && !assistantCardFocus) {
                //获取焦点
                requestFocus(focusType);
            }
        } else {
            //助手卡片或者助手tts会使用这里
            log("requestFocusForAssistant maskFlag=" + focusFlag + "flag=" + focusFlags + " assistantCardFocus=" + assistantCardFocus);
            if (!assistantCardFocus) {
                requestFocus(focusType);
            }

        }
        log("requestFocus maskFlag=" + typeName(focusFlag) + "flag=" + flagsToString(focusFlags) + " assistantCardFocus=" + assistantCardFocus);

    }

    /**
     * 释放焦点
     * @param audioType 焦点类型：4-独占，3-混音
     * @param focusFlag 针对语音助手的针对性
     */
    public void releaseFocus(@AudioFocusType int audioType, @FocusFlag int focusFlag) {
        log("releaseFocus maskFlag=" + typeName(focusFlag) + "flag=" + flagsToString(focusFlags) + "audioType=" + audioType);
        // With no holders there is nothing to release, even if the caller's bit was never set.
        if (focusFlags == 0) {
            //本身无焦点信号，无需释放焦点
            return;
        }

        if (audioType == INVALID) {
            return;
        }

        // Clears only the caller's bit, e.g. 5 minus the card (1) leaves 4 and keeps system focus;
        // releasing 4 then reaches 0 and abandons it.
        focusFlags = focusFlags & (~focusFlag);
        if (focusFlags == 0) {
            //如果释放后无焦点，释放系统焦点
            releaseAudioFocus(audioType);
        }
    }

    public void setResultCallback(ResultCallback callback) {
        this.resultCallback = callback;
    }

    public void setFocusChangeListener(FocusChangeListener focusChangeListener) {
        this.focusChangeListener = focusChangeListener;
    }

    private void log(String msg) {
        AssistantLog.getInstance().log(TAG, msg);
    }

    private String typeName(int type) {
        if (type == FLAG_NORMAL_TTS) {
            return "NormalTTS";
        } else if (type == FLAG_ASSISTANT_TTS) {
            return "AssistantTTS";
        } else if (type == FLAG_ASSISTANT_CARD) {
            return "AssistantCard";
        } else {
            return String.valueOf(type);
        }
    }

    private String flagsToString(int type) {
        // Each holder is read from its own bit, and an unset speech bit prints a blank slot, e.g.
        // 1 prints "[ , ,AssistantCard,]".
        boolean normalTTS = (type & FLAG_NORMAL_TTS) == FLAG_NORMAL_TTS;
        boolean assistantTTS = (type & FLAG_ASSISTANT_TTS) == FLAG_ASSISTANT_TTS;
        boolean assistantCard = (type & FLAG_ASSISTANT_CARD) == FLAG_ASSISTANT_CARD;
        String translate = "[";
        translate += normalTTS ? "NormalTTS," : " ,";
        translate += assistantTTS ? "AssistantTTS," : " ,";
        translate += assistantCard ? "AssistantCard," : "";
        translate += "]";
        return translate;
    }

    private boolean hasAssistantFocus(int focusFlags) {
        // True when the card or assistant-speech bit is set; ordinary speech alone does not count.
        return (focusFlags & FLAG_ASSISTANT_CARD) == FLAG_ASSISTANT_CARD ||
                (focusFlags & FLAG_ASSISTANT_TTS) == FLAG_ASSISTANT_TTS;
    }
    /**
     * 焦点请求结果回调，参数为AudioManager.requestAudioFocus的返回值
     */
    public interface ResultCallback {
        void onResult(int result);
    }

    /**
     * 查看源码注释
     * @see AudioFocusRequest
     */
    public interface FocusChangeListener {

        /**
         * 系统焦点变化回调，参数为AudioManager的焦点变化值
         */
        void onFocusChange(int focusType);
    }
}
