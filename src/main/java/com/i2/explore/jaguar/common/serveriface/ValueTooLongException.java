/*
 * Reports input longer than a database column allows, with the same constructor pattern as
 * UpdateException: an optional error code as the only format argument and an optional wrapped
 * SQLException.
 */
package com.i2.explore.jaguar.common.serveriface;

import java.sql.SQLException;

public class ValueTooLongException extends DBException {

    public ValueTooLongException(){
        super("Value of the input longer than permitted by the DB column");
        Object paramArray[] = new Object[0];
        setLocalizedErrorWithFormat(paramArray);
    }
    public ValueTooLongException(long errorCode){
        super("Value of the input longer than permitted by the DB column");
        Object paramArray[] = new Object[1];
        paramArray[0] = String.valueOf(errorCode);
        setLocalizedErrorWithFormat(paramArray);
    }
    public ValueTooLongException( long errorCode, SQLException exception ) {
        // The reason here comes from the driver's message, not the fixed text above.
        super(exception);
        Object paramArray[] = new Object[1];
        paramArray[0] = String.valueOf(errorCode);
        setLocalizedErrorWithFormat(paramArray);
    }

}
