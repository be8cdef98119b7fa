package com.i2.explore.jaguar.common.ejbintf;

import com.i2.explore.xdapi.XDCallerException;

/** 
 * Surfaced to the client when a call to a service method is cancelled.
 * The message names the cancelled call as ShortClassName.methodName.
 */


public class CancelException extends XDCallerException
{
	/**
	 * sessionBeanClass must not be null, because getName is called on it. For a bean a.b.QueryBean
	 * and method "run" the message is "QueryBean.run was cancelled".
	 */
	public CancelException (Class sessionBeanClass, String methodName) {
		super(getCallName(sessionBeanClass, methodName)+" was cancelled");
		Object[] args = new Object[1];
		args[0] = getCallName(sessionBeanClass, methodName);
		setLocalizedErrorWithFormat(args);
	}
	
	// Strip off the package component of the session bean name for readability
	private static String getCallName(Class sessionBeanClass, String methodName) {
		String fullBeanName = sessionBeanClass.getName();
		int lastDot =  fullBeanName.lastIndexOf('.');
		String shortBeanName = null;
		// A class in the default package has no dot, so its full name is kept. A nested class
		// keeps its "Outer$Inner" form.
		if (lastDot == -1)
			shortBeanName = fullBeanName; 
		else
			shortBeanName= fullBeanName.substring(lastDot+1);
		return(shortBeanName+"."+methodName);
	}

}
