package com.telvevan.common.tracesdk.net;

import java.util.HashMap;

public class PayloadHolder {

    /**
     * Store the object itself.
     */
    public HashMap<String, Object> objects;

    /**
     * Store the bytes.
     */
    public HashMap<String, byte[]> blobs;

    /**
     * The name.
     */
    public String name;

    /**
     * Constructor.
     */
    public PayloadHolder() {
        // Both maps start empty and never null; name is left null until set.
        this.objects = new HashMap<>();
        this.blobs = new HashMap<>();
    }

}
