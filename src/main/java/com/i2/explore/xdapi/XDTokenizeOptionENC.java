/*
 * A serializable enumeration of the tokenize options NONE, OR and AND, with convertString mapping
 * a name back to its constant.
 */
package com.i2.explore.xdapi;

import java.io.Serializable;

/**
 * This interface provides the functionality to set tokenize option.
 */
public final class XDTokenizeOptionENC
implements Serializable {

  private String id;

  private XDTokenizeOptionENC(String anID) {

    id = anID;
  }

  public final String toString() {

    return id.toString();
  }

  public static final XDTokenizeOptionENC NONE = new XDTokenizeOptionENC(
      "NONE");
  public static final XDTokenizeOptionENC OR = new XDTokenizeOptionENC(
      "OR");
  public static final XDTokenizeOptionENC AND = new XDTokenizeOptionENC(
      "AND");

  /**
   * Matching is exact and case-sensitive, so any other text such as "or" falls back to NONE, while
   * a null argument throws NullPointerException from string.equals.
   */
  public static XDTokenizeOptionENC convertString(String string) {

    if (string.equals(NONE.toString())) {

      return XDTokenizeOptionENC.NONE;
    }

    if (string.equals(OR.toString())) {

      return XDTokenizeOptionENC.OR;
    }

    if (string.equals(AND.toString())) {

      return XDTokenizeOptionENC.AND;
    }

    return XDTokenizeOptionENC.NONE;
  }
}
