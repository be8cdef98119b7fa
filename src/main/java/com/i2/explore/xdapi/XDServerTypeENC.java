/*
 * A serializable enumeration of the two server types a data instance can connect to.
 */
package com.i2.explore.xdapi;

import java.io.ObjectStreamException;
import java.io.Serializable;

/**
 *
 * Enumeration of the server types a data instance can be connected to.
 *
 */
public final class XDServerTypeENC implements Serializable {

  private String id;

  private XDServerTypeENC(String anID) {
    id = anID;
  }

  public final String toString() {
    return id.toString();
  }

  /**
   * Deserialization builds a new object, and this method swaps it for the constant with the same
   * id so == comparisons still work; an id matching neither constant keeps the deserialized
   * instance.
   */
  private Object readResolve() throws ObjectStreamException {
    if (EJBSERVER.id.equals(id)) {
      return EJBSERVER;
    }
    if (JAVASERVER.id.equals(id)) {
      return JAVASERVER;
    }
    return this;
  }

  public static final XDServerTypeENC EJBSERVER = new XDServerTypeENC("EJBSERVER");
  public static final XDServerTypeENC JAVASERVER = new XDServerTypeENC("JAVASERVER");

}
