package com.i2.explore.jaguar.common.core;

/**
 * Interface for objects that support setting all of the Explore members in a
 * single operation. AllMembers pass each data type in a separate array that
 * must be parallel.
 */

public interface SetAllMembers extends Members {
  public void setAllMembers(AllMembers allMembers)
      throws Members.MemberException;

  /**
   * All five arrays have length memberCount. Index i in each array refers to the same member.
   */
  public class AllMembers {
    public boolean[] _booleanMember;
    public double[] _doubleMember;
    /**
     * Integer members are held as long values.
     */
    public long[] _intMember;
    public String[] _stringMember;
    public Object[] _objectMember;

    /**
     * A negative memberCount throws NegativeArraySizeException.
     */
    public AllMembers(int memberCount) {
      _booleanMember = new boolean[memberCount];
      _doubleMember = new double[memberCount];
      _intMember = new long[memberCount];
      _stringMember = new String[memberCount];
      _objectMember = new Object[memberCount];
    }
  }
}
