package com.i2.explore.xdapi;

import java.io.Serializable;

/**
 * This class represents a CF request.
 * 
 */
public class XDCFRequest extends XDRequest implements Serializable
{		
}
