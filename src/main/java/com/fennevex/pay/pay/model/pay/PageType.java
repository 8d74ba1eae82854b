package com.fennevex.pay.pay.model.pay;

/** The pay kit's pages another kit may open by number. */
public enum PageType {
    UNKNOW(0),
    VERIFY_PASSWORD(1);

    private final int type;

    PageType(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }
}
