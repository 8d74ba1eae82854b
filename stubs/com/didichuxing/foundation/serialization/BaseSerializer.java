/*
 * Stand-in for the RPC client kit (not served by any registry): the base of the kit's request body
 * serializers.
 */
package com.didichuxing.foundation.serialization;

import java.io.IOException;
import java.io.InputStream;

public abstract class BaseSerializer<T> {
    /** The request body written from the value. */
    public abstract InputStream serialize(T value) throws IOException;
}
