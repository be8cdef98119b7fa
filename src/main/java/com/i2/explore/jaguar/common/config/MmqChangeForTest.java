package com.i2.explore.jaguar.common.config;

import java.io.Serializable;

/**
 * Holds one find/replace pair tied to a MetaQuery id. toString gives "id/before/after/", with a
 * trailing slash, e.g. "7/x/y/".
 */
public class MmqChangeForTest implements Serializable
  {

  /*
   * MmqChangeForTest holds information about a find/replace pattern which
   * the server uses to modify a mobile MetaQuery.
   */

  public MmqChangeForTest( int mmqId, String before, String after )
    {
    _mmqId = mmqId;
    _before = before;
    _after = after;
    }

  public String toString()
    {
    return (new StringBuffer( ).append( _mmqId ).append( "/" )
            .append( _before ).append( "/" ).append( _after ).append( "/" ).toString( ));
    }

  public int getMmqId() { return _mmqId; }
  public String getBefore() { return _before; }
  public String getAfter() { return _after; }

  /**
   * Matches are found left to right and never overlap. With before "aa" and after "b", "aaa"
   * becomes "ba".
   */
  public String substitute( String mmqText )
    {
    /*
     * Replace every occurrence of the 'before' text in 'mmqText' with the 'after' text.
     */
    StringBuffer result = new StringBuffer( );
    int postLastMatch = 0;
    int nextMatch;
    while ((nextMatch = mmqText.indexOf( _before, postLastMatch )) != -1) // pattern match found?
      {
      String preBefore = mmqText.substring( postLastMatch, nextMatch );
      result.append( preBefore );
      result.append( _after );
      // The search resumes in the original text, after the match, so the inserted 'after' text is
      // never searched again.
      postLastMatch = nextMatch + _before.length( );
      }
    String end = mmqText.substring( postLastMatch );
    result.append( end );

    return (result.toString( ));
    }

  private int _mmqId;
  private String _before;
  private String _after;

  } // public class MmqChangeForTest
