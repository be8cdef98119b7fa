/*
 * Enumerates four class types, including an INVALID marker, as the only instances the private
 * constructor allows; identity comparison is enough, and toString returns the constant's name.
 */
package com.i2.explore.xdapi;

public final class XDClassTypeENC 
{
	private String id;
  	private XDClassTypeENC( String anID ) { id = anID; }
  	public final String toString(){ return id.toString(); }
    
	public static final XDClassTypeENC FOLDER =  new XDClassTypeENC( "FOLDER" );
  	public static final XDClassTypeENC CONTAINER =  new XDClassTypeENC( "CONTAINER" );
  	public static final XDClassTypeENC META =  new XDClassTypeENC( "META" );
  	public static final XDClassTypeENC INVALID =  new XDClassTypeENC( "INVALID" );
}
