package com.i2.explore.jaguar.common.core;

public class ArrayMap
  {

  /**
   * Entry i holds the output index for input i, or NO_DESTINATION (-1) when input i is dropped.
   * Every entry starts at -1.
   */
  public ArrayMap( int mapSize )
    {
    _sourceMap = new int[mapSize];

    for (int templIdx = 0; templIdx < _sourceMap.length; templIdx++)
      _sourceMap[templIdx] = NO_DESTINATION; // default all sources to not go anywhere
  }

  public static final int NO_DESTINATION = -1;
  public int[] _sourceMap = null; // For each position in the input array, the position in the output array
  }
