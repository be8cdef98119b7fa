/*
 * Opens one log file read-only and indexes it by date. recordCursorPositions scans the file once,
 * grouping consecutive lines under the date that starts them into a block holding a start offset
 * and a line count. Paging code asks whether a date has a block with isDateExists and getOffset,
 * moves through it with skipLines and getPage, and counts lines between offsets with
 * calculateNumOfLines. Each read moves the shared file pointer and stores the position after it,
 * which callers fetch right away with getCurrentPosition.
 */
package com.i2.explore.jaguar.common.adminutil;

import com.i2.explore.jaguar.common.core.ConfigException;
import com.i2.explore.jaguar.common.core.ConfigIOException;
import com.i2.explore.jaguar.common.core.FileSecurityException;
import com.i2.explore.jaguar.common.core.OrderedSetupList;
import com.i2.explore.jaguar.common.core.ServerLog;
import com.i2.explore.jaguar.common.core.SizedEnumeration;
import com.i2.explore.jaguar.common.core.StringUtils;
import com.i2.explore.util.DateUtils;

import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.Date;
import java.util.Enumeration;
import java.util.Locale;

public class LogFilePtr {
	/**
	 * Both failures are logged first. An IOException becomes a ConfigIOException, and a
	 * SecurityException becomes a FileSecurityException.
	 */
	public LogFilePtr(String filePath) throws ConfigException {
		try {
			_fileName = filePath;
			_filePtr = new RandomAccessFile(filePath, "r");
		} catch (IOException e) {
			ServerLog.errorLog("FileService : Error creating log file" + filePath + ":" + StringUtils.NEWLINE + "  "
					+ e);
			throw new ConfigIOException(e);
		} catch (SecurityException e) {
			ServerLog.errorLog("LogFilePtr Ctor : Error reading log file" + filePath + ":" + StringUtils.NEWLINE + "  "
					+ e);
			throw new FileSecurityException(e, filePath);
		}
	}

	public final String getFileName() {
		return _fileName;
	}

	/**
	 * Any IOException raised on close is ignored.
	 */
	public final void close() {
		try {
			_filePtr.close();
		} catch (IOException e) {
		}
	}

	public final void setCurrentPosition(long curCursorPosition) {
		_curCursorPosition = curCursorPosition;
	}

	public final long getCurrentPosition() {
		return _curCursorPosition;
	}

	/**
	 * The array always has numOfLines slots, and if the file ends first the rest stay null. On
	 * IOException the error is logged, the partly filled array is returned and the current
	 * position is left unchanged.
	 */
	public final String[] getPage(long cursorPosition, int numOfLines) {
		String[] arr = new String[numOfLines];
		try {
			_filePtr.seek(cursorPosition);
			for (int i = 0; i < numOfLines; i++) {
				arr[i] = _filePtr.readLine();
				if (arr[i] == null)
					break;
			}
			cursorPosition = _filePtr.getFilePointer();
			setCurrentPosition(cursorPosition);
			return arr;
		} catch (IOException e) {
			ServerLog.errorLog(e.toString());
			return arr;
		}
	}

	/**
	 * Returns the position after skipNum lines from startCursorPosn, stopping early at end of
	 * file. On IOException the previous current position is returned.
	 */
	public final long skipLines(long startCursorPosn, int skipNum) {
		try {
			_filePtr.seek(startCursorPosn);
			if (skipNum == 0) {
				setCurrentPosition(startCursorPosn);
				return getCurrentPosition();
			}
			String line = null;
			for (int j = 0; j < skipNum; j++) {
				line = _filePtr.readLine();
				if (line == null)
					break;
			}
			startCursorPosn = _filePtr.getFilePointer();
			setCurrentPosition(startCursorPosn);
		} catch (IOException e) {
		}
		return getCurrentPosition();
	}

	/**
	 * Counts the lines read until the file pointer lands exactly on endCursorPosn. It gives 0 when
	 * endCursorPosn is 0 or not past start, and if endCursorPosn is not a line boundary, counting
	 * runs to end of file.
	 */
	public final int calculateNumOfLines(long startCursorPosn, long endCursorPosn) {
		int num = 0;
		try {
			if (endCursorPosn != 0 && startCursorPosn < endCursorPosn) {
				_filePtr.seek(startCursorPosn);
				String line = null;
				while (true) {
					line = _filePtr.readLine();
					if (line == null)
						break;
					num++;
					startCursorPosn = _filePtr.getFilePointer();
					if (startCursorPosn == endCursorPosn)
						break;
				}
			}
		} catch (IOException e) {
		}
		return num;
	}

