/*
 * Builds a placeholder response for a request by testing its concrete request type and creating
 * the matching response type. getCarrier unwraps a request carrier, passes the request to
 * getXDResponse and wraps the result in a response carrier, so both methods share the same type
 * checks and exceptions.
 */
package com.i2.explore.jaguar.xdapiimp;

import com.i2.explore.xdapi.XDCFAlertRequest;
import com.i2.explore.xdapi.XDCFChoiceRequest;
import com.i2.explore.xdapi.XDCFChoiceResponse;
import com.i2.explore.xdapi.XDCFConfirmationRequest;
import com.i2.explore.xdapi.XDCFConfirmationResponse;
import com.i2.explore.xdapi.XDCFInputRequest;
import com.i2.explore.xdapi.XDCFInputResponse;
import com.i2.explore.xdapi.XDCFLoginRequest;
import com.i2.explore.xdapi.XDCFLoginResponse;
import com.i2.explore.xdapi.XDRequest;
import com.i2.explore.xdapi.XDResponse;

/**
 * 
 * A static class providing a mechanism to obtain an XDResponse object
 * given an associated XDRequest object
 */
public class XDResponseFactory
{
    /**
     * The checks run in order and the first type that matches decides the response.
     */
    public static XDResponse getXDResponse(XDRequest req)
    {
        XDResponse resp = null;
        if (req instanceof XDCFConfirmationRequest)
        {
            // A confirmation request gets a response holding false.
            resp = new XDCFConfirmationResponse(false);
        }
        else if (req instanceof XDCFChoiceRequest)
        {
            resp = new XDCFChoiceResponse(-1);
        }
        else if (req instanceof XDCFInputRequest)
        {
            resp = new XDCFInputResponse(null);
        }
        else if (req instanceof XDCFLoginRequest)
        {
            resp = new XDCFLoginResponse(null, null);
        }
        else if (req instanceof XDCFAlertRequest)
        {
        	throw new IllegalArgumentException("Alert Response not implemented...");
        }
        else
        {
            // A null request also ends here, because instanceof is false for null.
            throw new IllegalArgumentException("Unknown Request Object");
        }
        return resp;
    }

    //get a response object in a carrier
    public static XDResponseCarrier getCarrier(XDRequestCarrier reqCarrier)
    {
	    XDRequest req = reqCarrier.getRequest();
	    // Any IllegalArgumentException from getXDResponse passes out of this method uncaught, so
	    // no carrier is built.
	    XDResponse resp = getXDResponse(req);
		return (new XDResponseCarrier(resp));
    }
}
