package com.i2.explore.jaguar.common.core;

/**
 * Finds the block of an OrderedSetupList that holds, or would hold, a key.
 */
interface SearchHelper
  {
  /** Returns the index of the block for keyObj */
  int find( Object keyObj );
  }
