package com.i2.explore.util;

import java.io.PrintWriter;

/**
 * Holds the writer used for log output; defaults to standard output.
 */
public class ServiceHooks {
    private ServiceHooks() {
    }
    /**
     * Sets the writer used for log output.
     */
    public static void setLogHook(PrintWriter logHook) {
        _logHook = logHook;
    }
    /**
     * Returns the writer used for log output.
     */
    public static PrintWriter getLogHook() {
        return _logHook;
    }
    /**
     * The default writer wraps System.out without auto-flush, so output appears only after the
     * caller flushes.
     */
    private static PrintWriter _logHook = new PrintWriter(System.out);
}
