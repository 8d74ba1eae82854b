package com.didi.bluetooth.protocol.gps;

import com.didi.bluetooth.protocol.base.BLECodec;
import com.didi.bluetooth.protocol.base.BaseBLEData;

import java.nio.ByteBuffer;

/**
 * LocationInfo as type byte, longitude, latitude, accuracy, source, bearing, speed, altitude and
 * the two timestamps, big-endian.
 */
public class GpsCodec implements BLECodec {

    @Override
    public byte[] encode(BaseBLEData data, String version) {
        LocationInfo info = (LocationInfo) data;
        ByteBuffer buffer = ByteBuffer.allocate(1 + 4 * 6 + 1 + 8 * 2);
        buffer.put((byte) info.getType());
        buffer.putFloat(info.getLongitude()).putFloat(info.getLatitude()).putFloat(info.getAccuracy());
        buffer.put(info.getSource());
        buffer.putFloat(info.getBearing()).putFloat(info.getSpeed()).putFloat(info.getAltitude());
        buffer.putLong(info.getLocTimestamp()).putLong(info.getMobileTimestamp());
        return buffer.array();
    }

    @Override
    public BaseBLEData decode(byte[] rawData, String version) {
        ByteBuffer buffer = ByteBuffer.wrap(rawData);
        LocationInfo info = new LocationInfo();
        info.setType(buffer.get() & 0xff);
        info.setLongitude(buffer.getFloat());
        info.setLatitude(buffer.getFloat());
        info.setAccuracy(buffer.getFloat());
        info.setSource(buffer.get());
        info.setBearing(buffer.getFloat());
        info.setSpeed(buffer.getFloat());
        info.setAltitude(buffer.getFloat());
        info.setLocTimestamp(buffer.getLong());
        info.setMobileTimestamp(buffer.getLong());
        return info;
    }
}
