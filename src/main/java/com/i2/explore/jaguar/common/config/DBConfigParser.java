package com.i2.explore.jaguar.common.config;

import com.i2.explore.util.TagParser;

import java.io.Reader;
import java.util.Enumeration;

class DBConfigParser extends TagParser {

    private String _configPath;

    /**
     * a DBConfigParser parses a config file
     * and returns a DBConfig element.
     * @param reader the reader on the file lines
     * @param configPath used for test version
     */
	DBConfigParser(Reader reader, String configPath) {
		super(reader);
        _configPath = configPath;
	}

	/**
	 * This always returns the test-capable enumeration, so the testfile key is honored in every
	 * parse and is resolved against _configPath.
	 */
	public Enumeration elements() {
		return new DBConfigEnumerationForTest(this, _configPath);
	}
}
