/*
 * Reversibly turns a password into a fixed 30-character string of base 62 digits (0-9, A-Z, a-z)
 * and back again. encryptPassword classifies the characters with getCharType. A password that is
 * not purely alphanumeric is first packed into bytes, read as one BigInteger and rewritten in base
 * 62, and the pad chosen records that this was done. doEncryptPassword builds a 3-character header
 * (the length and a time-based shift), interleaves the password with the shifted pad in scramble,
 * then rotates, reverses and shifts the characters. doDecryptPassword undoes those steps in
 * reverse order, and decryptPassword reads the recovered pad to decide whether to undo the base 62
 * conversion.
 */
package com.i2.explore.jaguar.common.text;

import java.math.BigInteger;

/**
 *  Encrypts a password or decrypts an encrypted password
 * */
public class Password {

	
	/**
	 * Bounds on the string that is actually encrypted, checked in doEncryptPassword; for a
	 * converted password this is its base 62 form, not the original.
	 */
	private static final int MIN_UPWD_LEN = 4;

	private static final int MAX_UPWD_LEN = 20;
	/**
	 * Every encrypted password is exactly this long: 3 header characters plus LEN_SCRMBLD_PWD
	 * scrambled characters, and doDecryptPassword relies on that length.
	 */
	private static final int MAX_EPWD_LEN = 30;
	/**
	 * number of ascii characters used
	 * 10 numerals + 26 lower case + 26 upper case
	 */
	private static final int ASCII_VAL_WIDTH = 62;
	private static final BigInteger ASCII_VAL_WIDTH_BIGINT = BigInteger.valueOf(ASCII_VAL_WIDTH);
	/**
	 * The 27 positions into which scramble interleaves password and pad characters; also the
	 * modulus of the rotation by the shift value.
	 */
	private static final int LEN_SCRMBLD_PWD = MAX_EPWD_LEN - 3;
	public static final int KEY1 = 75;
	/**
	 * Of the three keys only KEY2 is used here: it is added to every character modulo 62 on
	 * encryption and subtracted on decryption.
	 */
	public static final int KEY2 = 11;
	public static final int KEY3 = 39;

	/**
	 * scramble reads the first 30 characters of a pad, so each pad needs that many alphanumerics;
	 * the first one, recovered by descramble, tells decryptPassword which conversion to undo.
	 */
	private static final String LEGACY_PAD = "Ja9j23kJjBcf89Zx02jf0sjdaf93aA";
	private static final String SB_CHAR_PAD = "Kb4m76nKmCeg54Yy17mg1tmhbg46bD";
	private static final String MB_CHAR_PAD = "IlEoFLOIoPqXzERrQFoXQuoHlXELvV";

	// type of password
	private static final int ASCII = 1;
	/**
	 * getCharType returns ASCII for only 0-9, A-Z and a-z, SINGLE_BYTE if some other character
	 * occurs but none above 255, and MULTI_BYTE otherwise.
	 */
	private static final int SINGLE_BYTE = 2;
	private static final int MULTI_BYTE = 3;
	
	/**
	 * Encrypt password<br>
	 * Non-alphanumeric passwords are first converted to a base 62 alphanumeric
	 * form; the pad used tells the decrypter which conversion to undo.
	 * @param pwd 
	 * @return encrypted password
	 * @throws PasswordException 
	 */
	public static String encryptPassword(String pwd) throws PasswordException {
		// The classification picks both the byte width of the conversion and the pad.
		int charType = getCharType(pwd);
		if (charType == ASCII) {
			// if password is all ascii alphanumeric, no need for preprocessing
			return doEncryptPassword(pwd, LEGACY_PAD);
		}
		// The base 62 form grows by about 1.34 digits per byte, so a 15-character single-byte
		// password can already exceed the 20-digit limit and make doEncryptPassword throw.
		String pwdForEnc = preprocessPassword(pwd, charType);
		// if password contains a non-alphanumeric char, use its type to decide
		// which pad to use
		if (charType == SINGLE_BYTE)
			return doEncryptPassword(pwdForEnc, SB_CHAR_PAD);
		else
			return doEncryptPassword(pwdForEnc, MB_CHAR_PAD);
	}

