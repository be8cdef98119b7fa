/*
 * Scans one line left to right using a cursor in _pos, returning whitespace-delimited tokens,
 * identifiers, case-insensitive keywords and delimited lists. Each reader starts at the cursor and
 * moves it past what it consumed, so calls must follow the order of items on the line. getSequence
 * does the token work for getToken and getAlphaIdent, and getOptionalList is built on getToken and
 * skipIgnoreCase. Failures raise ParseMismatch, while the token readers return null once the line
 * is used up.
 */
package com.i2.explore.jaguar.common.text;

import com.i2.explore.jaguar.common.core.StringUtils;

import java.util.Vector;

/**
   Class to parse a single line in the DBMetamodel script. Some of it's 
   methods, such as getOptionalList(), are specific to the DBMetamodel
   file format.
*/
public class LineParser {
// ----------------------- private stuff -------------------------------
   // type of sequence to parse
   private static final int ALL_NON_SPACE = 1;
   private static final int ALPHA_NUM     = 2;
   /**
    * Indexed by the sequence-type constants, which start at 1, so slot 0 is null.
    */
   private static final String[] SEQUENCE_TYPE_NAME = 
      { 
         null,
         "non-space text",
         "alpha-numeric word"
      };
         
   private static final int CASE_SEN      = 1;
   private static final int CASE_INSEN    = 2;

   private String _line;
   private int _lineLen;
   private int _pos;

   private boolean match(String matchStr) 
                                    { return match(matchStr, CASE_SEN); }

   /**
      Return true if the start of our remaining unparsed line matches the 
      supplied string.
    */
   private boolean match(String matchStr, int caseSen) {
      if (eol())
         return false;
      int matchStrLen = matchStr.length();
      // With fewer characters left than the pattern, e.g. 2 left for "abc", there can be no match,
      // and substring is never reached.
      if (_lineLen - _pos < matchStrLen)
         return false;
      String matchRegion = _line.substring(_pos, _pos+matchStrLen);
      boolean matchResult;
      if (caseSen == CASE_INSEN)
         matchResult = (matchRegion.equalsIgnoreCase(matchStr));
      else
         matchResult = (matchRegion.equals(matchStr));
      return matchResult;
   }

   private String getSequence(int seqType, String optDelim)
                                            throws ParseMismatch {
      if (eol())
         return null;
      // A delimiter at the cursor is consumed and returned as the token itself, which is how
      // getOptionalList detects the list end.
      if (optDelim != null && match(optDelim)) {
         _pos += optDelim.length();
         return optDelim;
      }
      StringBuffer tokenBuf = new StringBuffer("");
      skipWs();
      if (eol())
         return null;
      // A delimiter ends a token even without whitespace: "b)" with delimiter ")" yields "b" and
      // leaves ")" for the next call.
      while (!eol() && (optDelim == null || !match(optDelim))) {
         boolean isLegalChar = false;
         switch (seqType) {
         case ALL_NON_SPACE:
            isLegalChar = (!isSpace());
            break;
         case ALPHA_NUM:
            // An identifier needs a letter first and then letters, digits or underscores, so "x_1"
            // parses but "1x" fails.
            if (tokenBuf.length() == 0)
               isLegalChar = isAlpha();
            else
               isLegalChar = isIdentChar();
            break;
         default:
            throw new IllegalArgumentException("seqType = " + seqType);
         }
         if (! isLegalChar) break;
         tokenBuf.append(_line.charAt(_pos));
         nextChar();
      }
      // Consuming trailing whitespace puts the next delimiter directly at the cursor for the next
      // call's match.
      skipWs();
      // A character that is not legal at the cursor, e.g. a digit for ALPHA_NUM, throws rather
      // than returning an empty token.
      if (tokenBuf.length() == 0) {
         throw new ParseMismatch("Couldn't parse token of type "
                                               + SEQUENCE_TYPE_NAME[seqType]);
      }
      return tokenBuf.toString();
   }
// ---------------------------- public stuff -------------------------
   public LineParser(String s) {
      _line = s;
      _lineLen = s.length();
      _pos = 0;
   }

   public String toString() {
      return "{ |" + _line + 
             "|, _lineLen = " + _lineLen +
             ", _pos = " + _pos + "}";
   }

   /**
    * charAt throws at end of line, so callers check eol first.
    */
   public char currChar() { return _line.charAt(_pos); }
   public String getFullLine() { return _line; }
   public String restOfLine() {
      String rest = _line.substring(_pos);
      _pos = _lineLen;
      return rest;
   }
   public boolean eol()   { return _pos >= _lineLen; }
   public boolean isSpace() { return Character.isWhitespace(currChar()); }
   public boolean isAlpha() { return Character.isLetter(currChar()); }
   public boolean isIdentChar() { return (isAlpha() || 
                                          Character.isDigit(currChar()) || 
                                          currChar()=='_'); }
   public void nextChar()    { _pos++; }
   public String getToken() throws ParseException { return getToken(null); }
   public String getToken(String delim) throws ParseException {
      return getSequence(ALL_NON_SPACE, delim);
   }
   public String getAlphaIdent() throws ParseException {
      return getSequence(ALPHA_NUM, null);
   }
   public void skipWs()    { 
      while (!eol() && isSpace())
         nextChar();
   }
   public void skipPunct() { 
      while (!eol() && !isIdentChar())
         nextChar();
   }
   public void skipIgnoreCase(String matchStr) throws ParseException {
      if (match(matchStr, CASE_INSEN))
         _pos += matchStr.length();
      else
         throw new ParseMismatch("Expected " + StringUtils.singleQuote(matchStr) 
                                 + " in " + StringUtils.singleQuote(_line));
   }
   public Vector getOptionalList(String listStart, String listEnd) 
                                                throws ParseException {
      // Get optional list; return null if none present
      if (!match(listStart))
         return null;
      // match has already checked listStart case-sensitively, so this call only advances past it.
      skipIgnoreCase(listStart);
      Vector list = new Vector();
      while (true) {
         // Each call returns an item or listEnd itself, so "(a b)" with "(" and ")" yields [a, b].
         // A null token means the line ended before the list was closed.
         String token = getToken(listEnd);
         if (token == null)
            throw new ParseMismatch("Expected " + StringUtils.singleQuote(listEnd) 
                                    + " in " + StringUtils.singleQuote(_line));
         if (token.equals(listEnd)) break;
         list.addElement(token);
      }
      return list;
   }

}
