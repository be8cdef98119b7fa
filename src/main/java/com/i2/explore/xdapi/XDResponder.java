package com.i2.explore.xdapi;

/**
 * Answers one XDRequest with its XDResponse; it declares no XDException.
 */
public interface XDResponder
{
  /**
   * Returns the requested XDResponse.
   * @param inRequest
   * @return the requested XDResponse.
   */
  public XDResponse requestResponder ( XDRequest inRequest );


}
