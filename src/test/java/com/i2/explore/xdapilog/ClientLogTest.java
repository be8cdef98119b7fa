/*
 * Checks that the client log writes where LogOptions point: one debug file at level 1, an extra
 * named channel, and a timed debug entry tagged with its session and followed by its object dump.
 * Logger keeps static state, so setLogOptions comes before open, and both files are read back only
 * after close.
 */
package com.i2.explore.xdapilog;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;
import org.junit.Test;

public class ClientLogTest {
    @Test
    public void writesTheEntryWhereTheLogOptionsSay() throws Exception {
        File log = File.createTempFile("client", ".log");
        log.deleteOnExit();
        LogOptions lo = new LogOptions();
        lo.setPath(log.getPath());
        lo.setSingleFile(true);
        lo.setDebugMode(true);
        lo.setDebugLevel1(true);
        Logger.setLogOptions(lo);
        assertTrue(Logger.open());
        // a channel whose file can't be opened is reported, and the logged one is written
        assertFalse(Logger.setChannel("parts", new File(log.getPath(), "parts.log").getPath()));
        assertFalse(new Logger.LogHelper().setChannel("parts", new File(log.getPath(), "parts.log").getPath()));
        assertTrue(Logger.setChannel("audit", log.getPath() + ".audit"));
        Logger.logToChannel(Logger.ERROR, "audit entry", "audit");
        ClientLogOptions options = new ClientLogOptions();
        options.setObjectDump(true);
        // The message comes from a supplier lambda, and with object dump on, its text must appear
        // in the file.
        ClientLog.debug(ClientLog.getCurrentTime(), "ClassCacheImp.getRoot", null,
            () -> "root class dump", options, "conn7");
        Logger.close();
        String text = new String(Files.readAllBytes(log.toPath()));
        // The header has the session id, the level and the method name, each set off by brackets
        // or colons, followed by the elapsed time after "took".
        assertTrue(text, text.contains("[Session#conn7]:[DEBUGLEVEL1]:ClassCacheImp.getRoot:took "));
        assertTrue(text, text.contains("root class dump"));
        File audit = new File(log.getPath() + ".audit");
        audit.deleteOnExit();
        assertTrue(new String(Files.readAllBytes(audit.toPath())).contains("audit entry"));
    }
}
