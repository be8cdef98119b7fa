package com.i2.explore.jaguar.xdapiimp;

import com.i2.explore.jaguar.common.event.Event;
import com.i2.explore.jaguar.common.event.Response;
import com.i2.explore.jaguar.common.observer.EventHandler;
import com.i2.explore.xdapi.XDRequest;
import com.i2.explore.xdapi.XDResponder;
import com.i2.explore.xdapi.XDResponse;

/**
 * XDEventHandler is an instance of an EventHandler that uses the
 * XDResponder interface to field incoming events.
 */
class XDEventHandler extends EventHandler
{
  /**
   * Construct an XDEventHandler with the given XDConnection
   */
  public XDEventHandler(XDConnectionImp conn)
  {
    _conn = conn;
  }

  /**
   * handleEvent responds to an incoming event and returns the Response object to give back
   * to the caller.
   * <BR>
   */
  public Response handleEvent(Event eventObj)
  {
    // dig down and determine what XDRequest we have
    if (eventObj instanceof XDRequestCarrier)
    {
      XDRequest request = ((XDRequestCarrier) eventObj).getRequest();

      // get the XDResponder to field the request to
      XDResponder responder =
        (XDResponder) _conn._eventHandlers.get(request.getClass());

      if (responder == null)
      {
        // An unmatched request gets a null response rather than an error.
        return null;
      }

      // respond to the request and place in a carrier
      XDResponse response = responder.requestResponder(request);
      // Whatever the responder returns, including null, is wrapped in a carrier.
      return new XDResponseCarrier(response);
    }
    else
    {
      return null;
    }
  }


  private XDConnectionImp         _conn = null;
}
