package com.i2.explore.jaguar.common.ejbintf;

import com.i2.explore.xdapi.XDInternalException;

/** used to say why a null appConnection was returned from the DBInfo.
 *  doesnt say what the DBInfo was.
 */
class NoAppConnectionException extends XDInternalException {
	/**
	 * The argument is appended unchanged to a fixed prefix. For example, "X" gives "Failed to get
	 * AppConnection for driver type X". The class and this constructor are package-private.
	 */
	NoAppConnectionException (String message) {
		super ("Failed to get AppConnection for driver type " + message);
	}
}
