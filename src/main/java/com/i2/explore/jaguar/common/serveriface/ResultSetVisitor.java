package com.i2.explore.jaguar.common.serveriface;

import java.sql.ResultSet;
import java.sql.SQLException;

/**
   This interface is used in general iteration over a java.sql.ResultSet.
   It defines the method that has to be called with a next element of
   the iteration.
   Important: Never call next() on the passed ResultSet but use exclusively 
   the current row to retrieve data.
*/
public interface ResultSetVisitor {
   /**
    * Called once per row. The caller owns the cursor, so read rs at its current row only.
    */
   public void acceptRow(ResultSet rs) throws SQLException, DBException;
}
