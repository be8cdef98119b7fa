/*
 * Pages forward and backward through log lines spread over several log files, where each file's
 * lines are grouped by date into blocks, each held as a start offset and line count. A page is
 * filled by walking the dates in _dateList and, within a date, each file in _logFilePtrArr. It
 * takes lines from every file that has a block for that date until _linesPerPage lines are
 * gathered, and _remainder carries the shortfall from one block to the next. _startAddress and
 * _endAddress record where the current page begins and ends, and getPreviousPage and getNextPage
 * continue from them. Page numbering and the short last page come from calculateTotalPageCount,
 * which refresh runs.
 */
package com.i2.explore.jaguar.common.adminutil;

import com.i2.explore.jaguar.common.core.ConfigException;
import com.i2.explore.jaguar.common.core.ServerLog;

import java.util.Vector;

public class LogFile extends AbstractLogFile {
	public LogFile(String[] paths) throws ConfigException {
		super(paths);
	}

	/**
	 * Page totals are recomputed after the base refresh because calculateTotalPageCount reads each
	 * file's current getTotalLines.
	 */
	public final void refresh() {
		super.refresh();
		calculateTotalPageCount();
	}

	/**
	 * Builds the final page by reading backward from the last date and the last log file, and
	 * returns null when _dateList is empty. When _lastPageSize is nonzero the page holds only that
	 * many lines, so the pages reached later by getPreviousPage line up with those from
	 * getFirstPage and getNextPage.
	 */
	public final Vector getLastPage() {
		Vector vec = new Vector(_linesPerPage);
		String[] arr = null;
		boolean bLastPage = true;
		int dateIndex = _dateList.size() - 1;
		int logIndex = _logFilePtrArr.length - 1;
		if (dateIndex < 0)
			return null;
		_endAddress.setDateIndex(dateIndex);
		_endAddress.setLogFileIndex(logIndex);
		// The first block read in this call sets the end address, and the read that completes the
		// page sets the start address.
		_bEndAddressNotSet = true;
		_bStartAddressNotSet = true;
		_remainder = 0;
		// A null block moves to the previous file, and so does a short block that leaves
		// _remainder above zero. When the files run out with lines still owed, the next earlier
		// date starts again at the last file. The loop stops when a read fills the page, or when
		// the files run out with nothing owed.
		dates: while (dateIndex >= 0) {
			while (true) {
				if (logIndex >= 0) {
					arr = getBackwardText(logIndex, dateIndex, bLastPage);
					if (arr == null) {
						logIndex--;
						continue;
					} else {
						int j = _linesPerPage;
						// Inserting a chunk's lines at positions 0, 1, 2 puts the whole earlier
						// chunk ahead of what vec already holds and keeps the chunk's own order,
						// e.g. vec [c,d] with arr [a,b] gives [a,b,c,d].
						for (int i = 0; j >= 0 && i < arr.length; j--) {
							vec.insertElementAt(arr[i], i);
							i++;
						}
						if (_remainder != 0) {
							logIndex--;
							continue;
						}
					}
				}
				if (_remainder == 0)
					break;
				logIndex = _logFilePtrArr.length - 1;
				dateIndex--;
				continue dates;
			}
			break;
		}
		// If every date was used up, dateIndex is -1 here, so a later getPreviousPage returns
		// null.
		_startAddress.setDateIndex(dateIndex);
		_startAddress.setLogFileIndex(logIndex);
		_curPageNum = _totalPages;
		return vec;
	}

