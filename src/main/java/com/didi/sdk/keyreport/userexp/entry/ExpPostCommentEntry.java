package com.didi.sdk.keyreport.userexp.entry;

import java.io.Serializable;

/** The comment server's answer to a comment or a like. */
public class ExpPostCommentEntry implements Serializable {
}