	/**
	 * Encrypt password with the legacy pad and without preprocessing
	 * @param pwd
	 * @return encrypted password
	 * @throws PasswordException
	 */
	public static String legacyEncryptPassword(String pwd) throws PasswordException {
		// Skips classification and conversion, so any character that is not a letter or digit
		// makes doEncryptPassword throw PasswordCharacterException.
		return doEncryptPassword(pwd, LEGACY_PAD);
	}

	/**
	 * Decrypt password
	 * @param pwd
	 * @return plain password text
	 */
	public static String decryptPassword(String pwd) {
		// pwdPieces[0] is the string that was encrypted and pwdPieces[1] holds the unshifted pad
		// characters taken from the scrambled block.
		String[] pwdPieces = doDecryptPassword(pwd);
		String pad = pwdPieces[1];
		if (pad.length() > 0) {
			// The first recovered pad character is always the pad's first character, since
			// scramble fills the first pad slot from mask index 0; finding it in SB_CHAR_PAD or
			// MB_CHAR_PAD selects one-byte or two-byte reconversion.
			char check = pad.charAt(0);
			if (SB_CHAR_PAD.indexOf(check) != -1) {
				String realPassword = unPreprocess(pwdPieces[0], false);
				return realPassword;
			} else if (MB_CHAR_PAD.indexOf(check) != -1) {
				String realPassword = unPreprocess(pwdPieces[0], true);
				return realPassword;
			}
		}
		// Reached for the legacy pad, whose first character occurs in neither of the other pads.
		return pwdPieces[0];
	}

	/**
	 * Decrypt password - doesn't undo preprocessing
	 * @param pwd
	 * @return plain password text
	 */
	public static String legacyDecryptPassword(String pwd) {
		// The pad is not checked, so a password that was converted comes back in its base 62 form.
		String[] pwdPieces = doDecryptPassword(pwd);
		return pwdPieces[0];
	}

	/**
	 * Helper method that determines if a string contains only ascii alphanumeric
	 * chars, chars up to 0xFF, or chars beyond 0xFF.
	 * @param pwd
	 * @return ASCII, SINGLE_BYTE or MULTI_BYTE
	 */
	private static int getCharType(String pwd) {
		// Any character outside 0-9, A-Z and a-z clears ascii, and such a character above 255 also
		// clears singlebyte; an empty string counts as ASCII and later fails the length check.
		boolean ascii = true, singlebyte = true;
		int pwdLen = pwd.length();
		for (int ind = 0; ind < pwdLen; ++ind) {
			char c = pwd.charAt(ind);
			if ((c < '0' || c > '9') && (c < 'A' || c > 'Z')
					&& (c < 'a' || c > 'z')) {
				ascii = false;
				if (c > 255)
					singlebyte = false;
			}
		}
		if (ascii)
			return ASCII;
		else if (singlebyte)
			return SINGLE_BYTE;
		else
			return MULTI_BYTE;
	}

	/**
	 * Helper method that converts a password string to base 62 ascii
	 * representation
	 * @param pwd
	 * @param charType
	 * @return password encoded as alphanumeric
	 */
	private static String preprocessPassword(String pwd, int charType) {
		// MULTI_BYTE uses two bytes per char, otherwise one, and the BigInteger constructor reads
		// the array as one big-endian two's-complement number.
		byte[] bytes = stringToBase256(pwd, charType == MULTI_BYTE);
		// use BigInteger to input numbers that are larger than long's capacity
		BigInteger biBytes = new BigInteger(bytes);
		String alphanum = base256ToAlphanum(biBytes);
		return alphanum;
	}

