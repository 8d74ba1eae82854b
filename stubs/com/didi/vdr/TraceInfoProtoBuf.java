// Stand-in for the dead-reckoning kit's generated trace messages (outside code, not served by a registry),
// written as the Wire 1.x runtime's messages so that they serialize to protocol buffers.
package com.didi.vdr;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import java.util.Arrays;
import java.util.List;

public final class TraceInfoProtoBuf {
    private TraceInfoProtoBuf() {
    }

    public static final class GPSTraceInfo extends Message {
        @ProtoField(tag = 1, type = Message.Datatype.DOUBLE)
        public final Double mLon;
        @ProtoField(tag = 2, type = Message.Datatype.DOUBLE)
        public final Double mLat;
        @ProtoField(tag = 3, type = Message.Datatype.DOUBLE)
        public final Double mAltitude;
        @ProtoField(tag = 4, type = Message.Datatype.FLOAT)
        public final Float mAccuracy;
        @ProtoField(tag = 5, type = Message.Datatype.FLOAT)
        public final Float mSpeed;
        @ProtoField(tag = 6, type = Message.Datatype.INT32)
        public final Integer mHasAlmanacNumber;
        @ProtoField(tag = 7, type = Message.Datatype.INT32)
        public final Integer mHasEphemerisNumber;
        @ProtoField(tag = 8, type = Message.Datatype.INT32)
        public final Integer mSatelliteNumber;
        @ProtoField(tag = 9, type = Message.Datatype.INT32)
        public final Integer mUseInFixNumber;
        @ProtoField(tag = 10, type = Message.Datatype.FLOAT)
        public final Float mBearing;
        @ProtoField(tag = 11, type = Message.Datatype.INT64)
        public final Long mTimeStamp;
        @ProtoField(tag = 12, type = Message.Datatype.INT64)
        public final Long mLocalTimeStamp;
        @ProtoField(tag = 13, type = Message.Datatype.FLOAT)
        public final Float hdop;
        @ProtoField(tag = 14, type = Message.Datatype.FLOAT)
        public final Float pdop;
        @ProtoField(tag = 15, type = Message.Datatype.FLOAT)
        public final Float vdop;
        @ProtoField(tag = 16, type = Message.Datatype.FLOAT)
        public final Float snr;
        @ProtoField(tag = 17, type = Message.Datatype.STRING)
        public final String mSatelliteInfos;
        @ProtoField(tag = 18, type = Message.Datatype.STRING)
        public final String mOrderId;
        @ProtoField(tag = 19, label = Message.Label.REPEATED, messageType = NmeaInfo.class)
        public final List<NmeaInfo> mNmeaInfo;
        @ProtoField(tag = 20, type = Message.Datatype.INT32)
        public final Integer mGpsSource;

        private GPSTraceInfo(Builder builder) {
            mLon = builder.mLon;
            mLat = builder.mLat;
            mAltitude = builder.mAltitude;
            mAccuracy = builder.mAccuracy;
            mSpeed = builder.mSpeed;
            mHasAlmanacNumber = builder.mHasAlmanacNumber;
            mHasEphemerisNumber = builder.mHasEphemerisNumber;
            mSatelliteNumber = builder.mSatelliteNumber;
            mUseInFixNumber = builder.mUseInFixNumber;
            mBearing = builder.mBearing;
            mTimeStamp = builder.mTimeStamp;
            mLocalTimeStamp = builder.mLocalTimeStamp;
            hdop = builder.hdop;
            pdop = builder.pdop;
            vdop = builder.vdop;
            snr = builder.snr;
            mSatelliteInfos = builder.mSatelliteInfos;
            mOrderId = builder.mOrderId;
            mNmeaInfo = immutableCopyOf(builder.mNmeaInfo);
            mGpsSource = builder.mGpsSource;
            setBuilder(builder);
        }

        @Override
        public boolean equals(Object other) {
            return other instanceof GPSTraceInfo && Arrays.equals(toByteArray(), ((GPSTraceInfo) other).toByteArray());
        }

        @Override
        public int hashCode() {
            return Arrays.hashCode(toByteArray());
        }

        public static final class Builder extends Message.Builder<GPSTraceInfo> {
            public Double mLon;
            public Double mLat;
            public Double mAltitude;
            public Float mAccuracy;
            public Float mSpeed;
            public Integer mHasAlmanacNumber;
            public Integer mHasEphemerisNumber;
            public Integer mSatelliteNumber;
            public Integer mUseInFixNumber;
            public Float mBearing;
            public Long mTimeStamp;
            public Long mLocalTimeStamp;
            public Float hdop;
            public Float pdop;
            public Float vdop;
            public Float snr;
            public String mSatelliteInfos;
            public String mOrderId;
            public List<NmeaInfo> mNmeaInfo;
            public Integer mGpsSource;

