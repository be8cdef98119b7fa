/*
 * Serializable base type for responses, with no fields or methods of its own.
 */
package com.i2.explore.jaguar.common.event;

import java.io.Serializable;

public class Response implements Serializable {
	
}
