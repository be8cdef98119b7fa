/*
 * Defines three commit broker modes, automatic dedicated, automatic non-dedicated and manual
 * dedicated, as the only instances the private constructor permits; compare them with ==.
 */
package com.i2.explore.xdapi;

public final class XDCommitBrokerModeENC 
{
	private String id;
  	private XDCommitBrokerModeENC( String anID ) { id = anID; }
  	public final String toString(){ return id.toString(); }
    
	public static final XDCommitBrokerModeENC AUTO_DEDICATED =  new XDCommitBrokerModeENC( "AUTO_DEDICATED" );
  	public static final XDCommitBrokerModeENC AUTO_NONDEDICATED =  new XDCommitBrokerModeENC( "AUTO_NONDEDICATED" );
  	public static final XDCommitBrokerModeENC MANUAL_DEDICATED =  new XDCommitBrokerModeENC( "MANUAL_DEDICATED" );
}
