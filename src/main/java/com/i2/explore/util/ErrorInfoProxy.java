/*
 * Adapts one ErrorInfo to the ExceptionNode interface by forwarding each call to the wrapped
 * object. The locale-based find methods answer only for this node: each returns the node itself or
 * null and never looks at any other node.
 */
package com.i2.explore.util;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.PrintWriter;
import java.io.Serializable;
import java.io.StringReader;
import java.util.Locale;

class ErrorInfoProxy implements ExceptionNode, Serializable
{
   ErrorInfoProxy(ErrorInfo errInfo)
   {
      _errInfo = errInfo;
   }

   
   public void printFullStackTrace(PrintWriter pw)
   {
      String              stackTrace;
      StringReader sr;
      BufferedReader      traceReader;
      
      // The stored trace is a single string, so reading it through a BufferedReader prints it line
      // by line, using the writer's own line separator.
      stackTrace = _errInfo.getStackTrace();
      sr = new StringReader(stackTrace);
      traceReader = new BufferedReader(sr);
      
      String line;
		  for (;;)
			{
		    try
		    {
			    line = traceReader.readLine();
			    if (line == null)
			       break;
			    pw.println(line);
		    }
        catch (IOException iox)
        {}
        
			}
   }
   
   
   public ExceptionNode findLatestFixedError(Locale locale)
   {
      // A null locale matches anything; otherwise the node is returned only when the locale equals
      // the one its localized error text was produced for.
      return locale != null && !locale.equals(_errInfo.getLocalizedErrorLocale()) ?
             null : this;
   }
   
   
   public ExceptionNode findEarliestDefinedClass(Locale locale)
   {
      return matchLocale(locale);
   }
   
   
   public ExceptionNode findOrigErrInfo(Locale locale)
   {
      return matchLocale(locale);
   }
   
   
   public String getUserMsg(Locale locale)
   {
      // The locale argument is ignored, and the text already localized inside the ErrorInfo is
      // returned as it is.
      return _errInfo.getLocalizedError();
   }
   
   
   public String getDevMsg()
   {
      return _errInfo.getMessage();
   }
   
   
   public boolean isCallerExceptionType()
   {
      return _errInfo.isCallerEx();
   }
   
   
   /**
      @return this if the given locale matches the internal locale. 
              If not, needs to return null to indicate failure.
   */
   private ExceptionNode matchLocale(Locale locale)
   {
      return locale != null && !locale.equals(_errInfo.getLocalizedErrorLocale()) ?
             null : this;
   }
   
   
   public void dump(PrintWriter pw, int count, boolean includeExceptionName,
              boolean includeGetMessage,
              boolean includeGetLocalizedMessage,
              boolean includeStackTrace,
              boolean includeNodeMemberData)
   {
      // Writes a header with the caller's node count and the runtime class name, then lets the
      // ErrorInfo write its own details.
      pw.println("Node: "+count+" ("+getClass().getName()+")");
      
      _errInfo.dump(pw, includeExceptionName, includeGetMessage, includeGetLocalizedMessage, includeGetLocalizedMessage, includeNodeMemberData);
   }
   
   
   public String toString()
   {
      String s;

      s = getClass().getName();
      
      return s;
   }
   
   
   private ErrorInfo _errInfo;
}
