package com.didichuxing.dfbasesdk.data;

import java.io.Serializable;

/** The result of a call whose answer carries nothing past its code and message. */
public class ResultNothing implements Serializable {
}
