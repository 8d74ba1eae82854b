/*
 * Stand-in for the RPC client kit (not served by any registry): the Gson instance that the kit's
 * serializers share.
 */
package com.didichuxing.foundation.gson;

import com.google.gson.Gson;

public class GsonAdapter {
    public Gson getGson() {
        return GsonSerializer.GSON;
    }
}
