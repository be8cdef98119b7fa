/*
 * Computes a CRC-32 of a string's platform-default-charset bytes, resetting the reused CRC32 first
 * so each call stands alone.
 */
package com.i2.explore.jaguar.common.core;

import java.util.zip.CRC32;

public class Crc32
  {
  
  private CRC32 _crc32 = null;
  
  public Crc32()
    {
    _crc32 = new CRC32();
    }
  public long getStrSignature(final String str, final long preSignature)
    {
    _crc32.reset();
    _crc32.update(str.getBytes() );
    return _crc32.getValue();
    }
  } // End of Crc32 class
