/*
 * Reports a failed database update, optionally with a numeric error code and the SQLException
 * behind it. Every constructor sets a localized error, whose only format argument, when present,
 * is the code as text.
 */
package com.i2.explore.jaguar.common.serveriface;

import java.sql.SQLException;

public class UpdateException extends DBException {
//******************************************************************************
    public UpdateException() {
        super("Error in database Update");
        Object paramArray[] = new Object[0];
        setLocalizedErrorWithFormat(paramArray);
    }
//******************************************************************************
    public UpdateException(long errorCode) {
        super("Error in database Update");
        Object paramArray[] = new Object[1];
        // The code is passed as text, so 42 becomes "42".
        paramArray[0] = String.valueOf(errorCode);
        setLocalizedErrorWithFormat(paramArray);
    }
//******************************************************************************
    public UpdateException(long errorCode, SQLException exception) {
        // The DBException SQLException constructor builds the reason from the driver's message, in
        // place of the fixed update text.
        super(exception);
        Object paramArray[] = new Object[1];
        paramArray[0] = String.valueOf(errorCode);
        setLocalizedErrorWithFormat(paramArray);
    }
//******************************************************************************
}
