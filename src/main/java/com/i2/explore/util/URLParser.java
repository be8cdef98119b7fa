/*
 * Splits a URL string on colons and commas into protocol, host and port. The constructor does the
 * split once, and the three getters read the stored results; main prints them for a sample URL.
 */
package com.i2.explore.util;

import java.util.StringTokenizer;

/** <b>Not a public API class - do not rely on this class.</b>
 */
public class URLParser {
    //***********************************************
    // VARIABLES
    //***********************************************
    private String _url;
    /**
     * Holds protocol, host and port in that order; a slot stays null when the URL gives fewer
     * tokens.
     */
    String[] _tokens = new String[3];
    private static final String SEP = ":,";


    //***********************************************
    // CONSTRUCTORS
    //***********************************************
    public URLParser(String url) {
        if (url == null)
            throw new NullPointerException("URL passed is null!");

        _url = url;
        parseUrl(_url);
    }

    //***********************************************
    // METHODS
    //***********************************************



    public String getProtocol() {
        return _tokens[0];
    }
    public String getHost() {
        return _tokens[1];
    }
    public String getPort() {
        return _tokens[2];
    }

    private void parseUrl(String url) {
        StringTokenizer strk = new StringTokenizer(url, SEP);
        // StringTokenizer skips empty tokens, and any token past the third is ignored.
        for (int count = 0; strk.hasMoreTokens() && count <= 2 ; count++) {
            String token = strk.nextToken();
            if (count == 1) {
                // Chop off the double slash too for the second token
                token = token.substring(2, token.length());
                
            }
            _tokens[count] = token;
        }
    }


    private static void dbg(String msg) {
        System.out.println(msg);
    }
    public static void main(String[] args) {
        URLParser up = new URLParser("iiop://asdasd:70-0");
        dbg("Protocol: " + up.getProtocol());
        dbg("Host: " + up.getHost());
        // Prints 70-0, since the port is not checked to be numeric.
        dbg("Port: " + up.getPort());
    }
}
