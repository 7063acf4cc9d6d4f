package com.Vellalio;

/**
 * Where the app's content comes from. Runs and tests point requests at a local server through
 * the http.proxyHost and http.proxyPort settings, not by changing this host.
 */
public class ApiConfig {
    public static String baseUrl = "http://amozhgary.example/";
    /** JsonParser.wrapJson puts a bare JSON array between these, under "data". */
    public static String jsonPrefix = "{\"data\":";
    public static String jsonSuffix = "}";
    /** No key is shipped; the player is initialized with an empty one. */
    public static String youtubeApiKey = "";
}
