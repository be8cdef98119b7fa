/*
 * Setup failure for entity groups, built on XDException, carrying a reason and optionally an
 * earlier exception or throwable as its cause.
 */
package com.i2.explore.jaguar.common.entitygroup;

import com.i2.explore.xdapi.XDException;

public class EntityGroupSetupException extends XDException
{
   public EntityGroupSetupException(String reason)
   { super(reason); }


   public EntityGroupSetupException(XDException prevEx, String reason)
   { super(prevEx, reason); }

   public EntityGroupSetupException(Throwable t, String reason)
   { super(t, reason); }
}
