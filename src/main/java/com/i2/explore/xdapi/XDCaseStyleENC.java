/*
 * Defines four fixed case styles; the private constructor makes these constants the only
 * instances, so they compare by identity and toString gives their name.
 */
package com.i2.explore.xdapi;

public final class XDCaseStyleENC 
{
	private String id;
  	private XDCaseStyleENC( String anID ) { id = anID; }
  	public final String toString(){ return id.toString(); }
    
	public static final XDCaseStyleENC UPPER =  new XDCaseStyleENC( "UPPER" );
  	public static final XDCaseStyleENC LOWER =  new XDCaseStyleENC( "LOWER" );
  	public static final XDCaseStyleENC SENSITIVE =  new XDCaseStyleENC( "SENSITIVE" );
  	public static final XDCaseStyleENC INSENSITIVE =  new XDCaseStyleENC( "INSENSITIVE" );
}
