package com.i2.explore.util;

public abstract class AsynchMessageNotifier {
	
	
	 /**
	  * Every call builds a new implementation, with its own session on one shared queue connection.
	  * Any exception thrown while constructing it is wrapped in an AspectException.
	  */
	 public static AsynchMessageNotifier getAsynchMessageNotifier() throws AspectException {
		  try {
		   AsynchMessageNotifier msgNotifierImp = new AsynchMessageNotifierImp();
		   return msgNotifierImp;
		  } catch (Exception e) {
		   throw new AspectException(e, e.toString());
		  }
 }
	 
	 public abstract void sendMessage(String messageTxt, String messageDetailXML,
 String handlerClassName, String handlerArgsXML)
	   throws AspectException;
	 
	 public abstract void sendEmailMessage(String recepient, String subject, String body)
     throws AspectException;

}
