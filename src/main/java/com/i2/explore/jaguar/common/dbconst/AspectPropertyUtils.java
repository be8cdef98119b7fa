/*
 * Static helpers that apply or compare strings under the case-style codes from AspectProperty. The
 * private constructor keeps the class from being instantiated.
 */
package com.i2.explore.jaguar.common.dbconst;

/**
 * AspectPropertyUtils provides utility functions for managing properties.
 * 
 */

public class AspectPropertyUtils implements AspectProperty {
  private AspectPropertyUtils() {
  }

  public static String adjustCase(String value, char caseStyle) {
    if (value == null) {
      return null;
    }

    // Sensitive and insensitive both return the value unchanged. Any other code falls out of the
    // switch to the throw; for example, 'X' gives "caseStyle was X".
    switch (caseStyle) {
      case CASE_SENSITIVE:
      case CASE_INSENSITIVE:
        return value;

      case CASE_LOWER:
        return value.toLowerCase();

      case CASE_UPPER:
        return value.toUpperCase();
    }

    throw new IllegalArgumentException("caseStyle was " + caseStyle);
  }

  public static boolean compareForCaseStyle(String value1, String value2, char caseStyle) {
    String val1 = value1;
    String val2 = value2;
    if (caseStyle == AspectProperty.CASE_UPPER) {
      val2 = val2.toUpperCase();
    } else if (caseStyle == AspectProperty.CASE_LOWER) {
      val2 = val2.toLowerCase();
    } else if (caseStyle == AspectProperty.CASE_INSENSITIVE) {
      // Insensitive upper-cases both sides, so "abc" and "ABC" compare equal.
      val2 = val2.toUpperCase();
      val1 = val1.toUpperCase();
    }
    return val1.equals(val2);
  }
}
