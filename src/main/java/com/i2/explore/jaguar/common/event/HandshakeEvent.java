/*
 * Event carrying an optional handshake message; the no-argument constructor leaves it null.
 */
package com.i2.explore.jaguar.common.event;

public class HandshakeEvent extends Event
{
 private String _msg;

 public HandshakeEvent()
 { 
 }
 public HandshakeEvent( String msg )
 { 
     _msg = msg;
 }
}
