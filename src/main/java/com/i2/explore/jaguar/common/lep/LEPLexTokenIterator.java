package com.i2.explore.jaguar.common.lep;

/**
* Methods for retrieving a sequence of lexical (lex) tokens.
*/
public interface LEPLexTokenIterator
 {
  /**
   * peek must return the same token that the following next call returns.
   */
  public boolean hasNext();

  // Returns next token
  public LEPLexToken next();

  // Returns next token without consuming it
  public LEPLexToken peek();
 }