	/**
	 * Helper method that decrypts an alphanumeric password back to it's
	 * original form
	 * @param alphanum
	 *            preprocessed alphanumeric password
	 * @param multibyte
	 *            whether or not the original data was multibyte
	 * @return unedited original password
	 */
	private static String unPreprocess(String alphanum, boolean multibyte) {
		// Inverse of preprocessPassword: base 62 digits back to a number, then bytes, then chars.
		BigInteger temp = alphanumToBase256(alphanum);
		// toByteArray returns an array that consumes enough memory to fit our
		// (possibly big) integer
		byte[] bytes = temp.toByteArray();
		// toByteArray gives the minimal two's-complement form, whose length can differ from the
		// packed bytes; in multibyte mode an odd length is evened by a leading 0 so the pairs line
		// up from the right.
		if (multibyte && bytes.length % 2 == 1) {
			byte[] temparray = bytes;
			bytes = new byte[temparray.length + 1];
			bytes[0] = 0;
			System.arraycopy(temparray, 0, bytes, 1, temparray.length);
		}
		String origPw = base256ToString(bytes, multibyte);
		return origPw;
	}

	/**
	 * Helper method that converts a string into an array of bytes, one byte
	 * per character, or two bytes (high then low) per character when multibyte.
	 * @param str
	 * @param multibyte
	 * @return array of bytes of base 256 string
	 */
	private static byte[] stringToBase256(String str, boolean multibyte) {
		int strLen = str.length();
		int arrayLen = strLen;
		if (multibyte)
			arrayLen *= 2;
		byte[] array = new byte[arrayLen];
		int arrIdx = 0;
		for (int strIdx = 0; strIdx < strLen; ++strIdx) {
			// In multibyte mode a char splits into high and low bytes, e.g. 0x4E2D gives 0x4E then
			// 0x2D; one-byte mode relies on getCharType having seen no char above 255.
			int strChar = (int) str.charAt(strIdx);
			if (multibyte) {
				array[arrIdx++] = toByte(strChar / 256);
				array[arrIdx++] = toByte(strChar % 256);
			} else {
				array[arrIdx++] = toByte(strChar);
			}
		}
		return array;
	}

	/**
	 * Helper method that converts the alternative base 256 long into the
	 * original string
	 * @param array
	 *            array that initially represents bytes but has been converted from BigInteger
	 * @param multibyte
	 *            whether or not the original password was multibyte
	 * @return unedited original password
	 */
	private static String base256ToString(byte[] array, boolean multibyte) {
		// In multibyte mode each pair of bytes rebuilds one char as high * 256 + low, so the array
		// length must be even, which unPreprocess ensures.
		int strsize = array.length;
		if (multibyte)
			strsize /= 2;
		StringBuffer buf = new StringBuffer(strsize);
		int arrIdx = 0;
		for (int strIdx = 0; strIdx < strsize; ++strIdx) {
			int charInt = toInt(array[arrIdx++]);
			if (multibyte) {
				charInt *= 256;
				charInt += toInt(array[arrIdx++]);
			}
			buf.append((char) charInt);
		}
		return buf.toString();
	}

	/**
	 * Helper method to convert an unsigned value (0-255) to java's signed byte
	 * @param intVal
	 * @return byte version of an integer
	 */
	private static byte toByte(int intVal) {
		// Maps 0..255 onto -128..127 by two's complement, e.g. 200 becomes -56.
		if (intVal <= 127)
			return (byte) intVal;
		else
			return (byte) (intVal - 256);
	}

	/**
	 * Helper method to convert a byte into it's original unsigned integer value
	 * @param byteVal
	 * @return integer value of a byte
	 */
	private static int toInt(byte byteVal) {
		// Inverse of toByte: -56 becomes 200.
		int intVal = byteVal;
		if (intVal < 0)
			intVal += 256;
		return intVal;
	}
	
	/**
	 * Helper method that converts a base 256 string to base 62 string
	 * @param base256
	 * @return password converted to base 62
	 */
	private static String base256ToAlphanum(BigInteger base256) {
		// Repeated division by 62 yields digits least significant first, hence the reverse at the
		// end; the do-while makes zero give "0", and 100 gives remainder 38 ('c') then 1, so "1c".
		BigInteger temp = BigInteger.ZERO.add(base256);
		StringBuffer buf = new StringBuffer();
		boolean done = false;
		do {
			BigInteger[] arr = temp.divideAndRemainder(ASCII_VAL_WIDTH_BIGINT);
			temp = arr[0]; // store quotient
			int digit = (int) arr[1].intValue();
			buf.append(intToChar(digit));
		} while (!temp.equals(BigInteger.ZERO));
		buf = buf.reverse();
		return buf.toString();
	}
	
