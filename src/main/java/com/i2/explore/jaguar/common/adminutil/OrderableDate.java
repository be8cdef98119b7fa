/*
 * Wraps a Date so it can key the ordered date table, ordering by time and matching exact instants.
 */
package com.i2.explore.jaguar.common.adminutil;

import com.i2.explore.jaguar.common.core.Orderable;

import java.util.Date;

public class OrderableDate implements Orderable {
	public OrderableDate(Date date) {
		_date = date;
	}

	public long getTime() {
		return _date.getTime();
	}

	/**
	 * Orders ascending by time, so an earlier date compares below a later one.
	 */
	public int compareTo(Orderable oDate) {
		OrderableDate date1 = (OrderableDate) oDate;
		long time1 = date1.getTime();
		long time2 = _date.getTime();
		if (time1 > time2)
			return -1;
		else if (time1 < time2)
			return 1;
		else
			// comparing same date
			return 0;
	}

	/**
	 * Returns true only when both dates are non-null and equal to the millisecond, so null never
	 * matches.
	 */
	public static boolean isMatchingDate(Date dateObj1, Date dateObj2) {
		if (dateObj1 == null || dateObj2 == null)
			return false;
		if (dateObj1.equals(dateObj2))
			return true;
		else
			return false;
	}

	public String toString() {
		return _date.toString();
	}

	private Date _date = null;
}
