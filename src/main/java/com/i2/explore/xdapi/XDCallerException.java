/*
 * Defines an abstract exception family for errors caused by how a caller uses the API. Each nested
 * subclass fixes its own default message and passes it up through the constructors here to
 * XDException. The three whose message holds a '{0}' placeholder also hand that pattern and a
 * one-element argument array to setLocalizedErrorWithFormat.
 */
package com.i2.explore.xdapi;

public abstract class XDCallerException extends XDException
{
	public XDCallerException( String reason )
	{
		super(reason);
	}
	
	public XDCallerException( XDException ex, String reason )
	{
		super(ex, reason);
	}
	
	public XDCallerException( Throwable ex, String reason )
	{
		super(ex, reason);
	}
	
	public XDCallerException()
	{
		super();
	}
	
	/**
	 * Always true here, and no nested class overrides it, so every exception built from this
	 * family answers true.
	 */
	protected boolean isCallerExClass()
	{
		return true;
	}
	
	public static class AccessDeniedException extends XDCallerException
	{
		public final static String _defaultMessage = "Access to the requested XDAPI object is prohibited";
		
		public AccessDeniedException()
		{
			super(_defaultMessage);
		}
	}
	public static class ItemSetInactiveButRevertableException extends XDCallerException
	{
		public final static String _defaultMessage = "The item set is marked as inactive, but the query is in a revertable state.";
		
		public ItemSetInactiveButRevertableException()
		{
			super(_defaultMessage);
		}
	}
	public static class XDCrossClassPropertyInAdHocFormException extends XDCallerException
	{
		public final static String _defaultMessage = "Can not insert a cross class property into an ad hoc form.  '{0}'";
		/**
		 * super receives the raw pattern, '{0}' still in it, and the formatted version is set
		 * afterwards: for propDBName "AGE", args is {"AGE"}, which lines up with the single
		 * placeholder.
		 */
		public XDCrossClassPropertyInAdHocFormException( String propDBName )
		{
			super(_defaultMessage);
			Object[] args = {propDBName};
			setLocalizedErrorWithFormat(_defaultMessage, args);
		}
	}
	public static class XDPropertyIsNotAdHocException extends XDCallerException
	{
		public final static String _defaultMessage = "Can not insert ad hoc pointed primary key under a non ad hoc pointer property.";
		
		public XDPropertyIsNotAdHocException()
		{
			super(_defaultMessage);
		}
	}
	public static class XDFormNotAdHocException extends XDCallerException
	{
		public final static String _defaultMessage = "Function only valid for ad hoc forms.";
		
		public XDFormNotAdHocException()
		{
			super(_defaultMessage);
		}
	}
	public static class XDInvalidDBNameForAdHocPropertyException extends XDCallerException
	{
		public final static String _defaultMessage = "Invalid database name for ad hoc property '{0}'";
		public XDInvalidDBNameForAdHocPropertyException( String dbName )
		{
			super(_defaultMessage);
			// Same two steps as the cross-class case: the unformatted pattern first, then the
			// database name as the only value for '{0}'.
			Object[] args = {dbName};
			setLocalizedErrorWithFormat(_defaultMessage, args);
		}
	}
	public static class XDAttemptToInsertPPKIntoNonPointerPropertyException extends XDCallerException
	{
		public final static String _defaultMessage = "Can not insert pointed primary key '{0}' into non-pointer property.";
		public XDAttemptToInsertPPKIntoNonPointerPropertyException( String dbName )
		{
			super(_defaultMessage);
			Object[] args = {dbName};
			setLocalizedErrorWithFormat(_defaultMessage, args);
		}
	}
	public static class ItemSetInactiveException extends XDCallerException
	{
	  public final static String _defaultMessage = "The item set is marked as inactive.  There is no active query.";
	  public ItemSetInactiveException( )
	  {
	  	super( _defaultMessage );
	  }
	}


    /**
     * This message has no placeholder and is joined from two literals, so it is a single constant
     * string.
     */
    public static class XDClassCacheOutOfSyncException extends  XDCallerException
    {

        public final static String _defaultMessage = "XDClass cache out of sync with the database. Please " +
                "invalidate client cache or relogin.";
        public XDClassCacheOutOfSyncException()
        {
            super(_defaultMessage);
        }
    }
}
