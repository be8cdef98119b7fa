package com.i2.explore.util;

import java.io.IOException;

/**
This exception is thrown when a class indicates
that it cannot be serialized
 */
public class PreventSerzException
extends IOException {
    //***************************************
    // PUBLIC METHODS
    //***************************************
    public PreventSerzException(Class cls) {
        // Class.toString() adds a "class " or "interface " prefix to the name in the message.
        super("Cannot serialize " + cls);
    }
}
