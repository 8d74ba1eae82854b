package com.didi.bluetooth.protocol.segment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.didi.bluetooth.protocol.base.BaseBLEData;
import com.didi.bluetooth.protocol.gps.LocationInfo;
import com.didi.bluetooth.protocol.gps.LocationMMInfo;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BleDataCodecTest {

    @Test
    public void locationGoesOutInSegmentsAndComesBackWhenTheLastArrives() {
        LocationInfo fix = new LocationInfo();
        fix.setType(2);
        fix.setLongitude(116.3f);
        fix.setLatitude(39.9f);
        fix.setSource((byte) 3);
        fix.setSpeed(12.5f);
        fix.setLocTimestamp(1700000000000L);

        List<byte[]> segments = BleDataCodec.encode(fix, "1");
        assertTrue(segments.size() > 1);
        BaseBLEData decoded = null;
        for (int i = segments.size() - 1; i >= 0; i--) {
            assertNull(decoded);
            decoded = BleDataCodec.decode(segments.get(i), "1");
        }
        LocationInfo back = (LocationInfo) decoded;
        assertEquals(116.3f, back.getLongitude(), 0f);
        assertEquals(39.9f, back.getLatitude(), 0f);
        assertEquals(3, back.getSource());
        assertEquals(12.5f, back.getSpeed(), 0f);
        assertEquals(1700000000000L, back.getLocTimestamp());
    }

    @Test
    public void segmentWithBrokenChecksumLosesTheMessage() {
        LocationMMInfo matched = new LocationMMInfo();
        matched.setType(3);
        matched.setLinkId(42L);
        List<byte[]> segments = BleDataCodec.encode(matched, "1");
        byte[] last = segments.get(segments.size() - 1);
        last[last.length - 1]++;
        BaseBLEData decoded = null;
        for (byte[] segment : segments) {
            decoded = BleDataCodec.decode(segment, "1");
        }
        assertNull(decoded);
    }

    @Test
    public void segmentDeliveredTwiceStillGivesTheMessage() {
        LocationMMInfo matched = new LocationMMInfo();
        matched.setType(3);
        matched.setLinkId(42L);
        List<byte[]> segments = BleDataCodec.encode(matched, "1");
        BaseBLEData decoded = BleDataCodec.decode(segments.get(0), "1");
        for (byte[] segment : segments) {
            assertNull(decoded);
            decoded = BleDataCodec.decode(segment, "1");
        }
        assertEquals(42L, ((LocationMMInfo) decoded).getLinkId());
    }
}
