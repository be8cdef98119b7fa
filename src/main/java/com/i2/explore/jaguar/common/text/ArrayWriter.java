package com.i2.explore.jaguar.common.text;

import java.io.IOException;
import java.io.Writer;
import java.util.Vector;

/**
  A writer that writes output to arrays of lines. It is similar to a
  ByteArrayWriter but allows for easy hiding of trailing line-ends.
*/

public class ArrayWriter extends Writer {
   // implement inherited abstract methods
   public void close() throws IOException { }

   public void flush() throws IOException { }

   public void write(char [] cbuf, int off, int len) throws IOException {
      saveOutput(cbuf, off, len);
   }
   
   // some useful extra methods
   public String[] getOutputArray() {
      String[] result = new String[_savedOutput.size()];
      for (int idx = 0; idx < result.length; idx++)
         result[idx] = (String) _savedOutput.elementAt(idx);
      return result;
   }
   
   public void reset() {
      // Drops all saved lines; the constructor relies on this to create the Vector.
      _savedOutput = new Vector();
      _nextOutput = 0;
   }

// ----------------------- private stuff -------------------------------
   private Vector _savedOutput;  // Strings in here
   private int _nextOutput;

   public ArrayWriter() { 
      reset(); 
   }

   private void saveOutput(char[] cbuf, int off, int len) {
      int curr = off;
      int limit = off+len;
      // "\r\n", "\n" and "\r" each end a line. A line with no line end stays open, so
      // write("ab\ncd") then write("e") gives ["ab", "cde"].
      while (curr < limit) {
         // 1. Copy relevant portion from cbuf
         int start = curr;
         boolean newline = false;
         int newlineLen = 0;
         while (curr < limit) {
            if (cbuf[curr] == '\r' && curr+1 < limit && cbuf[curr+1] == '\n') {
               newline = true; 
               newlineLen = 2;
               break; 
            }
            if (cbuf[curr] == '\n' || cbuf[curr] == '\r') {
               newline = true; 
               newlineLen = 1;
               break;
            }
            curr++;
         }
         // A trailing line end adds no empty element: "ab\n" yields just ["ab"].
         String piece = new String(cbuf, start, curr-start);

         // 2. Save output in next Vector element
         if (_nextOutput == _savedOutput.size()) {
            _savedOutput.addElement(piece);
         } else {
            String incLine = (String) _savedOutput.elementAt(_nextOutput);
            _savedOutput.setElementAt(incLine + piece, _nextOutput);
         }

         // 3. Handle any newline symbol
         if (newline) { 
            _nextOutput++; 
            curr += newlineLen; // skip to next char after '\n' or '\r'.
         }
      } // while (not done processing cbuf)
   }
}