	/**
	 * Helper method that converts the password from base 62 to base 256 (in BigInteger form)
	 * @param alphanum
	 * @return password in base 256 big integer
	 */
	private static BigInteger alphanumToBase256(String alphanum) {
		// Horner evaluation: each digit multiplies the total by 62 and adds itself, so "1c" gives
		// 1 * 62 + 38 = 100.
		BigInteger temp = BigInteger.ZERO;
		int alphanumLen = alphanum.length();
		for (int i = 0; i < alphanumLen; ++i) {
			char anDigit = alphanum.charAt(i);
			int anVal = charToInt(anDigit);
			BigInteger anValBig = BigInteger.valueOf(anVal);
			temp = temp.multiply(ASCII_VAL_WIDTH_BIGINT);
			temp = temp.add(anValBig);
		}
		return temp;
	}


	private static String[] doDecryptPassword(String encryptedPassword) {
		/*
		 * the encrypted password is 30 characters: 3 header characters holding
		 * the password length and the shift bits, followed by the 27
		 * character scrambled password.
		 */
		String epwd = encryptedPassword;
		int shiftbits = 0;
		int offset = 0;
	
		StringBuffer buff1 = null;
		StringBuffer buff2 = null;
	
		buff1 = new StringBuffer(64);
	
		// The input is taken as exactly 30 characters; moving the last 9 to the front undoes the
		// left rotation by 9 that ends doEncryptPassword.
		offset = 9;
	
		if (offset > 0) {
			buff1.append(epwd.substring(MAX_EPWD_LEN - offset)).append(
					epwd.substring(0, MAX_EPWD_LEN - offset));
		} else {
			buff1.append(epwd);
		}
	
		// undo the character shift by KEY2 on all 30 characters
		buff2 = new StringBuffer();
	
		for (int i = 0; i < MAX_EPWD_LEN; i++) {
			// Adding 62 before the modulo keeps the value non-negative, e.g. 5 gives (5 + 62 - 11)
			// % 62 = 56.
			char c = intToChar((charToInt(buff1.charAt(i)) + ASCII_VAL_WIDTH - KEY2)
					% ASCII_VAL_WIDTH);
			buff2.append(c);
		}
	
		/*
		 * now we have to reverse, then read the header, undo the rotation
		 * and descramble, stripping out the pad characters.
		 */
		buff2.reverse();
	
		// After the reverse the three header characters lead again; each minus 13 modulo 62 gives
		// the length and the tens and units of the shift.
		int upwdlen = (ASCII_VAL_WIDTH + (charToInt(buff2.charAt(0))) - 13) % ASCII_VAL_WIDTH;
		int shiftbit1 = (ASCII_VAL_WIDTH + (charToInt(buff2.charAt(1))) - 13)
				% ASCII_VAL_WIDTH;
		int shiftbit2 = (ASCII_VAL_WIDTH + (charToInt(buff2.charAt(2))) - 13)
				% ASCII_VAL_WIDTH;
	
		buff1 = new StringBuffer(buff2.toString().substring(3));
		// e.g. digits 4 and 2 give shift 42, and 42 % 27 = 15 is the rotation to undo.
		shiftbits = (shiftbit1 * 10 + shiftbit2);
		offset = (shiftbit1 * 10 + shiftbit2) % LEN_SCRMBLD_PWD;
		if (offset > 0) {
			// Rotating right by offset reverses the left rotation in doEncryptPassword; with
			// offset 15 the last 15 of the 27 characters move to the front.
			buff2 = new StringBuffer(buff1.toString().substring(LEN_SCRMBLD_PWD - offset));
			buff2.append(buff1.toString().substring(0, LEN_SCRMBLD_PWD - offset));
		} else {
			buff2 = buff1;
		}
	
		String[] pwdPieces = descramble(buff2.toString(), upwdlen, shiftbits);
		return pwdPieces;
	}

