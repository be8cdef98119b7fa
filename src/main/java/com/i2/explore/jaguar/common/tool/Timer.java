/*
 * Measures wall-clock time from construction and, when time logging is enabled, logs the elapsed
 * seconds under the given title.
 */
package com.i2.explore.jaguar.common.tool;

import com.i2.explore.jaguar.common.core.ServerLog;

public class Timer {

	public Timer(String timeName) {
		_title = timeName;
		_startTime = System.currentTimeMillis();
		}

	public long elapsedTime() {
		return System.currentTimeMillis() - _startTime;
		}

	public void report() {
		if (!ServerLog._show._time) {
			return;
			}
		// The cast to double keeps the fraction when dividing by 1000, so 2500 ms is logged as
		// 2.5.
		double elapsed = (double) elapsedTime();
		ServerLog.info(_title + ": Elapsed time " + (elapsed / 1000));
		}

	private long _startTime = 0;
	private String _title = null;
	}
