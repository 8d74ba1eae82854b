package com.didi.aoe.core;

/**
 * Running or releasing the model failed.
 */
public class AoeRemoteException extends Exception {
    public AoeRemoteException(String message) {
        super(message);
    }
}
