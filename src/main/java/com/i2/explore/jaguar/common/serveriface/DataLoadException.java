package com.i2.explore.jaguar.common.serveriface;

import com.i2.explore.xdapi.XDException;
import com.i2.explore.xdapi.XDInternalException;

/**
 * This is the base class for any class that describes a data-load exception.
 */
public abstract class DataLoadException
extends XDInternalException
{ 
   protected DataLoadException( String reason )
   {
      super( reason );
   } // DataLoadException( String )
//==============================================================================
   public DataLoadException( XDException e )
   {
      // Public, yet only subclasses can call it, since the class is abstract.
      super( e );
   } // DataLoadException( XDException )
//==============================================================================
   protected DataLoadException( XDException e, String reason )
   {
      super( e, reason );
   } // DataLoadException( XDException, String )
//==============================================================================
   protected DataLoadException( Throwable cause, String reason )
   {
      // Accepts any Throwable as cause; DBException uses this to wrap a SQLException.
      super( cause, reason );
   }
}
