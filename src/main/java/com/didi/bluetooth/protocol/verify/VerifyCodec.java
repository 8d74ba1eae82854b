package com.didi.bluetooth.protocol.verify;

import com.didi.bluetooth.protocol.base.BLECodec;
import com.didi.bluetooth.protocol.base.BaseBLEData;
import com.didi.bluetooth.protocol.base.ByteConverter;

/**
 * The verify messages carry their type alone.
 */
public class VerifyCodec implements BLECodec {

    @Override
    public byte[] encode(BaseBLEData data, String version) {
        return new byte[]{(byte) data.getType()};
    }

    @Override
    public BaseBLEData decode(byte[] rawData, String version) {
        BaseBLEData data = new BaseBLEData();
        data.setType(ByteConverter.byteToInt(rawData[0]));
        return data;
    }
}
