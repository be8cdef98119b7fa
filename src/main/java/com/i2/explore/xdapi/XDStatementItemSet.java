package com.i2.explore.xdapi;

/**
 * This interface provides the functionality to access a degree of the
 * statement API.
 * @see XDStatement
 */
public interface XDStatementItemSet
extends  XDBasicItemSet {
}
