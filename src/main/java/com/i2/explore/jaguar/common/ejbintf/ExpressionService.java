package com.i2.explore.jaguar.common.ejbintf;

import com.i2.explore.jaguar.common.dbdata.EditOptions;
import com.i2.explore.jaguar.common.dbdata.Field;
import com.i2.explore.xdapi.XDException;

import java.util.Hashtable;
import java.util.Vector;

/**
* Service which provides evaluation of expressions
*/
public interface ExpressionService extends java.io.Serializable {

   /**
   *  Evaluate source expressions for a single field.
   */
   public void evaluateExpression (String fieldName) 
      throws XDException;


   /**
    * Array form that names the table explicitly and returns a String array instead of void. Its
    * other forms take one field name.
    */
   public String[] evaluateExpression (String[] fieldName, String tableName, boolean refresh) 
      throws XDException;

   /**
   *  Evaluate source expressions for a single field. 
   */
   public void evaluateExpression (String fieldName, boolean doAll, boolean preCommit, boolean postCommit) 
      throws XDException;

   /**
   *  Evaluate source expressions for all attributes in table 
   */
   public void evaluateAllExpressionInClass (String table)
      throws XDException;

   /**
   *  Evaluate source expressions for all attributes in table
   */
   public void evaluateAllExpressionInClass (String table, boolean doAll, boolean preCommit, boolean postCommit)
      throws XDException;


   /**
   *  Evaluate (and commit to the db) all expressions for given table based on the filter expressionList
   */
   public boolean evaluateAllExpressions (EditOptions options, Hashtable source, String table,
         int itemID, Hashtable idMap, Field runtimeAttribute, Field statementFields) 
      throws XDException;

   /**
   *  Trigger all expressions needing to be evaluated on the server after addLink or subtypeItem
   *  and/or on who the owner is in subtypeItem
   */
   public void doAfterDBOperations (EditOptions options, String table, int itemID, Hashtable idmMap)  
      throws XDException;
   
   /**
   *  Remove all of the expressions in the given source from the evaluator cache
   */     
   public void clearExpressionCache(String source)
      throws XDException;
   
   /**
   *  Rebuild all of the expressions for the given table
   */
   public void clearClassExpressionCache(String table)
      throws XDException;
   
   /**
   *  Rebuild entire expression cache
   */   
   public void clearAllCaches()
      throws XDException;
      
   /**
    * Takes a table, like evaluateAllExpressionInClass and clearClassExpressionCache.
    */
   public Vector getAllExpressions(String table) 
      throws XDException;

   
   /**
    * Takes no table or source and returns a Hashtable rather than a Vector.
    */
   public Hashtable buildExpressionList()
      throws XDException;
   }
