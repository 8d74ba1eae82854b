package com.sdk.address.address;

/** A failure to open one of the address pages, such as a launch with params that can't serve it. */
public class AddressException extends Exception {

    public AddressException(String message) {
        super(message);
    }
}