	/**
	 * Reads the page just before the current one, going backward from _startAddress, whose cursor
	 * info holds a block start and the count of that block's lines before the current page. With
	 * bLastPage false a full _linesPerPage is wanted, and the walk is the same as in getLastPage.
	 */
	public final Vector getPreviousPage() {
		Vector vec = new Vector(_linesPerPage);
		String[] arr = null;
		boolean bLastPage = false;
		int dateIndex = _startAddress.getDateIndex();
		int logIndex = _startAddress.getLogFileIndex();
		if (dateIndex < 0)
			return null;
		_endAddress.setDateIndex(dateIndex);
		_endAddress.setLogFileIndex(logIndex);
		_bEndAddressNotSet = true;
		_bStartAddressNotSet = true;
		_remainder = 0;
		if (ServerLog._show._adminutil) {
			ServerLog.info("LogFile.getPrevPage::DateIndex=" + dateIndex + "logIndex=" + logIndex);
		}
		dates: while (dateIndex >= 0) {
			while (true) {
				if (logIndex >= 0) {
					arr = getBackwardText(logIndex, dateIndex, bLastPage);
					if (arr == null) {
						logIndex--;
						continue;
					} else {
						int j = _linesPerPage;
						for (int i = 0; j >= 0 && i < arr.length; j--) {
							vec.insertElementAt(arr[i], i);
							i++;
						}
						if (_remainder != 0) {
							logIndex--;
							continue;
						}
					}
				}
				if (_remainder == 0)
					break;
				logIndex = _logFilePtrArr.length - 1;
				dateIndex--;
				continue dates;
			}
			break;
		}
		_startAddress.setDateIndex(dateIndex);
		_startAddress.setLogFileIndex(logIndex);
		_curPageNum--;
		return vec;
	}

	/**
	 * Reads from file logIndex the last lines of the date block that lie before the current point,
	 * and updates the page addresses and _remainder. Returns null when getDate gives null or the
	 * file has no block for that date.
	 */
	private final String[] getBackwardText(int logIndex, int dateIndex, boolean bLastPage) {
		OrderableDate oDate = getDate(dateIndex);
		if (oDate == null)
			return null;
		String[] arr = null;
		if (_logFilePtrArr[logIndex].isDateExists(oDate)) {
			CursorInfo info = null;
			CursorInfo cDateInfo = _logFilePtrArr[logIndex].getOffset(oDate);
			// When continuing backward, the stored start address gives the block start and the
			// number of lines before the current page; otherwise this file's whole date block is
			// used.
			if (!bLastPage && _startAddress.getCursorInfo() != null) {
				info = _startAddress.getCursorInfo();
			} else {
				info = cDateInfo;
			}
			long cursorPosn = info.getStartCursorPosn();
			int linesAvailable = info.getNumberOfLines();
			int maxLinesToBeRead = 0;
			// Owed lines come first; otherwise the last page takes only _lastPageSize lines, where
			// 0 means the last page is full.
			if (_remainder > 0) {
				maxLinesToBeRead = _remainder;
			} else if (bLastPage && _lastPageSize != 0) {
				maxLinesToBeRead = _lastPageSize;
			} else {
				maxLinesToBeRead = _linesPerPage;
			}
			// For a 100-line block and a 30-line last page, 70 lines are skipped and start becomes
			// (blockStart, 70). A following 50-line previous page skips 20, stores start
			// (blockStart, 20) and stores end (position after read, 100-50-20 = 30), which is the
			// count of lines after it.
			if (linesAvailable >= maxLinesToBeRead) {
				int skipNum = linesAvailable - maxLinesToBeRead;
				if (_bStartAddressNotSet) {
					_startAddress.setCursorInfo(new CursorInfo(cursorPosn, skipNum));
					_bStartAddressNotSet = false;
				}
				if (skipNum != 0) {
					cursorPosn = _logFilePtrArr[logIndex].skipLines(info.getStartCursorPosn(), skipNum);
				} else if (skipNum == 0) {
					cursorPosn = info.getStartCursorPosn();
				}
				arr = _logFilePtrArr[logIndex].getPage(cursorPosn, maxLinesToBeRead);
				cursorPosn = _logFilePtrArr[logIndex].getCurrentPosition();
				if (_bEndAddressNotSet) {
					if (bLastPage) {
						_endAddress.setCursorInfo(new CursorInfo(cursorPosn, 0));
					} else {
						CursorInfo cInfo = _logFilePtrArr[logIndex].getOffset(oDate);
						int totalLines = cInfo.getNumberOfLines();
						_endAddress.setCursorInfo(new CursorInfo(cursorPosn, totalLines - maxLinesToBeRead - skipNum));
					}
					_bEndAddressNotSet = false;
				}
				_remainder = 0;
			} else if (linesAvailable < maxLinesToBeRead) {
				arr = _logFilePtrArr[logIndex].getPage(cursorPosn, linesAvailable);
				if (_bEndAddressNotSet) {
					CursorInfo cInfo = _logFilePtrArr[logIndex].getOffset(oDate);
					long start = cInfo.getStartCursorPosn();
					// This counts the lines between the block start and where this read began, so
					// the end count covers the block lines past those just read. Clearing the
					// start cursor makes the next read in this call take the next file's or date's
					// whole block.
					int availLines = _logFilePtrArr[logIndex].calculateNumOfLines(start, cursorPosn);
					cursorPosn = _logFilePtrArr[logIndex].getCurrentPosition();
					_endAddress.setCursorInfo(new CursorInfo(cursorPosn, cInfo.getNumberOfLines() - availLines - linesAvailable));
					_bEndAddressNotSet = false;
					_startAddress.setCursorInfo(null);
				}
				_remainder = maxLinesToBeRead - linesAvailable;
			}
		}
		return arr;
	}

