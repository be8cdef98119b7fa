/*
 * Logging contract with one append method per log stream; EJBLogDriver calls initialize first,
 * then setLogFileNames only when not running as a node.
 */
package com.i2.explore.jaguar.common.core;

import com.i2.explore.xdapi.XDException;

public interface EJBLogger
{
	void initialize(String adminURL,String j2eeServer) throws XDException;
	void appendDebugMessage(String message);
	void appendAccessMessage(String message);
	void appendErrorMessage(String message);
	void appendRecoveryMessage(String message);
	void appendUserLoginMessage(String message);
	void setLogFileNames(String accessFile, String debugFile, String errorFile, String recoveryFile, String userloginFile);
}
