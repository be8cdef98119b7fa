package com.i2.explore.jaguar.common.core;

import java.io.PrintWriter;

/**
* A PrintWriter that writes its output to the ServerLog.
*/
public class ErrorLogPrintWriter extends PrintWriter
{
	public ErrorLogPrintWriter()
	{
		// PrintWriter(Writer) does not auto-flush; output reaches ServerLog through
		// ErrorLogWriter.
		super( new ErrorLogWriter() );
	}
}
