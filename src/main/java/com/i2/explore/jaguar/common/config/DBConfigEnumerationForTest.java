package com.i2.explore.jaguar.common.config;

import com.i2.explore.jaguar.common.core.ConfigException;
import com.i2.explore.jaguar.common.core.ConfigIOException;
import com.i2.explore.util.ValuePair;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.util.Hashtable;
import java.util.Vector;

/**
 * Adds the "testfile" key, whose named file lists per-mmqid changes. The file is read relative to
 * the config path.
 */
class DBConfigEnumerationForTest extends DBConfigEnumeration {
    private String _configPath;

    /**
     * DBConfigEnumerationForTest constructor
     * @param parser
     * @param configPath used to read test file
     */
	DBConfigEnumerationForTest(DBConfigParser parser, String configPath) {
        super(parser);
        _configPath = configPath;
    }

    /**
     * Set one configuration value pair in the config object.
     * subclasses may override this to accept additional
     * value pairs.
     */
    protected void setConfig(DBConfig dbconfig, ValuePair pair) 
            throws ConfigException {
		// The file is read as soon as the pair is seen. I/O failures become ConfigIOException, and
		// syntax errors propagate as ConfigException.
		if (pair.name.equals(DBConfig.PD_TESTFILE)) {
			dbconfig._testfile = pair.value;
            try {
                dbconfig._mmqChangeHt = parseTestFile(dbconfig._testfile);
            } catch (IOException e) {
                throw new ConfigIOException(e);
            }
		} else {
            super.setConfig(dbconfig, pair);
        }
    }

    /**
     *  Read and parse the test file
     *  @return hashtable keyed by mmqid, values are vectors
     *  of MmqChangeForTest
     */
    private Hashtable parseTestFile(String testFileName) 
            throws IOException, ConfigException {
        
        Hashtable ht = new Hashtable();
        // A relative name is resolved against _configPath. If _configPath is null, File treats the
        // name as a path on its own.
        File testFile = new File(_configPath, testFileName);
        FileReader testFileReader = new FileReader(testFile);
        BufferedReader lineReader = new BufferedReader(testFileReader);
        // The reader is closed even when a line fails to parse.
        try {
            while (true) {
                MmqChangeForTest change = readChange(lineReader);
                if (change == null) {
                    break;
                }
                addChange(ht, change);
            }
        } finally {
            lineReader.close();
        }
        return ht;
    }

    /**
     * read the next change from the test file
     * @return the next change or null at end of file
     */
    private MmqChangeForTest readChange(BufferedReader lineReader) 
            throws IOException, ConfigException {
        // Lines are trimmed first, so blank lines and lines starting with '#' after leading spaces
        // are skipped.
        while (true) {
            String line = lineReader.readLine();
            if (line == null) {
                return null;
            }
            line = line.trim();
            if (line.length() == 0) {
                // empty line is OK and ignored
                continue;
            } else if (line.charAt(0) == '#') {
                // comment (#) in the first place is OK
                continue;
            } else {
                // line contains a mmqid / before / after triple
                return parseChangeLine(line);
            }
        }
    }

    /**
     * Parse one line in the test file
     * @return the change specified in this line
     */
    private MmqChangeForTest parseChangeLine(String line) 
            throws ConfigException {

        // get first slash
        int firstSlash = line.indexOf('/');
        // Each line needs the form id/before/after/. For example, "12/SELECT a/SELECT b/" gives id
        // 12, before "SELECT a" and after "SELECT b". Because '/' is the delimiter, before and
        // after cannot contain it. Empty parts are allowed, as in "5//x/", and anything after the
        // third slash is ignored.
        if (firstSlash == -1 || firstSlash == line.length()) {
            throw new ConfigException("Syntax error: " + line);
        }

        // get second slash
        int secondSlash = line.indexOf('/', firstSlash + 1);
        if (secondSlash == -1 || secondSlash == line.length()) {
            throw new ConfigException("Syntax error: " + line);
        }

        // get third slash (eot)
        int thirdSlash = line.indexOf('/', secondSlash + 1);
        if (thirdSlash == -1) {
            throw new ConfigException("Syntax error: " + line);
        }

        //parse out mmqid
        String mmqText = line.substring(0, firstSlash);
        String before = line.substring(firstSlash + 1, secondSlash);
        String after = line.substring(secondSlash + 1, thirdSlash);
        // The id text is not trimmed, so "12 /..." throws NumberFormatException instead of
        // ConfigException.
        int mmqId = Integer.parseInt(mmqText);
        return new MmqChangeForTest(mmqId, before, after);
    }

    /**
     * add a mmq change to the change hashtable
     */
    private void addChange(Hashtable changeHt, MmqChangeForTest change) {
        // Changes for the same id build up in one Vector, in file order.
        Integer mmqKey = new Integer(change.getMmqId());

        Vector existingVec = (Vector) changeHt.get(mmqKey);

        //create if null
        if (existingVec == null) {
            existingVec = new Vector();
            changeHt.put(mmqKey, existingVec);
        }

        existingVec.add(change);
    }
}
