package com.didi.safety.onesdk.action;

/**
 * A step a detect page asks of the user while it detects (its kind and the tip shown for it).
 */
public class DetectAction {
    public final int type;
    public final String tip;

    public DetectAction(int type, String tip) {
        this.type = type;
        this.tip = tip;
    }
}
