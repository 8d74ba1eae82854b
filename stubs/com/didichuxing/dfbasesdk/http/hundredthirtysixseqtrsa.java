/*
 * Stand-in for the verification SDKs' base kit (not served by any registry): its JSON body serializer
 * under the name its callers import; RpcServiceFactory sends the body as JSON with Gson.
 */
package com.didichuxing.dfbasesdk.http;

import com.didichuxing.foundation.gson.GsonSerializer;

public class hundredthirtysixseqtrsa<T> extends GsonSerializer<T> {
}
