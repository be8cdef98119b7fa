/*
 * Names the client kinds, with ALL and UNKNOWN beside the two specific ones; the private
 * constructor makes these four constants the only instances, comparable by identity.
 */
package com.i2.explore.xdapi;

public final class XDClientTypeENC 
{
	private String id;
  	private XDClientTypeENC( String anID ) { id = anID; }
  	public final String toString(){ return id.toString(); }
    
	public static final XDClientTypeENC XNET =  new XDClientTypeENC( "XNET" );
	public static final XDClientTypeENC EXPLORE =  new XDClientTypeENC( "EXPLORE" );
	public static final XDClientTypeENC ALL =  new XDClientTypeENC( "ALL" );
	public static final XDClientTypeENC UNKNOWN =  new XDClientTypeENC( "UNKNOWN" );
}
