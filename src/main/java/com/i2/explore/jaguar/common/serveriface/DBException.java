package com.i2.explore.jaguar.common.serveriface;

import com.i2.explore.util.ThrowableProxy;
import com.i2.explore.xdapi.XDException;

import java.sql.SQLException;

/**
 * This is the base class for any class that describes a server exception.
 */
public class DBException extends DataLoadException
{
//==============================================================================
   public DBException( String reason )
   {
      super( reason );
   } // DBException( String )
//==============================================================================
   /**
    *  Use this constructor to initialize ourselves using an already existing
    *  XDException that was thrown down in the database layer.
    */
   public DBException( XDException e ) 
   {
      super( e );
   } // DBException( XDException )
//==============================================================================
   public DBException( XDException inner, String reason )
   {
      super( inner, reason );
   }
//==============================================================================
   /**
    *  Use this constructor to "wrap" a SQLException and present it to the 
    *  user in a localized fashion.
    */
   public DBException( SQLException e )
   {
      // The driver's message becomes part of the reason and the SQLException becomes the cause;
      // getSavedSQLException stays null unless saveSQLException is also called.
      super( e, "Caught SQLException from database driver: " + e.getMessage() );
   } // DBException( SQLException )
//==============================================================================
   public DBException( Throwable cause, String reason )
   {
      super( cause, reason );
   } // DBException( Throwable, String )
//==============================================================================
    public void setThisStackTraceString( SQLException x )
    {
        // _next is a superclass field; it is replaced with a proxy of the SQLException before the
        // two superclass calls that follow.
        _next = new ThrowableProxy( x );
        super.markAsLocalizedSource();
        super.setStackTrace();
    }
//==============================================================================
    /** classes that catch SQLExceptions can save it so more info can be extracted
     +   later for printing etc.
     **/
    public void saveSQLException( SQLException e )
    {
        // Overwrites any exception saved earlier; passing null clears it.
        _sqlException = e;
    } // saveSQLException( SQLException  )
//==============================================================================
    /**
     *  classes that need to extract extra info from the embedded SQLException
     *  can use this method to get it.
     **/
    public SQLException getSavedSQLException()
    {
        // Null until saveSQLException has been called.
        return _sqlException;
    } // getSavedSQLException()
//==============================================================================
    private SQLException _sqlException = null;
//==============================================================================
    public static class DatabaseNotConnectedException extends DBException {
        public DatabaseNotConnectedException() {
            super("Database not connected yet.");
            // An empty argument array still goes through setLocalizedErrorWithFormat, so the
            // localized message is set with no values to insert.
            Object paramArray[] = new Object[0];
            super.setLocalizedErrorWithFormat(paramArray);
        }
    }
//==============================================================================
   
   public static class BottomClassNotFoundException extends DBException
   {  
      public BottomClassNotFoundException()
      {
         super("Unable to find bottom class for record:");
         Object paramArray[] = new Object[0];
         super.setLocalizedErrorWithFormat(paramArray);
      }
      public BottomClassNotFoundException(String cnameAndOID)
      {
         super("Unable to find bottom class for record:");
         // cnameAndOID is the single format argument; the no-argument constructor passes none.
         Object paramArray[] = new Object[1];
         paramArray[0] = cnameAndOID;
         super.setLocalizedErrorWithFormat(paramArray);
      }
   }
//==============================================================================

   /**
    * Creates an exception to be thrown indicating that the user requested the
    * cancellation of a query, indexing operation, or some other potentially
    * time-consuming operation.
    */
   public static class RequestCancelledException extends DBException
   {  
      public RequestCancelledException()
      {
         // Unlike the other nested exceptions, this one sets no localized format.
         super( "User requested cancel of current operation" );
      }
   }
//============================ End of DBException class ========================
}
