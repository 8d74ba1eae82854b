package com.didi.map.sdk.assistant.state;

/**
 * Where the voice assistant is in one exchange: not running, waiting for its wake word, ready to
 * listen, listening, the recognised text sent, the server's intent being run, its answer being
 * spoken; or held back (in the background, in a call, without the record permission).
 */
public enum State {
    NONE,
    IDLE,
    READYTOLISTEN,
    LISTENING,
    SENTTEXT,
    PROCESSINTENT,
    BROADCASTRESULT,
    BACKGROUND,
    INCALLSTATE,
    PERMISSIONFORBIDDEN
}
