/*
 * Holds the three class families as the only instances, the constructor being private, so callers
 * compare by reference and read each name through toString.
 */
package com.i2.explore.xdapi;

public final class XDClassFamilyENC 
{
	private String id;
  	private XDClassFamilyENC( String anID ) { id = anID; }
  	public final String toString(){ return id.toString(); }
    
	public static final XDClassFamilyENC APPLICATION =  new XDClassFamilyENC( "APPLICATION" );
  	public static final XDClassFamilyENC SYSTEM =  new XDClassFamilyENC( "SYSTEM" );
  	public static final XDClassFamilyENC SUPPLEMENTAL =  new XDClassFamilyENC( "SUPPLEMENTAL" );
}
