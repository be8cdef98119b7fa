/*
 * Common view of one error node, implemented here by ErrorInfoProxy, covering user and developer
 * messages, the caller-type flag, stack-trace printing and a debug dump. Each find method takes a
 * locale and returns a matching node or null.
 */
package com.i2.explore.util;

import java.io.PrintWriter;
import java.util.Locale;

public interface ExceptionNode
{
   public void printFullStackTrace(PrintWriter pw);
   
   public ExceptionNode findLatestFixedError(Locale locale);
   public ExceptionNode findEarliestDefinedClass(Locale locale);
   public ExceptionNode findOrigErrInfo(Locale locale);
   
   public String getUserMsg(Locale locale);
   public String getDevMsg();
   
   public boolean isCallerExceptionType();
   
   public void dump(PrintWriter pw, int count, boolean includeExceptionName,
              boolean includeGetMessage,
              boolean includeGetLocalizedMessage,
              boolean includeStackTrace,
              boolean includeNodeMemberData);
}
