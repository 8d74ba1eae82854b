/*
 * The push kit: the payload types of app push
 * messages (numbers are this project's own).
 */
package com.didi.sdk.foundation.protobuf;

import com.squareup.wire.ProtoEnum;

public enum PushMessageType implements ProtoEnum {
    kPushMessageTypeCommonMsgReq(1),
    kPushMessageTypeDriverMsgPayReq(2),
    kPushMessageTypeDriverNewOrderComingReq(3),
    kPushMessageTypeDriverOrderCancelledReq(4),
    kPushMessageTypeIM(5),
    kPushMessageTypeMapNotifyDriverMsg(6),
    kPushMessageTypeOrderRealtimeFeeReqV2(7),
    kPushMessageTypeOspreyOrderStriveFailReq(8),
    kPushMessageTypeOspreyOrderStriveSuccReq(9),
    kPushMessageTypeOspreyOrderStrivedReq(10),
    kPushMessageTypeSecurityCommonClientCheckReq(11),
    kPushMessageTypeTravelRealtimeFeeReqV2(12),
    kPushMessageTypeUnifyReq(13),
    kPushMessageTypeMarketingMsgReq(14);

    private final int value;

    PushMessageType(int value) {
        this.value = value;
    }

    @Override
    public int getValue() {
        return value;
    }
}
