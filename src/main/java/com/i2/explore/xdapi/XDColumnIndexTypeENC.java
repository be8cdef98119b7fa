/*
 * Enumerates column index kinds: none; concatenated or single keys, split into primary, unique and
 * non-unique; bitmap and context indexes; and UNKNOWN. Only these nine constants exist, so callers
 * compare with ==.
 */
package com.i2.explore.xdapi;

public final class XDColumnIndexTypeENC 
{
	private String id;
  	private XDColumnIndexTypeENC( String anID ) { id = anID; }
  	/**
  	 * id is never null, because every constant passes a literal, and toString on a String returns
  	 * the same string.
  	 */
  	public final String toString(){ return id.toString(); }
    
	public static final XDColumnIndexTypeENC NOINDEX =  new XDColumnIndexTypeENC( "NOINDEX" );
	public static final XDColumnIndexTypeENC CONCATNONPRIMARYKEY =  new XDColumnIndexTypeENC( "CONCATNONPRIMARYKEY" );
	public static final XDColumnIndexTypeENC CONCATPRIMARYKEY =  new XDColumnIndexTypeENC( "CONCATPRIMARYKEY" );
	public static final XDColumnIndexTypeENC SINGLENONUNIQUEKEY =  new XDColumnIndexTypeENC( "SINGLENONUNIQUEKEY" );
	public static final XDColumnIndexTypeENC SINGLEUNIQUEKEY =  new XDColumnIndexTypeENC( "SINGLEUNIQUEKEY" );
	public static final XDColumnIndexTypeENC SINGLEPRIMARYKEY =  new XDColumnIndexTypeENC( "SINGLEPRIMARYKEY" );
	public static final XDColumnIndexTypeENC BITMAP =  new XDColumnIndexTypeENC( "BITMAP" );
	public static final XDColumnIndexTypeENC CONTEXT =  new XDColumnIndexTypeENC( "CONTEXT" );
	public static final XDColumnIndexTypeENC UNKNOWN =  new XDColumnIndexTypeENC( "UNKNOWN" );
}