            public Builder mLon(Double mLon) {
                this.mLon = mLon;
                return this;
            }

            public Builder mLat(Double mLat) {
                this.mLat = mLat;
                return this;
            }

            public Builder mAltitude(Double mAltitude) {
                this.mAltitude = mAltitude;
                return this;
            }

            public Builder mAccuracy(Float mAccuracy) {
                this.mAccuracy = mAccuracy;
                return this;
            }

            public Builder mSpeed(Float mSpeed) {
                this.mSpeed = mSpeed;
                return this;
            }

            public Builder mHasAlmanacNumber(Integer mHasAlmanacNumber) {
                this.mHasAlmanacNumber = mHasAlmanacNumber;
                return this;
            }

            public Builder mHasEphemerisNumber(Integer mHasEphemerisNumber) {
                this.mHasEphemerisNumber = mHasEphemerisNumber;
                return this;
            }

            public Builder mSatelliteNumber(Integer mSatelliteNumber) {
                this.mSatelliteNumber = mSatelliteNumber;
                return this;
            }

            public Builder mUseInFixNumber(Integer mUseInFixNumber) {
                this.mUseInFixNumber = mUseInFixNumber;
                return this;
            }

            public Builder mBearing(Float mBearing) {
                this.mBearing = mBearing;
                return this;
            }

            public Builder mTimeStamp(Long mTimeStamp) {
                this.mTimeStamp = mTimeStamp;
                return this;
            }

            public Builder mLocalTimeStamp(Long mLocalTimeStamp) {
                this.mLocalTimeStamp = mLocalTimeStamp;
                return this;
            }

            public Builder hdop(Float hdop) {
                this.hdop = hdop;
                return this;
            }

            public Builder pdop(Float pdop) {
                this.pdop = pdop;
                return this;
            }

            public Builder vdop(Float vdop) {
                this.vdop = vdop;
                return this;
            }

            public Builder snr(Float snr) {
                this.snr = snr;
                return this;
            }

            public Builder mSatelliteInfos(String mSatelliteInfos) {
                this.mSatelliteInfos = mSatelliteInfos;
                return this;
            }

            public Builder mOrderId(String mOrderId) {
                this.mOrderId = mOrderId;
                return this;
            }

            public Builder mNmeaInfo(List<NmeaInfo> mNmeaInfo) {
                this.mNmeaInfo = checkForNulls(mNmeaInfo);
                return this;
            }

            public Builder mGpsSource(Integer mGpsSource) {
                this.mGpsSource = mGpsSource;
                return this;
            }

            @Override
            public GPSTraceInfo build() {
                return new GPSTraceInfo(this);
            }
        }
    }

    public static final class NmeaInfo extends Message {
        @ProtoField(tag = 1, type = Message.Datatype.INT64)
        public final Long mTimeStamp;
        @ProtoField(tag = 2, type = Message.Datatype.STRING)
        public final String mNmea;

        private NmeaInfo(Builder builder) {
            mTimeStamp = builder.mTimeStamp;
            mNmea = builder.mNmea;
            setBuilder(builder);
        }

        @Override
        public boolean equals(Object other) {
            return other instanceof NmeaInfo && Arrays.equals(toByteArray(), ((NmeaInfo) other).toByteArray());
        }

        @Override
        public int hashCode() {
            return Arrays.hashCode(toByteArray());
        }

        public static final class Builder extends Message.Builder<NmeaInfo> {
            public Long mTimeStamp;
            public String mNmea;

            public Builder mTimeStamp(Long mTimeStamp) {
                this.mTimeStamp = mTimeStamp;
                return this;
            }

            public Builder mNmea(String mNmea) {
                this.mNmea = mNmea;
                return this;
            }

            @Override
            public NmeaInfo build() {
                return new NmeaInfo(this);
            }
        }
    }

    public static final class SensorDataInfo extends Message {
        @ProtoField(tag = 1, type = Message.Datatype.INT64)
        public final Long mTimeStamp;
        @ProtoField(tag = 2, label = Message.Label.REPEATED, messageType = SensorData.class)
        public final List<SensorData> mSensorDataList;

        private SensorDataInfo(Builder builder) {
            mTimeStamp = builder.mTimeStamp;
            mSensorDataList = immutableCopyOf(builder.mSensorDataList);
            setBuilder(builder);
        }

        @Override
        public boolean equals(Object other) {
            return other instanceof SensorDataInfo && Arrays.equals(toByteArray(), ((SensorDataInfo) other).toByteArray());
        }

        @Override
        public int hashCode() {
            return Arrays.hashCode(toByteArray());
        }

        public static final class SensorData extends Message {
            @ProtoField(tag = 1, type = Message.Datatype.INT32)
            public final Integer mSensorType;
            @ProtoField(tag = 2, type = Message.Datatype.FLOAT)
            public final Float mXaxis;
            @ProtoField(tag = 3, type = Message.Datatype.FLOAT)
            public final Float mYaxis;
            @ProtoField(tag = 4, type = Message.Datatype.FLOAT)
            public final Float mZaxis;
            @ProtoField(tag = 5, type = Message.Datatype.INT32)
            public final Integer mTimeDt;

