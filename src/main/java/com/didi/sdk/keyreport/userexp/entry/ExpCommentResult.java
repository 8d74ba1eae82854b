package com.didi.sdk.keyreport.userexp.entry;

import java.io.Serializable;

/** A page of comments on a reported event, as the comment server sends it. */
public class ExpCommentResult implements Serializable {
}