	/**
	 * Builds page 1 by reading forward from the first date and first file. Lines are appended, so
	 * blocks appear in date order and then file order.
	 */
	public final Vector getFirstPage() {
		Vector vec = new Vector(_linesPerPage);
		String[] arr = null;
		boolean bFirstPage = true;
		int dateIndex = 0;
		int logIndex = 0;
		if (dateIndex < 0)
			return null;
		_startAddress.setDateIndex(dateIndex);
		_startAddress.setLogFileIndex(logIndex);
		_bEndAddressNotSet = true;
		_bStartAddressNotSet = true;
		_remainder = 0;
		// If every date is used up, dateIndex ends at _dateList.size(), so a later getNextPage
		// returns an empty vector.
		dates: while (dateIndex < _dateList.size()) {
			while (true) {
				if (logIndex < _logFilePtrArr.length) {
					arr = getForwardText(logIndex, dateIndex, bFirstPage);
					if (arr == null) {
						logIndex++;
						continue;
					} else {
						for (int j = 0; j < arr.length; j++)
							vec.addElement(arr[j]);
						if (_remainder != 0) {
							logIndex++;
							continue;
						}
					}
				}
				if (_remainder == 0)
					break;
				logIndex = 0;
				dateIndex++;
				continue dates;
			}
			break;
		}
		_endAddress.setDateIndex(dateIndex);
		_endAddress.setLogFileIndex(logIndex);
		_curPageNum = 1;
		return vec;
	}

	/**
	 * Continues forward from _endAddress, whose cursor info holds the position after the current
	 * page and the number of lines left in that date block. It increments _curPageNum even when
	 * nothing is left.
	 */
	public final Vector getNextPage() {
		Vector vec = new Vector(_linesPerPage);
		String[] arr = null;
		boolean bFirstPage = false;
		int dateIndex = _endAddress.getDateIndex();
		int logIndex = _endAddress.getLogFileIndex();
		if (dateIndex < 0)
			return null;
		_startAddress.setDateIndex(dateIndex);
		_startAddress.setLogFileIndex(logIndex);
		_bEndAddressNotSet = true;
		_bStartAddressNotSet = true;
		_remainder = 0;
		dates: while (dateIndex < _dateList.size()) {
			while (true) {
				if (logIndex < _logFilePtrArr.length) {
					arr = getForwardText(logIndex, dateIndex, bFirstPage);
					if (arr == null) {
						logIndex++;
						continue;
					} else {
						for (int j = 0; j < arr.length; j++)
							vec.addElement(arr[j]);
						if (_remainder != 0) {
							logIndex++;
							continue;
						}
					}
				}
				if (_remainder == 0)
					break;
				logIndex = 0;
				dateIndex++;
				continue dates;
			}
			break;
		}
		_endAddress.setDateIndex(dateIndex);
		_endAddress.setLogFileIndex(logIndex);
		_curPageNum++;
		return vec;
	}

