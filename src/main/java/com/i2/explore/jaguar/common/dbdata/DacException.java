/*
 * Specialises XDException; each constructor only forwards its message, its wrapped exception, or
 * both, to an XDException constructor.
 */
package com.i2.explore.jaguar.common.dbdata;

import com.i2.explore.xdapi.XDException;

public class DacException extends XDException {

	public DacException(String message) {

		super(message);
	}

	public DacException(XDException that, String message) {

		super(that, message);
	}

	public DacException(FieldException that) {

		super(that);
	}

	public DacException(XDException that) {

		super(that);
	}

}
