/*
 * Stand-in for the RPC client kit (not served by any registry): the Gson kit's JSON body under the
 * name some services name as their serializer; RpcServiceFactory sends such a body as JSON.
 */
package com.didichuxing.foundation.gson;

public class GsonResponse extends GsonSerializer {
}
