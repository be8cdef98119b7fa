package com.i2.explore.jaguar.common.serveriface;

import com.i2.explore.xdapi.XDDBVersionProvider;
import com.i2.explore.xdapi.XDException;

import java.io.Serializable;

/**
 * This interface defines methods for loading data into and out of the database 
 */
public interface SqlExecutor 
extends Serializable, XDDBVersionProvider
{    
   /**
    * Method used to run an arbitrary query.
    * @param sql
    *           The SQL Statement to be executed
    * @throws DBException
    *           exception if sql statment execution fails
    */
   public void runQuery( String sql )
   throws DBException;

   /**
    * Run an arbitrary query but retrieve the results, if any. Allows for nearly
    * arbitrary "processing" of the results parameterized by the
    * ResultSetVisitor.
    * 
    * @param sql
    *           the SQL query to be executed
    * @param visitor
    *           a SQL ResultSet visitor which validates the object returned from
    *           a sql query
    * @throws DBException
    *           exception if it fails to execute the sql query
    */
   public void runQuery( String sql, ResultSetVisitor visitor )
   throws DBException;
    
   /**
    * A possibility to execute stored procedures.
    * @param procName
    *           A stored procedure name.
    * @param schemaName
    *           the schema to which the stored procedure belongs. null indicates
    *           the default schema.
    * @param args
    *           Optional arguments to the stored procedure. They can be of basic
    *           type of the SQL engine (INTEGER, CHAR, etc.), arrays of such
    *           types or similar structues (see JDBC for this)
    * @param argumentTypes
    *           an array of io types (IO_IN, IO_OUT, IO_INOUT). Must have the
    *           same length as args
    * @param returnType
    *           Specifies a function return type, if relevant (use null for
    *           procedures).
    * @param supportInfo Additional implementation-specific data
    * @return 
    *           the return value (which can be treated as array or as value 
    *           depending on its type)
    */
   public Object runStoredProc(String procName, String schemaName, 
	   Object args[], Object argumentTypes[], Object returnType, Object supportInfo
       ) throws DBException;
   
   /**
    * Method that will commit any changes made upto the point when this method
    * is called. Typically this will be called if runQuery() commands made some
    * change to the contents of the database. 
    * @throws DBException
    *           if it fails to commit changes to the database
    */
   public void commit() throws DBException;
   
   /**
    * Typically this will be called where a runQuery() method fails for 
    * whatever reason the result is rolled back to the state before action 
    * was attempted.
    * @throws DBException
    * 			if it fails to rollback
    */
   public void rollback() throws DBException;
   
   /**
    * Terminate any internal connection to a DB. This method is required to allow for 
    * an orderly shutdown of the server regardless of the number of threads
    * or objects using the DB. 
    */
   public void disconnect();
   
   /**
    * Returns true if this version is localized on the database.
    * @throws XDException if unable to determine if the db version is locz
    */
   public boolean isDbVersionLocz() throws XDException;
   
   /**
    * @return the database specific type column name to be used in SQL queries
    * @throws XDException
    */
   public String getMetamodelTypeColumnName() throws XDException;
}
