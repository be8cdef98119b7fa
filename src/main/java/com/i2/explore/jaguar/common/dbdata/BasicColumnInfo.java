package com.i2.explore.jaguar.common.dbdata;

import com.i2.explore.util.Constants;

import java.io.Serializable;

/**
 * BasicColumnInfo provides more information about columns needed to display to the user.
 * 
 * BasicColumnInfo inherits from EditColumnInfo, but also includes a width for purposes of
 * column display.
 * 
 */

public class BasicColumnInfo extends EditColumnInfo implements Serializable {

    /**
    * Constrcut a BasicColumnInfo object.
    */
    public BasicColumnInfo() {
        super();
    }

    /**
    * Construct a BasicColumnInfo with the given column name.
    */
    public BasicColumnInfo(String colName) {
        super(colName);
    }

    /**
    * Construct a BasicColumnInfo object as a duplication of the given one.
    */
    public BasicColumnInfo(BasicColumnInfo basicColumnInfo) {
        // The implicit super() runs first, and then copy fills this object from the argument. The
        // argument must not be null.
        copy(basicColumnInfo);
    }

    /**
     * return the width of the column
     */
    public int getWidth() {
        return _width;
    }

    /**
     * set the width of the column
     * 
     * @param width
     *            the width
     */
    public void setWidth(int width) {
        _width = width;
    }

    /**
     * toString
     */
    public String toString() {
        StringBuffer buf = new StringBuffer();
        String nl = Constants.NEWLINE;
        // The parent's output comes first, and the width is appended after it.
        buf.append(super.toString());
        buf.append("BasicColumnInfo" + nl);
        buf.append("  width = " + _width + nl);

        return buf.toString();
    }

    /**
     * Copy the content of the given BasicColumnInfo object to the current BasicColumnInfo object,
     */
    public void copy(BasicColumnInfo basicColInfo) {
        // Inherited state is copied by EditColumnInfo.copy; only _width is copied here.
        super.copy(basicColInfo);
        this._width = basicColInfo._width;
    }

    // ////////////////////////////////////////////////////////////////////////////////////////////
    // instance states
    // ////////////////////////////////////////////////////////////////////////////////////////////
    private int _width = 0;

} /* END public class BasicColumnInfo */
