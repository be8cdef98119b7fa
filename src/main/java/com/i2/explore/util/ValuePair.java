/*
 * Holds a name and a value as a serializable pair.
 */
package com.i2.explore.util;

import java.io.Serializable;

/**
 * A name and its value, e.g. one property of a TagParser entry. The fields are public and read
 * directly.
 */
public class ValuePair implements Serializable
{
    public ValuePair(String name, String value)
    {
        this.name = name;
        this.value = value;
    }

    public String getName()
    {
        return name;
    }

    public String getValue()
    {
        return value;
    }

    /**
     * These fields are public and mutable, so a direct write changes what the getters return.
     */
    public String name;
    public String value;
}
