package com.i2.explore.jaguar.common.tool;

import com.i2.explore.jaguar.common.core.ServerLog;

import java.math.BigInteger;
import java.net.InetAddress;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.Hashtable;

/**
 * Hands out positive long session IDs and remembers every ID returned, so the same value is never
 * returned twice.
 */
public class SessionIDGenerator {

	//=********************************************************************************
	//=********************************************************************************
	//= methods

	//==================================================================================
	//= public static methods

	/*
		The session ID is the MD5 hash of the local host address, the current
		system time in milliseconds and a random number, reduced to a positive
		long. IDs already handed out are regenerated.
	*/
	public static long generateSessionID() {
		long hashedNumber = 0;

		try {
			// The host, the current time and a fresh SecureRandom value are joined into one string
			// that is hashed.
			InetAddress ia = InetAddress.getLocalHost();
			String str = "" + ia.toString() + ":";

			str += System.currentTimeMillis();
			str += (new SecureRandom()).nextLong();

			// An MD5 digest has 16 bytes; convertToLong keeps the low-order 64 bits as a signed
			// value, which is why negatives are flipped next.
			byte[] mdb = getHash(str.getBytes());
			hashedNumber = convertToLong(mdb);
			if (hashedNumber < 0)
				hashedNumber = hashedNumber * -1;
			}
		catch (Exception e) {
			// On any failure hashedNumber stays 0, which is replaced by a SecureRandom value below.
			ServerLog.errorLog(" SessionIdGenerator: " + e.getMessage());
			}
		// When no hash could be formed, a positive SecureRandom value is used instead.
		if (hashedNumber == 0)
			hashedNumber = (new SecureRandom()).nextLong() & Long.MAX_VALUE;
		// calls itself recursively
		if (hashedNumber == 0 || hashedNumber == -1)
			return generateSessionID();

		// An ID already returned leads to another attempt, so each returned ID is new for as long
		// as the table holds it.
		if (_sessionIDTable.containsKey(new Long(hashedNumber)))
			return generateSessionID();
		else
			_sessionIDTable.put(new Long(hashedNumber), new Boolean(true));

		return hashedNumber;
		}

	public static byte[] getHash(byte[] plaintext) {
		try {
			MessageDigest md = MessageDigest.getInstance("MD5");
			return md.digest(plaintext);
			}
		catch (Exception e) {
			ServerLog.errorLog(" SessionIdGenerator: " + e.getMessage());
			}
		// An empty array tells the caller hashing failed; convertToLong turns it into 0.
		return new byte[] {};
		}

	public static long convertToLong(byte[] digest) {

		try {
			BigInteger bi = new BigInteger(digest);
			return bi.longValue();
			}
		catch (Exception e) {
			ServerLog.errorLog(" SessionIdGenerator: " + e.getMessage());
			}
		// Returned for an empty or unconvertible digest; generateSessionID treats 0 as no ID.
		return 0;
		}
	public static void setSessionUniqueNumber(int num){
		_globalUniqueNumber = num;
		}

	//=****************************************************************************
	//=****************************************************************************
	//= methods:  package (default), protected and private

	//==================================================================================
	//= private static methods

	private static long getGlobalSessionCount() {
		synchronized (_globalSessionCountLock) {
			_globalSessionCount++;
			}
		return _globalSessionCount;
		}

	//=****************************************************************************
	//=****************************************************************************
	//= constants

	private SessionIDGenerator() {
		}

	private static long _globalUniqueNumber = 6798;
	private static long _globalSessionCount = 1;
	private static Integer _globalSessionCountLock = new Integer(1);
	private static Hashtable _sessionIDTable = new Hashtable();
	}
