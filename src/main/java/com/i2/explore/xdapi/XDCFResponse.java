package com.i2.explore.xdapi;

import java.io.Serializable;

/**
 * This class represents a CF response.
 */
public class XDCFResponse extends XDResponse implements Serializable  
{
}
