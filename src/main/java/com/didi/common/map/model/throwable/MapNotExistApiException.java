package com.didi.common.map.model.throwable;

/**
 * The map kit's exception: thrown when a call reaches a map engine that lacks the API.
 */
public class MapNotExistApiException extends Exception {

    public MapNotExistApiException(String message) {
        super(message);
    }
}
