package com.sdk.poibase;

import com.didichuxing.foundation.gson.GsonSerializer;

/** Writes a request's body parameters as one JSON object. */
public class JsonBodySerializer extends GsonSerializer<Object> {
}
