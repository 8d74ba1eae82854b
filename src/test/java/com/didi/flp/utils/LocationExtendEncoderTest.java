package com.didi.flp.utils;

import static org.junit.Assert.assertEquals;

import com.didi.flp.data_structure.InternalLocation;

import java.util.Locale;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LocationExtendEncoderTest {

    /** On a device whose language writes decimals with a comma, the line still has one field per value. */
    @Test
    public void describedLocationKeepsItsFieldsUnderACommaDecimalLocale() {
        InternalLocation loc = new InternalLocation();
        loc.longitude = 116.40739;
        loc.latitude = 39.90421;
        loc.speed = 3.5f;
        loc.bearing = 90f;
        loc.timestamp = 1600000000000L;
        loc.accuracy = 5f;
        Locale before = Locale.getDefault();
        Locale.setDefault(Locale.GERMANY);
        try {
            assertEquals("116.40739,39.90421,3.50,90.00,1600000000000,5.00,true",
                    LocationExtendEncoder.describeLocation(loc, "gps", true));
        } finally {
            Locale.setDefault(before);
        }
    }
}
