package com.didichuxing.tracklib.checker;

/**
 * The track kit: a detector fed with samples of the message types it accepts.
 */
public interface Checker<T> {
    int getMsgTypes();

    int getCategory();

    void onReset();

    void setController(CheckerController controller);

    boolean isEnabled();

    boolean accept(int msgType);

    void release();

    void onData(T data);
}
