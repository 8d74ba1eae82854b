/*
 * Two onVote overloads report a call id with either a string result or an EventVoteDetail.
 */
package com.didi.sdk.keyreport.vote;

import com.didi.sdk.keyreport.unity.fromserver.EventVoteDetail;

public interface VoteListener {
    void onVote(String callId, String result);
    void onVote(String callId, EventVoteDetail result);
}
