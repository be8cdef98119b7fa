package com.i2.explore.xdapi;

import java.io.Serializable;
import java.util.Hashtable;

/**
 * This Interface provides information on the back-end eXchange Data Server.
 */
public interface XDServerInfo
extends  Serializable
{
  /**
   * @return  The version number of the server.
   */
  public java.lang.String getServerVersion();


  /**
   * @return  The minimum legacy database version required by the server.
   */
  public java.lang.String getMinimumDatabaseVersion();


  /**
   * @return  The name of the eXchange Data Server.
   */
  public java.lang.String getServerName();

   /**
    * This method will return the total number of pool users
    * (or the pool size) irrespective the database they connect to
    * @return int the total number of pool users
    */
  public int getNumberOfConnectedUsers();
  /**
   * This method will return the details of the pool users
   * irrespective the database they connect to.
   *
   * The UserDisplay will have
   * 1) ServerUserIdentifier key associated with
   * the user to whom the server instance is set.
   * 2) serverUserDomain key associated with
   * the domain of the server user specified by serverUserIdentifier
   * 3) databaseLabel key associated with
   * the database of the server user specified by serverUserIdentifier
   * 4) clientLabel key associated with
   * the display name of the client on behalf of who the
   * pool agent is currently processing the incoming requests
   * @return Hashtable the details of all the pool users
   * irrespective the database they connect to
   */

  public Hashtable getDetailsOfConnectedUsers();
}
