package com.didi.sdk.keyreport.userexp.entry;

import java.io.Serializable;

/** A like (or its withdrawal) of a reported event. */
public class ExpGreatRequest implements Serializable {
}
