/*
 * The push kit: the real-time fee message of an order (Wire 1.x).
 */
package com.didi.sdk.foundation.protobuf;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import static com.squareup.wire.Message.Datatype.*;

public final class OrderRealtimeFeeReqV2 extends Message {
    private static final long serialVersionUID = 0L;

    public static final String DEFAULT_OID = "";
    public static final Integer DEFAULT_TIMESTAMP = 0;
    public static final String DEFAULT_PLUTUS_DATA = "";
    public static final String DEFAULT_TOTAL_FEE = "";

    @ProtoField(tag = 1, type = STRING)
    public final String oid;

    @ProtoField(tag = 2, type = INT32)
    public final Integer timestamp;

    @ProtoField(tag = 3, type = STRING)
    public final String plutus_data;

    @ProtoField(tag = 4, type = STRING)
    public final String total_fee;

    public OrderRealtimeFeeReqV2(String oid, Integer timestamp, String plutus_data, String total_fee) {
        this.oid = oid;
        this.timestamp = timestamp;
        this.plutus_data = plutus_data;
        this.total_fee = total_fee;
    }

    private OrderRealtimeFeeReqV2(Builder builder) {
        this(builder.oid, builder.timestamp, builder.plutus_data, builder.total_fee);
        setBuilder(builder);
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if (!(other instanceof OrderRealtimeFeeReqV2)) {
            return false;
        }
        OrderRealtimeFeeReqV2 o = (OrderRealtimeFeeReqV2) other;
        return equals(oid, o.oid) && equals(timestamp, o.timestamp) && equals(plutus_data, o.plutus_data) && equals(total_fee, o.total_fee);
    }

    @Override
    public int hashCode() {
        int result = hashCode;
        if (result == 0) {
            result = oid != null ? oid.hashCode() : 0;
            result = result * 37 + (timestamp != null ? timestamp.hashCode() : 0);
            result = result * 37 + (plutus_data != null ? plutus_data.hashCode() : 0);
            result = result * 37 + (total_fee != null ? total_fee.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    public static final class Builder extends Message.Builder<OrderRealtimeFeeReqV2> {
        public String oid;
        public Integer timestamp;
        public String plutus_data;
        public String total_fee;

        public Builder() {
        }

        public Builder(OrderRealtimeFeeReqV2 message) {
            super(message);
            if (message == null) {
                return;
            }
            this.oid = message.oid;
            this.timestamp = message.timestamp;
            this.plutus_data = message.plutus_data;
            this.total_fee = message.total_fee;
        }

        public Builder oid(String oid) {
            this.oid = oid;
            return this;
        }

        public Builder timestamp(Integer timestamp) {
            this.timestamp = timestamp;
            return this;
        }

        public Builder plutus_data(String plutus_data) {
            this.plutus_data = plutus_data;
            return this;
        }

        public Builder total_fee(String total_fee) {
            this.total_fee = total_fee;
            return this;
        }

        @Override
        public OrderRealtimeFeeReqV2 build() {
            return new OrderRealtimeFeeReqV2(this);
        }
    }
}
