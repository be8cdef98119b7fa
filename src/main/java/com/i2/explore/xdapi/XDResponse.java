/*
 * An empty serializable class that declares no fields or methods of its own.
 */
package com.i2.explore.xdapi;

import java.io.Serializable;

public class XDResponse
implements Serializable
{
}
