package com.didi.sdk.keyreport.userexp.entry;

import java.io.Serializable;

/** A comment page's settings, as the comment server sends them. */
public class ExpCommentConfig implements Serializable {
}
