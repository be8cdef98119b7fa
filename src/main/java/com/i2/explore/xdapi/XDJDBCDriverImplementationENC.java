/*
 * Defines a fixed set of named constants, OCI and THIN, each wrapping an id string that toString
 * returns; the private constructor stops further instances from being created.
 */
package com.i2.explore.xdapi;

/**
 * Enumeration class for JDBC driver implementations
 */
public final class XDJDBCDriverImplementationENC {
    private String id;
    private XDJDBCDriverImplementationENC(String anID){
	id = anID;
    }

    /**
     * Returns its id
     */
    public final String toString(){
	return id.toString();
    }

    public static final XDJDBCDriverImplementationENC OCI = new XDJDBCDriverImplementationENC("OCI");
    public static final XDJDBCDriverImplementationENC THIN = new XDJDBCDriverImplementationENC("THIN");
 }
