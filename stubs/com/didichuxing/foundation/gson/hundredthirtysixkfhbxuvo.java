/*
 * Stand-in for the RPC client kit (not served by any registry): the kit's Gson serializer under the
 * name its callers import.
 */
package com.didichuxing.foundation.gson;

public class hundredthirtysixkfhbxuvo<T> extends GsonSerializer<T> {
}
