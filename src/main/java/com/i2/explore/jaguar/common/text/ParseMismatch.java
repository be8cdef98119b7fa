/*
 * Package-private parse failure whose message starts with "Parse mismatch: ".
 */
package com.i2.explore.jaguar.common.text;

// Helper class
class ParseMismatch extends ParseException {
   ParseMismatch(String details) {
      super("Parse mismatch: " + details);
   }
}
