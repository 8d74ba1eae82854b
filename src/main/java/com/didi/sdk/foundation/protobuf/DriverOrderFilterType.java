/*
 * The push kit: why the app did not show a broadcast order (NewOrder: it did).
 */
package com.didi.sdk.foundation.protobuf;

import com.squareup.wire.ProtoEnum;

public enum DriverOrderFilterType implements ProtoEnum {
    DriverOrderFilterType_NewOrder(0),
    DriverOrderFilterType_Offline(1),
    DriverOrderFilterType_OnSettingMode(2),
    DriverOrderFilterType_OnCalling(3),
    DriverOrderFilterType_OnOrderShowing(4),
    DriverOrderFilterType_ViewCanNotShowOrder(5),
    DriverOrderFilterType_IsServerCanNotShowOrder(6),
    DriverOrderFilterType_AssignOtherStrived(7);

    private final int value;

    DriverOrderFilterType(int value) {
        this.value = value;
    }

    @Override
    public int getValue() {
        return value;
    }
}