	/**
	 * Helper method that encrypts the (already preprocessed) password.
	 * @param password
	 * @param pad
	 * @return encrypted password
	 * @throws PasswordException 
	 */
	private static String doEncryptPassword(String password, String pad) throws PasswordException {
		StringBuffer buff1 = null;
		StringBuffer buff2 = null;
	
		buff1 = new StringBuffer(64);
		buff2 = new StringBuffer(64);
	
		int pwdLen = password.length();
		// Checked before any work is done, so an empty or overlong string fails here with
		// InvalidPasswordLengthException.
		if (pwdLen < MIN_UPWD_LEN || pwdLen > MAX_UPWD_LEN)
			throw new InvalidPasswordLengthException();
		for (int i = 0; i < pwdLen; ++i ) {
			if (!Character.isLetterOrDigit(password.charAt(i)))
				throw new PasswordCharacterException();
		}
	
		StringBuffer encrypt = new StringBuffer();

		// The length is stored as one base 62 digit offset by 13; at most 20 + 13 = 33, so it
		// never wraps.
		char pwdLenChar = intToChar((pwdLen + 13) % ASCII_VAL_WIDTH);

		// The shift is the second of the current minute plus KEY2, so 11 to 70, and the same
		// password encrypts differently from one second to the next.
		long currentTime = System.currentTimeMillis() / 1000;
		currentTime %= 60;
		int shiftbit = (int)currentTime + KEY2;
		if (shiftbit < 10)
			encrypt.append('0');
		// The shift's decimal digits, e.g. "42", become the two header characters after the
		// length, each offset by 13 like it: '4' becomes 17, i.e. 'H'.
		encrypt.append(shiftbit);

		buff1.append(pwdLenChar);
		buff1.append(intToChar((13 + charToInt(encrypt.charAt(0))) % ASCII_VAL_WIDTH));
		buff1.append(intToChar((13 + charToInt(encrypt.charAt(1))) % ASCII_VAL_WIDTH));
	
		encrypt = new StringBuffer();
		// encrypt the given password with the pad array.
		encrypt.append(scramble(password, shiftbit, pad));

		// Rotate the 27 scrambled characters left by shift % 27, e.g. shift 42 moves the first 15
		// to the end.
		int offset = shiftbit % LEN_SCRMBLD_PWD;
		if (offset > 0) {
			buff2.append(encrypt.toString().substring(offset));
			for (int newind = 0; newind < offset; newind++)
				buff2.append(encrypt.charAt(newind));
		} else
			buff2.append(encrypt);
	
		encrypt = new StringBuffer();
		encrypt.append(buff1).append(buff2);
		// Header plus rotated block make 30 characters, and the reverse puts the header last.
		encrypt.reverse();

		buff2 = new StringBuffer();
		for (int newind = 0; newind < MAX_EPWD_LEN; newind++) {
			// Each character is shifted by KEY2 modulo 62, e.g. 'z' (61) becomes 72 % 62 = 10,
			// i.e. 'A'.
			buff2.append(intToChar((KEY2 + charToInt(encrypt.charAt(newind)))
					% ASCII_VAL_WIDTH));
		}
	
		encrypt = new StringBuffer();
		// A fixed left rotation by 9 is the last step, so doDecryptPassword undoes it first.
		offset = 9;
		if (offset > 0) {
			encrypt.append(buff2.toString().substring(offset));
			for (int newind = 0; newind < offset; newind++)
				encrypt.append(buff2.charAt(newind));
		} else
			encrypt.append(buff2);
	
		return encrypt.toString();
	}

