package com.didi.map.sdk.assistant.nav;

import java.io.Serializable;

/** How the run of an action went: status 0 done, 1 already so, 2 failed. */
public class ActionExecResult implements Serializable {
    public int exeStatus;
}
