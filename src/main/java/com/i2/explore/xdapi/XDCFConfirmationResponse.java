/*
 * Holds a yes or no answer as a serializable object with a separate cancel flag; a cancelled
 * prompt can be told from a false response only through isCanceled.
 */
package com.i2.explore.xdapi;

import java.io.Serializable;

public class XDCFConfirmationResponse extends XDCFResponse
implements Serializable
{
    public XDCFConfirmationResponse (boolean response)
    {
        _response = response;
    }

    public void setResponse (boolean response)
    {
        _response = response;
    }

    public boolean getResponse ()
    {
        return _response;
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

	private boolean _response = false;
	/**
	 * Starts false because the constructor sets only the response, so cancellation must be
	 * recorded with setCanceled.
	 */
	private boolean _canceled = false;

}
