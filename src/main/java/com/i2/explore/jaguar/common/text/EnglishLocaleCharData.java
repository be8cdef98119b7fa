/*
 * Answers the locale character questions for single-byte text: no multibyte characters, the query
 * metacharacters of SpecialCharParser, and ISO-8859-1 as the character set.
 */
package com.i2.explore.jaguar.common.text;

/**
 * Single-byte (Latin-1) text: no character is multibyte.
 */
class EnglishLocaleCharData implements LocaleCharData {

   public boolean isMultibyteLanguage() {
      return false;
   }

   /**
    * The query metacharacters of SpecialCharParser.
    */
   public boolean isSpecialChar( char ch ) {
      return SpecialCharParser.METACHARS.indexOf( ch ) >= 0;
   }

   /**
    * With every character one byte wide, no trailing byte can be mistaken for an escape.
    */
   public boolean isEscapedMultibyte( int ch ) {
      return false;
   }

   public String getCharacterSet() {
      return "ISO-8859-1";
   }
}
