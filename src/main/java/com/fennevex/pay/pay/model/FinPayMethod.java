package com.fennevex.pay.pay.model;

import java.io.Serializable;

/** A way to pay in the pay info: its name, detail type, and "1" when chosen / not usable. */
public class FinPayMethod implements Serializable {
    public String name;
    public String detail_type;
    public String selected;
    public String disabled;

    public boolean isSelected() {
        return "1".equals(selected);
    }

    public boolean isDisabled() {
        return "1".equals(disabled);
    }

    public boolean isUsable() {
        return !isDisabled();
    }
}
