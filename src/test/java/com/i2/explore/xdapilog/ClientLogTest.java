/*
 * Configures Logger to write a single file at debug level 1, then sends one ClientLog entry and
 * checks the file holds its header and the object dump.
 */
package com.i2.explore.xdapilog;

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
        // Debug mode and level 1 must both be on for the level 1 entry to be written.
        lo.setDebugLevel1(true);
        Logger.setLogOptions(lo);
        assertTrue(Logger.open());
        ClientLogOptions options = new ClientLogOptions();
        options.setObjectDump(true);
        // Because the start time is the current time, the entry carries a "took" part. The lambda
        // works because XDDumpable has a single method.
        ClientLog.debug(ClientLog.getCurrentTime(), "ClassCacheImp.getRoot", null,
            () -> "root class dump", options, "conn7");
        // The file is read only after the logger is closed.
        Logger.close();
        String text = new String(Files.readAllBytes(log.toPath()));
        // The connection ID appears as the session tag, followed by the level and the method name.
        assertTrue(text, text.contains("[Session#conn7]:[DEBUGLEVEL1]:ClassCacheImp.getRoot:took "));
        assertTrue(text, text.contains("root class dump"));
    }
}
