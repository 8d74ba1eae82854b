/*
 * Stand-in for the RPC client kit (not served by any registry): the kit's Gson deserializer under
 * the name its callers import.
 */
package com.didichuxing.foundation.gson;

import java.lang.reflect.Type;

public class hundredthirtysixqveafzck_2<T> extends GsonDeserializer<T> {
    public hundredthirtysixqveafzck_2(Type type) {
        super(type);
    }
}