            private SensorData(Builder builder) {
                mSensorType = builder.mSensorType;
                mXaxis = builder.mXaxis;
                mYaxis = builder.mYaxis;
                mZaxis = builder.mZaxis;
                mTimeDt = builder.mTimeDt;
                setBuilder(builder);
            }

            @Override
            public boolean equals(Object other) {
                return other instanceof SensorData && Arrays.equals(toByteArray(), ((SensorData) other).toByteArray());
            }

            @Override
            public int hashCode() {
                return Arrays.hashCode(toByteArray());
            }

            public static final class Builder extends Message.Builder<SensorData> {
                public Integer mSensorType;
                public Float mXaxis;
                public Float mYaxis;
                public Float mZaxis;
                public Integer mTimeDt;

                public Builder mSensorType(Integer mSensorType) {
                    this.mSensorType = mSensorType;
                    return this;
                }

                public Builder mXaxis(Float mXaxis) {
                    this.mXaxis = mXaxis;
                    return this;
                }

                public Builder mYaxis(Float mYaxis) {
                    this.mYaxis = mYaxis;
                    return this;
                }

                public Builder mZaxis(Float mZaxis) {
                    this.mZaxis = mZaxis;
                    return this;
                }

                public Builder mTimeDt(Integer mTimeDt) {
                    this.mTimeDt = mTimeDt;
                    return this;
                }

                @Override
                public SensorData build() {
                    return new SensorData(this);
                }
            }
        }

        public static final class Builder extends Message.Builder<SensorDataInfo> {
            public Long mTimeStamp;
            public List<SensorData> mSensorDataList;

            public Builder mTimeStamp(Long mTimeStamp) {
                this.mTimeStamp = mTimeStamp;
                return this;
            }

            public Builder mSensorDataList(List<SensorData> mSensorDataList) {
                this.mSensorDataList = checkForNulls(mSensorDataList);
                return this;
            }

            @Override
            public SensorDataInfo build() {
                return new SensorDataInfo(this);
            }
        }
    }

    public static final class SlopeDataInfo extends Message {
        @ProtoField(tag = 1, type = Message.Datatype.INT64)
        public final Long mTimeStamp;
        @ProtoField(tag = 2, type = Message.Datatype.INT32)
        public final Integer mSlopeStatus;

        private SlopeDataInfo(Builder builder) {
            mTimeStamp = builder.mTimeStamp;
            mSlopeStatus = builder.mSlopeStatus;
            setBuilder(builder);
        }

        @Override
        public boolean equals(Object other) {
            return other instanceof SlopeDataInfo && Arrays.equals(toByteArray(), ((SlopeDataInfo) other).toByteArray());
        }

        @Override
        public int hashCode() {
            return Arrays.hashCode(toByteArray());
        }

        public static final class Builder extends Message.Builder<SlopeDataInfo> {
            public Long mTimeStamp;
            public Integer mSlopeStatus;

            public Builder mTimeStamp(Long mTimeStamp) {
                this.mTimeStamp = mTimeStamp;
                return this;
            }

            public Builder mSlopeStatus(Integer mSlopeStatus) {
                this.mSlopeStatus = mSlopeStatus;
                return this;
            }

            @Override
            public SlopeDataInfo build() {
                return new SlopeDataInfo(this);
            }
        }
    }

    public static final class TunnelDataInfo extends Message {
        @ProtoField(tag = 1, type = Message.Datatype.INT64)
        public final Long mTimeStamp;
        @ProtoField(tag = 2, type = Message.Datatype.INT32)
        public final Integer mTunnelFlag;

        private TunnelDataInfo(Builder builder) {
            mTimeStamp = builder.mTimeStamp;
            mTunnelFlag = builder.mTunnelFlag;
            setBuilder(builder);
        }

        @Override
        public boolean equals(Object other) {
            return other instanceof TunnelDataInfo && Arrays.equals(toByteArray(), ((TunnelDataInfo) other).toByteArray());
        }

        @Override
        public int hashCode() {
            return Arrays.hashCode(toByteArray());
        }

        public static final class Builder extends Message.Builder<TunnelDataInfo> {
            public Long mTimeStamp;
            public Integer mTunnelFlag;

            public Builder mTimeStamp(Long mTimeStamp) {
                this.mTimeStamp = mTimeStamp;
                return this;
            }

            public Builder mTunnelFlag(Integer mTunnelFlag) {
                this.mTunnelFlag = mTunnelFlag;
                return this;
            }

            @Override
            public TunnelDataInfo build() {
                return new TunnelDataInfo(this);
            }
        }
    }
}
