package com.didi.sdk.business.core.carstatus.api.boom.model;

import java.io.Serializable;
import java.util.List;

/**
 * The order-boom intercept the server sends: the dialog's state (3 a single button that confirms
 * the order), its title (with a %s slot for the count-down), buttons and privilege cards.
 */
public class HookInfoBoom implements Serializable {
    public int state;
    public String orderId;
    public String titleFormat;
    public Long countdownSeconds;
    public String leftButtonText;
    public String rightButtonText;
    public String singleButtonText;
    public List<PrivilegeInfo> privilegeList;

    /** A privilege card: its title, its content ({} marks the highlighted part) and its tags. */
    public static class PrivilegeInfo implements Serializable {
        public String title;
        public String content;
        public List<TagInfo> tags;
    }
}