	/**
	 * Reads the next lines of the date block in file logIndex from the current point, and sets
	 * _remainder when the block runs short. Returns null when getDate gives null or the file has
	 * no block for that date.
	 */
	private final String[] getForwardText(int logIndex, int dateIndex, boolean bFirstPage) {
		OrderableDate oDate = getDate(dateIndex);
		String[] arr = null;
		if (oDate == null)
			return null;
		if (_logFilePtrArr[logIndex].isDateExists(oDate)) {
			CursorInfo info = null;
			if (!bFirstPage && _endAddress.getCursorInfo() != null) {
				info = _endAddress.getCursorInfo();
			} else {
				info = _logFilePtrArr[logIndex].getOffset(oDate);
			}
			long cursorPosn = info.getStartCursorPosn();
			int linesAvailable = info.getNumberOfLines();
			int maxLinesToBeRead = 0;
			// A nonzero _remainder means the page is already partly filled.
			if (_remainder > 0) {
				maxLinesToBeRead = _remainder;
			} else {
				maxLinesToBeRead = _linesPerPage;
			}
			if (linesAvailable >= maxLinesToBeRead) {
				if (_bStartAddressNotSet) {
					if (bFirstPage) {
						_startAddress.setCursorInfo(new CursorInfo(cursorPosn, 0));
					} else {
						CursorInfo cInfo = _logFilePtrArr[logIndex].getOffset(oDate);
						int totalLines = cInfo.getNumberOfLines();
						// Start stores the block start and the count of lines before this page in
						// the form getBackwardText reads, e.g. a 100-line block with 70 lines left
						// gives (blockStart, 30).
						_startAddress.setCursorInfo(new CursorInfo(cInfo.getStartCursorPosn(), totalLines - linesAvailable));
					}
					_bStartAddressNotSet = false;
				}
				arr = _logFilePtrArr[logIndex].getPage(cursorPosn, maxLinesToBeRead);
				if (_bEndAddressNotSet) {
					cursorPosn = _logFilePtrArr[logIndex].getCurrentPosition();
					// For example, 70 lines available with 30 read gives end (position after read,
					// 40).
					int extraLines = linesAvailable - maxLinesToBeRead;
					_endAddress.setCursorInfo(new CursorInfo(cursorPosn, extraLines));
					_bEndAddressNotSet = false;
				}
				_remainder = 0;
			} else if (linesAvailable < maxLinesToBeRead) {
				// On a short block, start is derived from the lines between the block start and
				// this read. The end cursor is cleared so that the next read takes the next file's
				// or date's whole block.
				if (_bStartAddressNotSet) {
					CursorInfo cInfo = _logFilePtrArr[logIndex].getOffset(oDate);
					long start = cInfo.getStartCursorPosn();
					int availLines = _logFilePtrArr[logIndex].calculateNumOfLines(start, cursorPosn);
					_startAddress.setCursorInfo(new CursorInfo(start, availLines));
					_bStartAddressNotSet = false;
					_endAddress.setCursorInfo(null);
				}
				arr = _logFilePtrArr[logIndex].getPage(cursorPosn, linesAvailable);
				_remainder = maxLinesToBeRead - linesAvailable;
			}
		}
		return arr;
	}

	/**
	 * The lines of all files are summed and divided with round-up, e.g. 105 lines at 50 per page
	 * give 3 pages with _lastPageSize 5. 100 lines give 2 pages with _lastPageSize 0, meaning a
	 * full last page.
	 */
	private final void calculateTotalPageCount() {
		int grandTotal = 0;
		for (int i = 0; i < this._logFilePtrArr.length; i++) {
			grandTotal += this._logFilePtrArr[i].getTotalLines();
		}
		_totalPages = ((grandTotal % _linesPerPage) == 0) ? (grandTotal / _linesPerPage)
				: ((grandTotal / _linesPerPage) + 1);
		_lastPageSize = grandTotal % _linesPerPage;
	}
}
