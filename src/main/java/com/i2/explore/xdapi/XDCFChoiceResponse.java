/*
 * Holds the answer to a choice request as a serializable object: the selected int index and a
 * cancel flag.
 */
package com.i2.explore.xdapi;

import java.io.Serializable;

public class XDCFChoiceResponse extends XDCFResponse
implements Serializable
{
    public XDCFChoiceResponse (int choice)
    {
        _choice = choice;
    }

    public void setChoice (int choice)
    {
        _choice = choice;
    }

    public int getChoice ()
    {
        return _choice;
    }

    public void setCanceled (boolean canceled)
    {
        _canceled = canceled;
    }

    public boolean isCanceled ()
    {
        return _canceled;
    }

    // ------------------------------------------------------------------------
    //
    // POJO
    //

	private int _choice       = -1;
	/**
	 * Starts false and is independent of the choice, so a cancelled response still carries the
	 * index given to the constructor.
	 */
	private boolean _canceled = false;

}
