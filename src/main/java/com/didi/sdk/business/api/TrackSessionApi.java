// The business kit's tracking session contract: the session type that the mode settings hand out
// (no file calls a member of it).
package com.didi.sdk.business.api;

public interface TrackSessionApi {

    /** One tracking session. */
    interface Session {
    }
}
