package com.didi.sdk.business.core.broadorder.api.model;

/** What a filter reports of an order it dropped: its code, type and priority. */
public class FilterAction {

    private int code;
    private int type;
    private int priority;

    /** The action is its own builder: each setter gives it back. */
    public FilterAction getBuilder() {
        return this;
    }

    public FilterAction setCode(int code) {
        this.code = code;
        return this;
    }

    public FilterAction setType(int type) {
        this.type = type;
        return this;
    }

    public FilterAction setPriority(int priority) {
        this.priority = priority;
        return this;
    }

    public int getCode() {
        return code;
    }

    public int getType() {
        return type;
    }

    public int getPriority() {
        return priority;
    }
}
