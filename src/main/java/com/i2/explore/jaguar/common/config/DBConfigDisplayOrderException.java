package com.i2.explore.jaguar.common.config;

public class DBConfigDisplayOrderException extends DBConfigException {
	/**
	 * DB display order is required in dbinfo.cfg
	 */
	public DBConfigDisplayOrderException(){
		super("The dbinfo.cfg file has a missing display order.");
		// No format arguments are passed for the localized message.
		Object[] args={};
		setLocalizedErrorWithFormat(args);
	}
}
