package com.didi.sdk.keyreport.userexp.entry;

import java.io.Serializable;

/** A comment posted on a reported event. */
public class ExpPostCommentRequest implements Serializable {
}
