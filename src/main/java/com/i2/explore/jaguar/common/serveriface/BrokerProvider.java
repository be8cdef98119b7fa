package com.i2.explore.jaguar.common.serveriface;

import java.rmi.RemoteException;

/**
 * This interface is implemented by classes that act as broker/mediator between multiple i2 Layers
 * (and services) on the server.
 */
public interface BrokerProvider {    
   /**
    *  
    * @return SqlExecutor
    *           an object reference to an object that executes SQL command
    * @throws DataLoadException
    *           if there is a problem obtaining the SQL_PROVIDER object
    * @throws RemoteException
    */
   public SqlExecutor getSqlExecutor()
   throws DataLoadException, RemoteException;
}
