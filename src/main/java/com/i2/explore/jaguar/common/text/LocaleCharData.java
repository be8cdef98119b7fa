package com.i2.explore.jaguar.common.text;

/**
   Data that is Locale-specific
 */
public interface LocaleCharData {
   /**
      Returns true if this Locale is a multi-byte language as opposed to 
      English. 
    */
   public boolean isMultibyteLanguage();
   public boolean isSpecialChar( char ch );
   public boolean isEscapedMultibyte( int ch );
   public String getCharacterSet();
   /**
    * Shared instances, created once when the interface is initialized.
    */
   public static final LocaleCharData ENGLISH  = new EnglishLocaleCharData();
   public static final LocaleCharData JAPANESE = new JapaneseLocaleCharData();
}
