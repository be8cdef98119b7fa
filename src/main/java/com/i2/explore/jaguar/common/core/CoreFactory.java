/*
 * Factory subclass whose private constructor prevents creating instances from outside.
 */
package com.i2.explore.jaguar.common.core;

public class CoreFactory extends Factory
  {
  private CoreFactory()
    {
    }

  }
