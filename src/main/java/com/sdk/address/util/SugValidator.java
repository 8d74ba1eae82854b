package com.sdk.address.util;

import com.sdk.poibase.model.recsug.RpcRecSug;

/**
 * Whether a search answer has results to list.
 */
public final class SugValidator {

    private SugValidator() {
    }

    /** No answer, an answer with an error, or one without results. */
    public static boolean isInvalidSug(RpcRecSug rpcRecSug) {
        return rpcRecSug == null || rpcRecSug.errno != 0
                || rpcRecSug.result == null || rpcRecSug.result.isEmpty();
    }
}
