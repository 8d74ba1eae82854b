package com.didi.bluetooth.protocol.gps;

import com.didi.bluetooth.protocol.base.BLECodec;
import com.didi.bluetooth.protocol.base.BaseBLEData;

import java.nio.ByteBuffer;

/**
 * LocationMMInfo as type byte, location time, link id and projected longitude and latitude, big-endian.
 */
public class GpsExtCodec implements BLECodec {

    @Override
    public byte[] encode(BaseBLEData data, String version) {
        LocationMMInfo info = (LocationMMInfo) data;
        ByteBuffer buffer = ByteBuffer.allocate(1 + 8 * 2 + 4 * 2);
        buffer.put((byte) info.getType());
        buffer.putLong(info.getLocTimestamp()).putLong(info.getLinkId());
        buffer.putInt(info.getProjLongitude()).putInt(info.getProjLatitude());
        return buffer.array();
    }

    @Override
    public BaseBLEData decode(byte[] rawData, String version) {
        ByteBuffer buffer = ByteBuffer.wrap(rawData);
        LocationMMInfo info = new LocationMMInfo();
        info.setType(buffer.get() & 0xff);
        info.setLocTimestamp(buffer.getLong());
        info.setLinkId(buffer.getLong());
        info.setProjLongitude(buffer.getInt());
        info.setProjLatitude(buffer.getInt());
        return info;
    }
}
