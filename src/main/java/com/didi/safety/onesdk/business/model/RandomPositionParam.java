package com.didi.safety.onesdk.business.model;

import java.io.Serializable;

/** A request for a new random detect position after a failed try: the collection's session. */
public class RandomPositionParam implements Serializable {
    public int bizCode;
    public String oneId;
    public String token;
}
