/*
 * Declares an empty final class whose private constructor blocks instantiation.
 */
package com.didi.sdk.foundation.drn.api;

public final class DrnApi {
    private DrnApi() {}
}
