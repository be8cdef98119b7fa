/*
 * Checks that ISODate gives the current date and time with seconds and a signed hours:minutes
 * offset from UTC.
 */
package com.i2.explore.jaguar.common.text;

import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class ISODateTest {
    @Test
    public void givesDateTimeAndOffset() {
        String date = ISODate.getISODateWithSeconds();
        // The pattern requires a four-digit year, T as the separator, and a sign before the
        // offset.
        assertTrue(date, date.matches("\\d{4}-\\d\\d-\\d\\dT\\d\\d:\\d\\d:\\d\\d[+-]\\d\\d:\\d\\d"));
    }
}
