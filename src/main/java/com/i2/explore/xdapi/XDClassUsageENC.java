/*
 * Lists six class usages: fact or non-fact, with or without root entries, plus an expandable value
 * and UNKNOWN. The private constructor limits instances to these constants, so == comparison
 * works.
 */
package com.i2.explore.xdapi;

public final class XDClassUsageENC 
{
	private String id;
  	private XDClassUsageENC( String anID ) { id = anID; }
  	public final String toString(){ return id.toString(); }
    
	public static final XDClassUsageENC FACT_WITH_ROOT_ENTRIES =  new XDClassUsageENC( "FACT_WITH_ROOT_ENTRIES" );
	public static final XDClassUsageENC FACT_WITHOUT_ROOT_ENTRIES =  new XDClassUsageENC( "FACT_WITHOUT_ROOT_ENTRIES" );
	public static final XDClassUsageENC NON_FACT =  new XDClassUsageENC( "NON_FACT" );
	public static final XDClassUsageENC NON_FACT_WITHOUT_ROOT_ENTRIES =  new XDClassUsageENC( "NON_FACT_WITHOUT_ROOT_ENTRIES" );
	public static final XDClassUsageENC SSE_EXPANDABLE =  new XDClassUsageENC( "SSE_EXPANDABLE" );
	public static final XDClassUsageENC UNKNOWN =  new XDClassUsageENC( "UNKNOWN" );
}
