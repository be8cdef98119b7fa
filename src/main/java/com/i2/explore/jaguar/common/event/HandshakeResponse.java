/*
 * Response carrying an optional handshake message; the no-argument constructor leaves it null.
 */
package com.i2.explore.jaguar.common.event;

public class HandshakeResponse extends Response
{
 private String _msg;

 public HandshakeResponse()
 { 
 }
 public HandshakeResponse( String msg )
 { 
     _msg = msg;
 }
}
