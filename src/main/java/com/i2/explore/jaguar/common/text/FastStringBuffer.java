package com.i2.explore.jaguar.common.text;

/**
 * A string buffer that speeds up retrieving the string, at the expense of
 *  memory allocated.  
 */
public class FastStringBuffer {
  /**
   * The value is used for character storage.
   */
  private char value[];

  /**
   * The count is the number of characters in the buffer.
   */
  private int count;

  /**
   * Constructs an empty string buffer.
   * An empty string buffer has no characters in it and an initial
   * capacity of 16 characters.
   */
  public FastStringBuffer() {
    this(16);
  }

  /**
   * Constructs an empty string buffer with the specified
   * initial length.
   *
   * @param      length   the initial length of the string buffer.
   * @exception  NegativeArraySizeException  if the <code>length</code>
   *               argument is less than <tt>0</tt>.
   */
  public FastStringBuffer(int length) {
      value = new char[length];
      count = 0;
  }

  /**
   * Converts to a string representing the data in this string buffer.
   */
  public final String toString() {
      return new String(value, 0, count);
  }


  /**
   * Appends the string representation of the <code>boolean</code> 
   * argument to this string buffer.
   * <p>
   * The argument is converted to a string as if by the method
   * <code>String.valueOf</code>, and the characters of that
   * string are then appended to this string buffer.
   *
   * @param   b   a <code>boolean</code>.
   */
  public final void append(boolean b) {
    if (b)
      append(TRUE_STRING);
    else
      append(FALSE_STRING);
  }

  /**
   * Appends the string representation of the <code>char</code>
   * argument to this string buffer.
   * <p>
   * The argument is appended to the contents of this string buffer.
   * The length of this string buffer increases by <tt>1</tt>.
   * <p>
   * The <code>char</code> argument is converted to a string 
   * by using <code>String.valueOf</code>, and the resulting string 
   * is then appended to this string buffer.
   *
   * @param   c   a <code>char</code>.
   */
  public final void append(char c) {
      makeroom(count + 1);
      value[count++] = c;
  }

  /**
   * Appends the string to this string buffer.
   * <p>
   * The characters of the <code>String</code> argument are appended, 
   * in order, to the contents of this string buffer, increasing the 
   * length of this string buffer by the length of the argument. 
   * If <code>str</code> is <code>null</code>, the four characters 
   * <code>"null"</code> are appended.
   *
   * @param   str   a string.
   */
  public final void append(String str) {
      if (str == null) str = NULL_STRING;
      int len = str.length();
      makeroom(count + len);
      str.getChars(0, len, value, count);
      count += len;
  }

  /**
   * Appends the string representation of the <code>Object</code> 
   * argument to this string buffer.
   * <p>
   * The argument is converted to a string as if by the method
   * <code>String.valueOf</code>, and the characters of that
   * string are then appended to this string buffer.
   *
   * @param   obj   an <code>Object</code>.
   */
  public final void append(Object obj) {
      append(String.valueOf(obj));
  }

  /**
   * Appends the string representation of the <code>int</code> 
   * argument to this string buffer.
   * <p>
   * The argument is converted to a string as if by the method
   * <code>String.valueOf</code>, and the characters of that
   * string are then appended to this string buffer.
   *
   * @param   i   an <code>int</code>.
   */
  public final void append(int i) {
      append(Integer.toString(i));
  }

  /**
   * Appends the string representation of the <code>long</code> 
   * argument to this string buffer.
   * <p>
   * The argument is converted to a string as if by the method
   * <code>String.valueOf</code>, and the characters of that
   * string are then appended to this string buffer.
   *
   * @param   l   a <code>long</code>.
   */
  public final void append(long l) {
      append(Long.toString(l));
  }

  /**
   * Appends the string representation of the <code>float</code> 
   * argument to this string buffer.
   * <p>
   * The argument is converted to a string as if by <code>String.valueOf</code>,
   * and the characters of that string are then appended to this
   * string buffer.
   *
   * @param   f   a <code>float</code>.
   */
  public final void append(float f) {
      append(Float.toString(f));
  }

  /**
   * Appends the string representation of the <code>double</code> 
   * argument to this string buffer.
   * <p>
   * The argument is converted to a string as if by the method
   * <code>String.valueOf</code>, and the characters of that
   * string are then appended to this string buffer.
   *
   * @param   d   a <code>double</code>.
   */
  public final void append(double d) {
      append(Double.toString(d));
  }

  /**
   * Sets the length of this String buffer.
   * <p>
   * If the <code>newLength</code> argument is less than the current
   * length of the string buffer, the string buffer is truncated to 
   * contain exactly the number of characters given by the
   * <code>newLength</code> argument. 
   * <p>
   * If the <code>newLength</code> argument is greater than or equal
   * to the current length, sufficient null characters
   * (<code>'&#92;u0000'</code>) are appended so that
   * length becomes the <code>newLength</code> argument. 
   * <p>
   * The <code>newLength</code> argument must be greater than or equal
   * to <code>0</code>.
   *
   * @param      newLength   the new length of the buffer.
   * @exception  IndexOutOfBoundsException  if the 
   *               <code>newLength</code> argument is negative.
   */
  public final void setLength(int newLength) {
      if (newLength < 0) {
          throw new StringIndexOutOfBoundsException(newLength);
      }
      makeroom(newLength);
      if (count < newLength) {
          while (count < newLength) {
            value[count] = '\u0000';
            count ++;
          }
      }
      count = newLength;
  }

  /**
   *  Returns the value of the internal character array.
   */
  public final char[] getCharArray() {
    return value;
  }

    
  /**
   * Returns the length (character count) of this string buffer. 
   */
  public final int length() {
      return count;
  }

   /**
    * Ensure that the capacity of the buffer is at least equal to the
    * specified minumum.
    * If the current capacity of this string buffer is less than the argument,
    * then a new internal array is allocated with greater capacity.
    * The new capacity is the larger of:
    * <ul>
    * <li>The <code>minimumCapacity</code> argument.
    * <li>Twice the old capacity, plus <code>2</code>.
    * </ul>
    * If the <code>minimumCapacity</code> argument is nonpositive, this
    * method takes no action and simply returns.
    */
   private final void makeroom(int minimumCapacity) {
      int maxCapacity = value.length;
      if (minimumCapacity > maxCapacity) {
         int newCapacity = (maxCapacity + 1) * 2;
         if (minimumCapacity > newCapacity) {
            newCapacity = minimumCapacity;
         }
         char[] newValue = new char[newCapacity];
         System.arraycopy(value, 0, newValue, 0, count);
         value = newValue;
      }
   }

   private static final String NULL_STRING = "null";
   private static final String TRUE_STRING = String.valueOf(true);
   private static final String FALSE_STRING = String.valueOf(false);
}
