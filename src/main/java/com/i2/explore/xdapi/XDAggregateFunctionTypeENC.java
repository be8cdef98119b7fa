/*
 * Defines a closed set of aggregate function constants as a typesafe enumeration. The private
 * constructor means only the six static instances exist, so callers can compare them with ==.
 */
package com.i2.explore.xdapi;

public final class XDAggregateFunctionTypeENC
{
    private String functionType;
    
    private XDAggregateFunctionTypeENC(String type)
	{
		functionType = type;
	}
	
    /**
     * Returns the name given to the constructor; for example, AVG.toString() yields "AVG".
     */
    public final String toString()
	{
		return  functionType.toString();
	}
	
    public static final XDAggregateFunctionTypeENC SUM      = new XDAggregateFunctionTypeENC("SUM") ;
    
    public static final XDAggregateFunctionTypeENC AVG      = new XDAggregateFunctionTypeENC("AVG") ;
	
    public static final XDAggregateFunctionTypeENC MIN      = new XDAggregateFunctionTypeENC("MIN") ;
	
    public static final XDAggregateFunctionTypeENC MAX      = new XDAggregateFunctionTypeENC("MAX") ;
	
    public static final XDAggregateFunctionTypeENC VARIANCE = new XDAggregateFunctionTypeENC("VARIANCE") ;
	
	public static final XDAggregateFunctionTypeENC STDDEV   = new XDAggregateFunctionTypeENC("STDDEV") ;
}
