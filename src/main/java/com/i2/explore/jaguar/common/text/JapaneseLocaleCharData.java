/*
 * Answers the locale character questions for Shift_JIS text: it is multibyte, it shares the query
 * metacharacters, and it spots characters whose encoded second byte equals a backslash.
 */
package com.i2.explore.jaguar.common.text;

import java.io.UnsupportedEncodingException;

/**
 * Shift_JIS text. Some of its two-byte characters end in the byte of a backslash (0x5C), which
 * byte-wise code would read as an escape.
 */
class JapaneseLocaleCharData implements LocaleCharData {

   public boolean isMultibyteLanguage() {
      return true;
   }

   public boolean isSpecialChar( char ch ) {
      return SpecialCharParser.METACHARS.indexOf( ch ) >= 0;
   }

   /**
    * True for a character whose Shift_JIS form is two bytes, the second a backslash byte.
    */
   public boolean isEscapedMultibyte( int ch ) {
      try {
         // The code is narrowed to a char and encoded in Shift_JIS, so a one-byte character or any
         // other encoded length is never reported.
         byte[] bytes = String.valueOf( (char) ch ).getBytes( getCharacterSet() );
         return bytes.length == 2 && bytes[1] == '\\';
      }
      catch (UnsupportedEncodingException e) {
         // When the runtime lacks Shift_JIS, no character counts as an escaped multibyte one.
         return false;
      }
   }

   public String getCharacterSet() {
      return "Shift_JIS";
   }
}
