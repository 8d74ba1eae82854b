package com.didi.aoe.core;

/**
 * A business step (pre- or post-processing, settings) failed.
 */
public class AoeException extends Exception {
    public AoeException(String message) {
        super(message);
    }
}
