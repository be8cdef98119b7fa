package com.i2.explore.jaguar.common.ejbintf;

import java.io.Serializable;

/**
 * Pairs a type tag with a payload. Both fields are public and can be reassigned.
 */
public class XJSMessage implements Serializable {
    public XJSMessage(String type, Object obj) {
        _messageType = type;
        _object = obj;
    }
    // Fields for references to the message data.
    public Object _object = null;
    public String _messageType = null;
} // end of XJSMessage
