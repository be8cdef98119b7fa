/*
 * Sends each chunk that LogWriter flushes or passes through to ServerLog.rawError.
 */
package com.i2.explore.jaguar.common.core;

class ErrorLogWriter extends LogWriter
{
	protected void toLog( String msg ) { ServerLog.rawError( msg ); }
}
