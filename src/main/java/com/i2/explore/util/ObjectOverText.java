/*
 * Serializes an object with Java serialization and encodes the bytes as hex text, two characters
 * per byte, so it fits on one text line; the reverse path decodes the hex and deserializes.
 * writeObject and readObject pair up as one object per line on a writer and a reader.
 */
package com.i2.explore.util;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.PrintWriter;
import java.io.Serializable;

public class ObjectOverText
{
   
   public static String serzToString( Serializable sz ) throws IOException
   {
      char [] szCharArray = serzToCharArray(sz);
      return new String(szCharArray);
   }
   
  
   public static void writeObject( PrintWriter pw, Serializable sz ) throws IOException
   {
      char [] szCharArray = serzToCharArray(sz);
      // println ends the hex with a line separator, which is what lets readObject recover the
      // object with a single readLine.
      pw.println(szCharArray);
   }   
                        
   public static Object serzFromString( String szString )
	   throws IOException, ClassNotFoundException
   {
      byte[] objBytes = toByteArray(szString);
      
      ByteArrayInputStream  bais    = new ByteArrayInputStream(objBytes);
      ObjectInputStream     ois     = new ObjectInputStream(bais);
      
      return ois.readObject();
   }
   
   
   public static Object readObject( BufferedReader reader )
     throws IOException, ClassNotFoundException
   {   
      // Reads exactly one line, which must hold the whole object as written by writeObject.
      String objHex = reader.readLine();
      return serzFromString(objHex);
   }
   
  
   private static char[] serzToCharArray( Serializable sz ) throws IOException
   { 
      ByteArrayOutputStream baos = new ByteArrayOutputStream();
      ObjectOutputStream    oos  = new ObjectOutputStream(baos);

      oos.writeObject(sz);
      
      byte[] oBytes = baos.toByteArray();
      char [] oBytesHex = toHexText(oBytes);  
      
      return oBytesHex;
   }

  
   private static char[] toHexText( byte[] byteArr )
   {
      char [] hexText = new char[ 2 * byteArr.length ];
      
      for( int bIdx=0; bIdx < byteArr.length; bIdx++ )  
      {
         // Each signed byte is shifted by 128 into 0..255 before hex encoding: -128 becomes "00",
         // 0 becomes "80" and 127 becomes "ff". Single-digit results get a leading zero so that
         // every byte takes exactly two characters.
         int bVal = 128 + (int)byteArr[bIdx];
         String bStr = Integer.toHexString(bVal);
         if( 1 == bStr.length() )
         {
            bStr = "0" + bStr;
         }
         
         hexText[2*bIdx]   = bStr.charAt(0);
         hexText[2*bIdx+1] = bStr.charAt(1);
      }
      
      return hexText;
   }
   

   private static byte[] toByteArray( String hexText )
   {
      int hexTextLen = hexText.length();
      byte [] byteArray = new byte[hexTextLen/2];
      
      int hexIdx, byteIdx;
      for( hexIdx=0, byteIdx=0;  
           hexIdx < hexTextLen; 
           hexIdx+=2, ++byteIdx )
      {
        String  byteStr = hexText.substring(hexIdx, hexIdx+2);
        // Reverses the shift: "80" parses to 128 and becomes byte 0, so the input must be
        // even-length text produced by toHexText.
        int  byteVal = Integer.parseInt( byteStr, 16 ) - 128;
        byteArray[byteIdx] = (byte)byteVal;
      }
   
      return byteArray;
   }
   
}
