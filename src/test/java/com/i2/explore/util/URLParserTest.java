/*
 * Checks that URLParser splits a URL into protocol, host and port strings.
 */
package com.i2.explore.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;

public class URLParserTest {
    @Test
    public void splitsProtocolHostAndPortAndAMissingPortStaysNull() {
        URLParser up = new URLParser("iiop://catalog.example:3700");
        assertEquals("iiop", up.getProtocol());
        assertEquals("catalog.example", up.getHost());
        assertEquals("3700", up.getPort());
        up = new URLParser("iiop://localhost");
        assertEquals("localhost", up.getHost());
        // With no port in the URL, getPort returns null rather than an empty string.
        assertNull(up.getPort());
    }
}
