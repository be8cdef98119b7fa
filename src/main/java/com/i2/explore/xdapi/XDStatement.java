package com.i2.explore.xdapi;

/**
 * This interface provides the functionality to perform SQL statements on
 * the back-end database and retrieve the result with the executeUpdate
 * method.
 */
public interface XDStatement {
  /**
   * Set the SQL statement.
   * @param sql SQL statement to be executed.
   * @throws XDException    Thrown if an error occurls.
   */
  public void setSQL(String sql) throws XDException;

  /**
   * Returns the SQL statement that was set last.
   * @return  The SQL statement that was set last.
   * @throws XDException    Thrown if an error occurls.
   */
  public String getSQL() throws XDException;

  /**
   * Method getXDStatementItemSet
   * @return XDStatementItemSet XDStatementItemSet from a executeQuery.
   * @throws XDException    Thrown if an error occurls.
   */
  public XDStatementItemSet getXDStatementItemSet() throws XDException;

  /**
   * Execute the set SQL statement.
   * @return (int) Either (1) the row count for INSERT, UPDATE, or DELETE statements, (2) 0 for SQL statements that return nothing.
   * @throws XDException    Thrown if an error occurls.
   */
  public int executeUpdate() throws XDException;

  /**
   * Used to cancel a query that is executing against a database. This
   * method cancels both the synchronous and asynchronous executeUpdate for
   * requests.
   * @throws XDException    Thrown if an error occurls.
   */
  public void cancel() throws XDException;

  /**
   * @return  description of this object
   */
  public java.lang.String toString();

}
