package com.didi.sdk.keyreport.unity.fromserver;

import java.io.Serializable;

/** The votes on a reported event, as the vote server sends them. */
public class EventVoteDetail implements Serializable {
}
