/*
 * Works out, once per loaded class, the name prefix to place before EJB JNDI lookups: ejb/ for the
 * IAS60 server type or a default context whose factory name contains "netscape", and an empty
 * string otherwise. The first call decides and caches the answer, so every later call returns it
 * whatever server type it passes.
 */
package com.i2.explore.jaguar.common.ejbintf;

import com.i2.explore.xdapi.XDException;

import java.util.Hashtable;

import javax.naming.Context;
import javax.naming.InitialContext;

public class EJBUtils
{
  public static String getEJBLookupPrefix( ) throws XDException
  {
    return getEJBLookupPrefix( null );
  }
  public static synchronized String getEJBLookupPrefix( String j2eeServerType ) throws XDException
  {
    if( _ejbPrefix != null )
      return _ejbPrefix;
    
    // Cached as empty before detection, so if the context lookup below throws, later calls return
    // the empty prefix instead of retrying.
    _ejbPrefix = "";
  
    if( j2eeServerType == null )
    {
      try
      {
        Context ctx     = new InitialContext();
        Hashtable envlp = ctx.getEnvironment();
        String ctxFactory = (String)envlp.get( Context.INITIAL_CONTEXT_FACTORY );
        
        // With no type given, the default InitialContext's factory class decides. Any failure,
        // including a missing factory entry that leaves ctxFactory null, becomes the XDException
        // below.
        if(ctxFactory.indexOf("netscape")!=-1) // From iPlanet only
        { 
          _ejbPrefix = EJBDefs.IAS_EJB_LOOKUP_PREFIX;
        }
      }
      catch( Exception e )
      {
        throw new XDException("Invalid j2eeserver type specified!");
      }
    }
    else if( j2eeServerType.equals( EJBDefs.IPLANET_60 ) ) // From iPlanet only
    {
      _ejbPrefix = EJBDefs.IAS_EJB_LOOKUP_PREFIX;
    }
    
    return _ejbPrefix;
   }
    
    private static String _ejbPrefix = null;
}
