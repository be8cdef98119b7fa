package com.i2.explore.xdapi;

import java.io.ObjectStreamException;
import java.io.Serializable;

/**
 * XDObserverModeENC
 * This class is an enumeration class containing constants to indicate if an observer is a standalone one, or one
 * that will be contained inside another observer (that can handle changes to several objects).
 */
public final class XDObserverModeENC implements Serializable
{
    /**
     * The id is the only state and is what toString returns.
     */
    private String id;

    /**
     * Private construtor.
     */
    private XDObserverModeENC(String anID)
    {
        // There is no equals method; readResolve turns a deserialized copy back into STANDALONE
        // or CONTAINER, so == matches.
        id = anID;
    }

    private Object readResolve() throws ObjectStreamException
    {
        if (STANDALONE.id.equals(id))
            return STANDALONE;
        if (CONTAINER.id.equals(id))
            return CONTAINER;
        return this;
    }
    
    /**
     * Returns the XDObserverModeENC id.
     * @return The XDObserverModeENC instance identifier.
     */
    public final String toString()
    {
        return id.toString();
    }
    
    /**
     * Description: Standalone mode refers to an observer that will be used without a container observer.
     * Note: PUBLIC
     */
    public static final XDObserverModeENC STANDALONE = new XDObserverModeENC("STANDALONE"); 
    /**
     * Description: A CONTAINER Type Observer is used whenever other observers that are to be grouped under the same container are registered. This type of observer is typically used in case changes to several objects need to be handled by one common observer.
     * Note: PUBLIC
     */
    public static final XDObserverModeENC CONTAINER  = new XDObserverModeENC("CONTAINER");
}
