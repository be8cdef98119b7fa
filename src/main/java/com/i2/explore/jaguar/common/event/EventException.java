/*
 * XDException for event handling, whose three constructors pass a reason, a wrapped XDException,
 * or both straight to the parent.
 */
package com.i2.explore.jaguar.common.event;

import com.i2.explore.xdapi.XDException;

public class EventException extends XDException 
{
 public EventException( String reason )
  { super( reason ); }

 public EventException( XDException ex, String reason )
  { super( ex, reason ); }

 public EventException( XDException serviceEx )
  { super( serviceEx ); }
}
