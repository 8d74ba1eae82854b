/*
 * Plays raw 16 kHz mono 16-bit PCM through one streaming AudioTrack, built in the constructor for
 * the given stream type. Callers feed bytes through write. onStart maps to play, onStop to pause
 * and onHalt to stop, and each acts only once the track has reached the initialized state.
 * Position callbacks from the track are passed on to positionListener when it is set.
 */
package com.didi.speechsynthesizer.hundredthirtysixkfhbxuvo;

import android.media.AudioFormat;
import android.media.AudioTrack;
import android.util.Log;

import com.didi.speechsynthesizer.publicutility.SpeechLogger;

public class AudioTrackPlayer implements PlayerControl {
    /**
     * Floor for the buffer size; the platform minimum replaces it only when that minimum is
     * larger.
     */
    private final int minBufferBytes = 6240;  //默认音频数据Buffer大小（bytes）
    private final int sampleRate = 16000;
    private final int channelConfig = AudioFormat.CHANNEL_OUT_MONO;
    private final int audioFormat = AudioFormat.ENCODING_PCM_16BIT;
    private AudioTrack audioTrack;
    private int bufferSize;
    private AudioTrack.OnPlaybackPositionUpdateListener positionListener;

    public AudioTrackPlayer(int streamType) {
        initTrack(streamType);
    }

    @SuppressWarnings("deprecation")
    private void initTrack(int streamType) {
        Log.d("AudioTrackManager", "   streamType : " + streamType);
        bufferSize = AudioTrack.getMinBufferSize(sampleRate, channelConfig, audioFormat);
        SpeechLogger.logD("min buffer size = " + bufferSize);
        // Takes the larger of the floor and the platform minimum, so a negative error code from
        // getMinBufferSize also falls back to 6240. The value is then doubled: a minimum of 1280
        // gives 6240, then 12480 bytes, about 390 ms at 32000 bytes per second.
        bufferSize = minBufferBytes >= bufferSize ? minBufferBytes : bufferSize;
        SpeechLogger.logV("buffer size = " + bufferSize);
        bufferSize = 2*bufferSize;
        audioTrack = new AudioTrack(streamType, sampleRate, channelConfig, audioFormat, bufferSize, AudioTrack.MODE_STREAM);
        audioTrack.setPlaybackPositionUpdateListener(new AudioTrack.OnPlaybackPositionUpdateListener() {
            @Override
            public void onPeriodicNotification(AudioTrack audioTrack) {
                if (positionListener != null) {
                    positionListener.onPeriodicNotification(audioTrack);
                }
            }

            @Override
            public void onMarkerReached(AudioTrack audioTrack) {
                if (positionListener != null) {
                    positionListener.onMarkerReached(audioTrack);
                }
            }
        });
    }

    @Override
    public void onStart() {
        // The play-state check makes a second onStart while already playing do nothing.
        if (null != audioTrack && audioTrack.getState() == AudioTrack.STATE_INITIALIZED && audioTrack.getPlayState() != AudioTrack.PLAYSTATE_PLAYING) {
            audioTrack.play();
            SpeechLogger.logD(" mAudioTrack.play()---");
        }
    }

    @Override
    public void onHalt() {
        if (audioTrack != null && audioTrack.getState() == AudioTrack.STATE_INITIALIZED) {
            audioTrack.stop();
        }
    }

    @Override
    public void onStop() {
        if (audioTrack != null && audioTrack.getState() == AudioTrack.STATE_INITIALIZED) {
            audioTrack.pause();
        }
    }

    /**
     * Returns the AudioTrack write result, or 0 when there is no track or the write throws, so a 0
     * covers both cases.
     */
    public synchronized int write(byte[] audioData) {
        try {
            if (audioTrack != null) {
                return audioTrack.write(audioData, 0, audioData.length);
            }
        } catch (Exception e) {
        }
        return 0;
    }



}
