package com.i2.explore.jaguar.common.core;

/**
 * Tristate.
 *
 * A boolean value that can also be undefined.  A Tristate created with
 * no arguments is initially undefined.
 **/
public class Tristate extends BooleanWrapper
{
    /**
     * Constructor that sets the value to true/false.
     **/
    public Tristate(boolean defined)
    {
        super(defined);
        // The argument is the boolean value, not the defined flag; this instance is always
        // defined.
        _isDefined = true;
    }

    /**
     * undefined constructor.
     **/
    public Tristate()
    {
        _isDefined = false;
    }

    /**
     * @see BooleanWrapper#toString
     **/
    public String toString()
    {
        if (!_isDefined)
            return "undefined";
        return super.toString();
    }

    /**
     * Set the boolean value.
     * @see BooleanWrapper#set
     **/
    public void set(boolean val)
    {
        super.set(val);
        // Any set() makes the value defined.
        _isDefined = true;
    }

    /**
     * Returns true if we are a true or false value.
     **/
    public boolean isDefined()
    {
        return _isDefined;
    }

    /**
     * Set whether or not we are defined.
     **/
    public void setIsDefined(boolean defined)
    {
        // Setting this to true without calling set() exposes whatever value BooleanWrapper
        // currently holds.
        _isDefined = defined;
    }
    /**
     * This initializer runs before constructor bodies, so the no-argument constructor must clear
     * the flag itself.
     */
    private boolean _isDefined = true;
}
