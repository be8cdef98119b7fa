package com.i2.explore.jaguar.common.dbdata;

import com.i2.explore.xdapi.XDException;

/**
 * <p>
 * CorruptViewException - This exception represents a problem with a view when
 * being retrieved and the view possess inexplicable and unrecoverable
 * attributes.
 */
public class CorruptViewException extends FieldException {

	/**
	 * Constructor that takes a reason to associate with <code>this</code>
	 * 
	 * @param reason
	 */
	public CorruptViewException(String reason) {
		// Used when there is no underlying XDException to attach.
		super(reason);
	}

	/**
	 * Constructor that takes an {@link XDException} and a reason to explain the
	 * cause of <code>this</code>.
	 * 
	 * @param cause
	 * @param reason
	 */
	public CorruptViewException(XDException cause, String reason) {
		// Passes both the cause and the reason on to FieldException.
		super(cause, reason);
	}

}
