package com.i2.explore.xdapi;

import java.io.Serializable;

/**
 * i2 serializable XDRequest. Classes that define requests from the client to the server must extend this class.
 * The requests define should be minimal so that the processing time (Marshalization/ Unmarshalization) between
 * the client and server stays minimal.
 */
public class XDRequest implements Serializable
{}
