package com.i2.explore.xdapi;

/**
 * Enumeration class for JDBC driver Types
 */
public final class XDJDBCDriverTypeENC {
    /**
     * The private constructor limits instances to ORACLE and WEBLOGIC, so compare them by
     * reference.
     */
    private String id;
    private XDJDBCDriverTypeENC(String anID){
	id = anID;
    }

    /**
     * Returns its id
     */
    public final String toString(){
	return id.toString();
    }

    public static final XDJDBCDriverTypeENC ORACLE = new XDJDBCDriverTypeENC("ORACLE");
    public static final XDJDBCDriverTypeENC WEBLOGIC = new XDJDBCDriverTypeENC("WEBLOGIC");
 }
