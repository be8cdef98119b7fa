/*
 * Parse failure carrying a reason string, declared by LineParser's public readers.
 */
package com.i2.explore.jaguar.common.text;

import com.i2.explore.xdapi.XDException;

public class ParseException extends XDException {
   public ParseException(String reason) {
      super(reason);
   }
}
