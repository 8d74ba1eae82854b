package com.didi.sdk.keyreport.vote;

import com.didi.sdk.keyreport.verify.MapVerifyListener;

/**
 * Hears the answer to a navigation vote (the verification question the entry asks): the dialog
 * shown, the button tapped, the dialog closed.
 */
public interface VoteCallback extends MapVerifyListener {
}
