/*
 * Response subtype with no added state, so it differs from Response only by its class.
 */
package com.i2.explore.jaguar.common.event;

public class AlertResponse extends Response
{
}
