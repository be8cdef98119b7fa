/*
 * Holds the two commit modes, AUTO and MANUAL, as the only instances; the constructor is private,
 * so == compares them.
 */
package com.i2.explore.xdapi;

public final class XDCommitModeENC 
{
	private String id;
  	private XDCommitModeENC( String anID ) { id = anID; }
  	public final String toString(){ return id.toString(); }
    
	public static final XDCommitModeENC AUTO =  new XDCommitModeENC( "AUTO" );
  	public static final XDCommitModeENC MANUAL =  new XDCommitModeENC( "MANUAL" );
}
