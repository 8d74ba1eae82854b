package com.didi.map.sdk.proto.driver;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import static com.squareup.wire.Message.Datatype.INT64;
import static com.squareup.wire.Message.Datatype.STRING;

/** The driver status protocol (Wire 1.x): the driver and the order the status is reported for; tags are this project's own. */
public final class DriverStatus extends Message {
    private static final long serialVersionUID = 0L;

    @ProtoField(tag = 1, type = INT64)
    public final Long driverID;

    @ProtoField(tag = 2, type = STRING)
    public final String orderID;

    private DriverStatus(Builder builder) {
        this.driverID = builder.driverID;
        this.orderID = builder.orderID;
        setBuilder(builder);
    }

    public static final class Builder extends Message.Builder<DriverStatus> {
        public Long driverID;
        public String orderID;

        public Builder() {
        }

        public Builder driverID(Long driverID) {
            this.driverID = driverID;
            return this;
        }

        public Builder orderID(String orderID) {
            this.orderID = orderID;
            return this;
        }

        @Override
        public DriverStatus build() {
            return new DriverStatus(this);
        }
    }
}
