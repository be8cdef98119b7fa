/*
 * Marks one end of a page for LogFile as a date index, a log file index and cursor info. The
 * cursor info gives a file offset and a line count, or is null, in which case the whole date block
 * is used.
 */
package com.i2.explore.jaguar.common.adminutil;

public class VirtualAddress {

	public int getLogFileIndex() {
		return _logFileIndex;
	}

	public CursorInfo getCursorInfo() {
		return _curInfoObj;
	}

	public int getDateIndex() {
		return _dateIndex;
	}

	public void setLogFileIndex(int logFileIndex) {
		_logFileIndex = logFileIndex;
	}

	public void setCursorInfo(CursorInfo curInfoObj) {
		_curInfoObj = curInfoObj;
	}

	public void setDateIndex(int dateIndex) {
		_dateIndex = dateIndex;
	}

	private int _dateIndex = 0;
	private CursorInfo _curInfoObj = null;
	private int _logFileIndex = 0;

}
