package com.didi.sdk.map.mappoiselect.callback;

/** The page's callback for the recommended departure markers; no file calls a member of it. */
public interface MarkerCallback {
}
