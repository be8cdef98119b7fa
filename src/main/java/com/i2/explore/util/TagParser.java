package com.i2.explore.util;

import java.io.IOException;
import java.io.Reader;
import java.io.StreamTokenizer;
import java.util.Enumeration;
import java.util.Vector;

/**
 *<b>This class is not a public API class</b>
 * For parsing data from ASCII text file.<p>
 *
 * File format:
 * <ul>
 *  <li> '<' <keywords> '>'
 *  <li> keywords: list of <proper names> plus their <proper values>
 *  <li> # for comments
 *  <li> words may contain following characters:
 *    _*-%/
 * </ul>
 */
public abstract class TagParser {
    //*********************************************
    // NESTED CLASSES
    //*********************************************
    /** Thrown if there is a syntax error in the entry */
    public static class SyntaxException extends AspectException {
        public SyntaxException(String reason) {
            super(reason);
        }
    }


    //**********************************************
    // VARIABLES
    //**********************************************
    StreamTokenizer _in;

    //**********************************************
    // CONSTRUCTORS
    //**********************************************
    public TagParser(Reader reader) {
        // Special settings for _in
        _in = new StreamTokenizer(reader);
        // Text after '#' up to the end of the line is skipped; the wordChars calls keep these
        // characters inside words.
        _in.commentChar('#');
        _in.wordChars('_', '_');
        _in.wordChars('*', '*');
        _in.wordChars('-', '-');
        _in.wordChars('%', '%');
        _in.wordChars('/', '/');
    }


    //**********************************************
    // METHODS
    //**********************************************
    /** Returns the config info elements from one entry */
    public abstract Enumeration elements();

    /** Parses an entry from the config file. An entry is composed of tags
    (name-value pairs) enclosed in '<' and '>' brackets.<p>
    Valid data forms:
    <li> <p1 v1 p2 v2>
    <li> <p1 = v1 p2 = v2 >
    <li> <p1 = v1 p2 v2>
    @return a vector of ValuePair's on success, or null at end of input
    @throws TagParser.SyntaxException if there's a syntax error in the entry */
    public Vector parseEntry()
    throws TagParser.SyntaxException {
        String key = null;
        boolean endEntry = false;
        Vector properties = new Vector();
        try {
            // End of input before an entry starts means no more entries, so null is returned
            // rather than an error.
            if (_in.nextToken() == _in.TT_EOF)
                return null;
            if (_in.ttype != '<')
                throw new TagParser.SyntaxException(lineno() +
                                                "< symbol is missing for the entry");
            while (_in.nextToken() != _in.TT_EOF) {
                if (_in.ttype == _in.TT_WORD) {
                    // Names and values alternate, so "<p1 v1 p2 v2>" gives two pairs.
                    if (key != null) {
                        // A word following a key is taken as its value
                        properties.addElement(new ValuePair(key, _in.sval));
                        key = null;
                    } else
                        key = _in.sval;
                } else if (_in.ttype == '=') {
                    if (key == null)
                        throw new TagParser.SyntaxException(lineno() + "misplaced '='" +
                                                        _in.toString());
                    // '=' is skipped after a name, so it is optional; it is an error only where no
                    // name is pending.
                    continue;
                } else if (_in.ttype == '>') {// found end of entry
                    // A key still waiting for its value when '>' arrives is dropped without error.
                    return properties;
                } else {
                    if (key == null)
                        throw new TagParser.SyntaxException(lineno() +
                                                "bad property name" + _in.toString());

                    if (_in.ttype == '\"')
                        properties.addElement(new ValuePair(key, _in.sval));
                    else if (_in.ttype == '\'')
                        properties.addElement(new ValuePair(key, _in.sval));
                    else if (_in.ttype == _in.TT_NUMBER)
                        properties.addElement(new ValuePair(key, _in.nval == (long) _in.nval ?
                                                String.valueOf((long) _in.nval) : String.valueOf(_in.nval)));
                    else
                        throw new TagParser.SyntaxException(lineno() +
                                                "> symbol is expected");
                    key = null;
                }
            }
            // Input ending inside an entry, before its '>', is a syntax error.
            throw new TagParser.SyntaxException(lineno() + "Unexpected end of input");
        } catch (IOException e) {
            // Read failures reach callers only as SyntaxException, with the IOException text in
            // the message.
            throw new TagParser.SyntaxException("Failed to read data:" + e);
        }// end-try-catch
    }

    String lineno() {
        // StreamTokenizer.toString() includes the current token and its line number.
        return "Line " + _in.toString() + ": ";
    }
}
