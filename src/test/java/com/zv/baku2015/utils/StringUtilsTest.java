/*
 * Checks convertDateStringToLocalTime under a GMT+04:00 default zone: 17:00:00 becomes 21:00, so
 * server times are read as GMT, while text already in day-month-year form is returned unchanged.
 */
package com.zv.baku2015.utils;

import org.junit.Test;

import java.util.TimeZone;

import static org.junit.Assert.assertEquals;

public class StringUtilsTest {

    @Test
    public void serverTimesAreShownInTheDevicesZoneAndOtherTextAsItIs() {
        TimeZone zone = TimeZone.getDefault();
        try {
            TimeZone.setDefault(TimeZone.getTimeZone("GMT+04:00"));
            assertEquals("12-06-2015 21:00", StringUtils.convertDateStringToLocalTime("2015-06-12 17:00:00"));
            assertEquals("12-06-2015 23:30", StringUtils.convertDateStringToLocalTime("12-06-2015 23:30"));
        } finally {
            // Restored so later tests in the same JVM keep the machine's zone.
            TimeZone.setDefault(zone);
        }
    }
}
