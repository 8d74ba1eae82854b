package com.didi.security.diaudio;

/** The audio check's phase: the face is sought, then the recording is ready, runs, and is done. */
public enum AUDIO_PROCESS {
    FACE_DETECT,
    PRE_AUDIO,
    AUDIO,
    AFT_AUDIO
}
