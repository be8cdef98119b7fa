package com.i2.explore.util;

/** Classes that implement this interface return strings that contain their
    contents. */
public interface Debuggable
{
    /** @return a textual representation of the object's state suitable for
        display in an HTML <pre> ... </pre> section. This may include
        objects that also implement this interface. */
    public String toDebugString();
    /** @return a representation of the object's state suitable for
        inclusion in an HTML <hn> ... </hn> statement. This may include
        objects that also implement this interface. */
    public String toDebugHtml();
}
