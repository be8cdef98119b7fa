/*
 * Serializable base type for events, with no fields or methods of its own.
 */
package com.i2.explore.jaguar.common.event;

import java.io.Serializable;

public class Event implements Serializable {

}
