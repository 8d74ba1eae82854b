/*
 * Stand-in for the maker's push kit: the push channels, each with the name that prefixes its messages.
 */
package com.didi.sdk.push.manager;

public enum DPushType {
    TENCENT_PUSH("tencent"),
    XIAOMI_PUSH("xiaomi"),
    HUAWEI_PUSH("huawei"),
    OPPO_PUSH("oppo"),
    VIVO_PUSH("vivo"),
    HONOR_PUSH("honor");

    private final String name;

    DPushType(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
