/*
 * Signals that a database sequence has reached its maximum value, setting a localized error with
 * zero format arguments.
 */
package com.i2.explore.jaguar.common.serveriface;

public class SequenceMaxValueReachedException extends DBException {
//******************************************************************************
    public SequenceMaxValueReachedException() {
        super("The Sequence has reached its maximum value.");
        Object paramArray[] = new Object[0];
        setLocalizedErrorWithFormat(paramArray);
    }
//******************************************************************************
}
