package com.didi.sdk.keyreport.detail;

import com.didi.sdk.keyreport.unity.fromserver.EventVoteDetail;

/** Hears the vote server's answer for the votes on a reported event, or that it failed. */
public interface VoteDetailCallback {
    void onSuccess(EventVoteDetail detail);

    void onFail(String message);
}