	/**
	 * Helper method that maps out shiftbits on the password.
	 * Padding is treated as modulus 62 (length of our alphabet)
	 * @param password
	 * @param shiftbits
	 * @param basemaskstr
	 * @return encrypted string
	 */
	private static String scramble(String password, int shiftbits, String basemaskstr) {
		int newind;
		StringBuffer maskstr = new StringBuffer();
		// The mask is the pad's first 30 characters, each shifted by shift % 62; descramble
		// subtracts the same shift to recover the pad.
		int modshiftbits = shiftbits % ASCII_VAL_WIDTH;
	
		// create maskstr with modshiftbits;
		for (newind = 0; newind < MAX_EPWD_LEN; newind++)
			maskstr.append(intToChar((charToInt(basemaskstr.charAt(newind)) + modshiftbits) % ASCII_VAL_WIDTH));
	
		/*
		 * now we have to interlace the given password with it's mask. we reverse
		 * the interlacing on decrypting.
		 */
		int templen = password.length();
		int ind = 0;
		// Each password character is followed by spacing mask characters; for length 8, 27 / 8 - 1
		// = 2, and above length 13 spacing drops to 0.
		int spacing = LEN_SCRMBLD_PWD / templen - 1;
		StringBuffer encrypt = new StringBuffer();
	
		for (ind = 0; ind < templen; ind++) {
			encrypt.append(password.charAt(ind));
			for (int newind2 = 0; newind2 < spacing; newind2++) {
				encrypt.append(maskstr.charAt(newind2 + spacing * ind));
			}
		}
	
		// The remaining positions are filled from the start of the mask again, e.g. 3 for length
		// 8, so the result always has exactly 27 characters.
		for (newind = 0; encrypt.length() < LEN_SCRMBLD_PWD;) {
			encrypt.append(maskstr.charAt(newind++));
		}
		return encrypt.toString();
	}

	/**
	 * Helper method to reverse the scramble helper method
	 * @param scrambled
	 * @param pwdlen
	 * @param shift
	 * @return array of {@link String} that contains the password and pad
	 */
	private static String[] descramble(String scrambled, int pwdlen, int shift) {
		// The shift is reduced modulo 62 like in scramble; a shift of exactly 62 is left as is but
		// still restores the pad, as every value then gets 62 added before subtracting.
		if (shift > ASCII_VAL_WIDTH)
			shift = shift % ASCII_VAL_WIDTH;
	
		// offset equals scramble's spacing plus one, so password characters sit at every offset-th
		// position, e.g. 0, 3, ..., 21 for length 8.
		int offset = LEN_SCRMBLD_PWD / pwdlen;
		StringBuffer buf = new StringBuffer(pwdlen);
		for (int ind = 0; ind < pwdlen; ++ind) {
			buf.append(scrambled.charAt(offset * ind));
		}
	
		// every character that isn't part of the password is padding
		StringBuffer padBuf = new StringBuffer();
		for (int ind = 0; ind < scrambled.length(); ++ind) {
			// A position is pad if it is not on the offset grid or lies past the last password
			// slot, e.g. 24 to 26 for length 8.
			if (ind % offset != 0 || ind / offset >= pwdlen) {
				char shiftedPad = scrambled.charAt(ind);
				int shiftedPadInt = charToInt(shiftedPad);
				// Wraps below zero: a shifted value 5 with shift 42 gives 5 + 62 - 42 = 25.
				if (shiftedPadInt < shift)
					shiftedPadInt += ASCII_VAL_WIDTH;
				int padInt = shiftedPadInt - shift;
				padBuf.append(intToChar(padInt));
			}
		}
		String[] retVal = new String[2];
		retVal[0] = buf.toString();
		retVal[1] = padBuf.toString();
		return retVal;
	}

	/**
	 * Converts an int into a char (in base 62)
	 * @param value
	 * @return character derived from value
	 */
	private static char intToChar(int value) {
		// Base 62 alphabet: 0-9 map to '0'-'9', 10-35 to 'A'-'Z' and 36-61 to 'a'-'z'; anything
		// else gives a space.
		if (value >= 0 && value <= 9)
			return (char) (value + 48);
		else if (value >= 10 && value <= 35)
			return (char) (value + 65 - 10);
		else if (value >= 36 && value <= 61)
			return (char) (value + 97 - 36);
		return ' ';
	}

	/**
	 * Converts a char into an int (in base 62)
	 * @param chr
	 * @return integer value of the passed in char
	 */
	private static int charToInt(char chr) {
		// Inverse of intToChar; any char outside 0-9, A-Z and a-z maps to 0.
		if (chr >= '0' && chr <= '9')
			return (int) (chr - 48);
		else if (chr >= 'A' && chr <= 'Z')
			return (int) (chr - (65 - 10));
		else if (chr >= 'a' && chr <= 'z')
			return (int) (chr - (97 - 36));
		return (int) 0;
	}

	
	
}