	/**
	 * A line opens a new block when its first 12 characters parse as a date that differs from the
	 * current one. Lines before the first dated line are not counted. Later undated or short lines
	 * join the current block.
	 */
	public final void recordCursorPositions() {
		String line = "";
		boolean bDatePatternFound = false;
		String subStr = "";
		Date curDate = null;
		int numOfLines = 0;
		long cursorPosn = 0;
		long startCursorPosn = 0;
		_totalLines = 0;
		try {
			_filePtr.seek(0);
			while (true) {
				// position of the line about to be read
				cursorPosn = _filePtr.getFilePointer();
				line = _filePtr.readLine();
				if (line == null) {
					// Stores the last open block, which no later date line would close.
					if (numOfLines > 0) {
						CursorInfo cursorInfo = new CursorInfo(startCursorPosn, numOfLines);
						_cursorInfoTable.put(new OrderableDate(curDate), cursorInfo);
					}
					if (ServerLog._show._adminutil) {
						ServerLog.info("Length of " + _fileName + " is ::" + _filePtr.getFilePointer());
					}
					break;
				}
				// Too short to hold a date prefix, so the line can only continue the current
				// block.
				if (line.length() < DATEPATTERN_LENGTH) {
					if (bDatePatternFound) {
						numOfLines++;
						_totalLines++;
					}
					continue;
				}
				String temp = new String(line);
				subStr = temp.substring(0, DATEPATTERN_LENGTH);
				Date dateObj = getEmbeddedDate(subStr);
				if (dateObj != null) {
					if (curDate == null) {
						bDatePatternFound = true;
						curDate = dateObj;
						startCursorPosn = cursorPosn;
						numOfLines++;
						_totalLines++;
						continue;
					} else if (OrderableDate.isMatchingDate(curDate, dateObj)) {
						numOfLines++;
						_totalLines++;
						continue;
					} else {
						// A different date closes the current block under its date and starts a
						// one-line block at this line's offset.
						CursorInfo cursorInfo = new CursorInfo(startCursorPosn, numOfLines);
						_cursorInfoTable.put(new OrderableDate(curDate), cursorInfo);
						curDate = dateObj;
						numOfLines = 1;
						_totalLines++;
						if (!bDatePatternFound)
							bDatePatternFound = true;
						startCursorPosn = cursorPosn;
					}
				} else {
					if (curDate != null) {
						numOfLines++;
						_totalLines++;
					}
				}
			}
		} catch (IOException e) {
			ServerLog.errorLog("IOException being thrown is " + e.getMessage());
		}
		if (ServerLog._show._adminutil) {
			SizedEnumeration keys = _cursorInfoTable.keys();
			while (keys.hasMoreElements()) {
				OrderableDate oDate = (OrderableDate) keys.nextElement();
				CursorInfo info = (CursorInfo) _cursorInfoTable.get(oDate);
				ServerLog.info("Date:" + oDate);
				ServerLog.info("cursorInfo : " + info.toString());
			}
		}
	}

	public final int getTotalLines() {
		return _totalLines;
	}

	public final CursorInfo getOffset(OrderableDate date) {
		return (CursorInfo) (_cursorInfoTable.get(date));
	}

	public final boolean isDateExists(OrderableDate oDate) {
		if ((_cursorInfoTable.get(oDate) != null)) {
			return true;
		}
		return false;
	}

	/**
	 * Returns null when no date was recorded; otherwise the keys are returned in the table's
	 * enumeration order.
	 */
	public final OrderableDate[] getDates() {
		OrderableDate[] dateArr = null;
		Enumeration eKeys = _cursorInfoTable.keys();
		if (eKeys.hasMoreElements()) {
			dateArr = new OrderableDate[_cursorInfoTable.size()];
			for (int i = 0; i < dateArr.length; i++)
				dateArr[i] = (OrderableDate) (eKeys.nextElement());
		}
		return dateArr;
	}

	/**
	 * Needs a leading '[' and parses characters 1 to 10 as MM/dd/yyyy in the US locale; a parse
	 * failure gives null, so the line counts as undated.
	 */
	private final Date getEmbeddedDate(String text) {
		Date dateObj = null;
		if (!text.startsWith("["))
			return null;
		try {
			String subStr = text.substring(1, 11);
			dateObj = DateUtils.parse(subStr, DATEFORMAT, Locale.US);
			return dateObj;
		} catch (DateUtils.DateFormatException e) {
			return null;
		}
	}

	private OrderedSetupList _cursorInfoTable = new OrderedSetupList();
	private RandomAccessFile _filePtr;
	private String _fileName;

	/**
	 * Position after the last read, which is 0 until a read happens.
	 */
	private long _curCursorPosition = 0;
	/**
	 * Lines from the first dated line to end of file, counted by recordCursorPositions.
	 */
	private int _totalLines = 0;

	// length of a line's leading "[MM/dd/yyyy]" date prefix
	public static final int DATEPATTERN_LENGTH = 12;
	public static final DateUtils.JavaDateFormat DATEFORMAT = new DateUtils.JavaDateFormat("MM/dd/yyyy");

}
