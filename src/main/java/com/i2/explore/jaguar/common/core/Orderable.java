package com.i2.explore.jaguar.common.core;

public interface Orderable
{
  public static class Code
  {
		/** return -1, 0 or 1 whether left is less than, equal to or greater than right respectively.
		Compare Booleans so false is < true.
		*/
    public static int compare( boolean lhs, boolean rhs )
    {
    	// compare(false, true) is -1, compare(true, false) is 1, and equal inputs give 0.
    	if ( !lhs )
    	{
    		if ( rhs )
    			return  -1;
    	
    		return 0;
    	}

    	if ( rhs )  
    		return 0;

    	return( 1 );
    }

    /**
     * Private, so Code is only a holder for static helpers.
     */
    private Code() { }
  }

  /** return -1, 0 or 1 whether left is less than, equal to or greater than right respectively.
	*/
	public int compareTo( Orderable other );
}
