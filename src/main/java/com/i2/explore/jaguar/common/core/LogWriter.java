package com.i2.explore.jaguar.common.core;

import java.io.IOException;
import java.io.Writer;

/**
* A Writer that buffers single characters and passes its output to toLog().
* The buffer is flushed when full or when a longer write occurs.
*/
abstract class LogWriter extends Writer
{
	private static final int BUF_SIZE = 512;

	protected abstract void toLog( String msg );

	public void close() throws IOException {}

	public void flush() throws IOException
	{
		if ( _bufIdx > 0 )
		{
			String  str = new String( _buf, 0, _bufIdx );
			toLog( str );
			_bufIdx = 0;
		}
	}

	/**
	 * This overloads write(char) rather than overriding Writer.write(int). Writer.write(int) hands
	 * one char to write(char[],int,int) with len 1, which routes it here.
	 */
	public void write( char c ) throws IOException
	{
		// Flushes only when full, e.g. the 513th char logs the first 512.
		if ( _bufIdx == _buf.length )    flush();
		_buf[_bufIdx++] = c;
	}

	public void write( char[] cbuf, int off, int len ) throws IOException
	{
		if ( len == 1 )
			write( cbuf[off] );
		else
		{
			// Buffered chars go out first so log output keeps its order.
			flush();
			String str = new String( cbuf, off, len );
			toLog( str );
		}
	}

	public void write( String str ) throws IOException
	{
		flush();
		toLog( str );
	}

	private char[] _buf = new char[BUF_SIZE];
	private int    _bufIdx = 0;
}
