package com.calrevia.sdk.net;

/**
 * Hosts of the app's server. All come from one setting, the system property calrevia.server.url
 * (default: this machine, port 8080), read when this class is first used.
 */
public class Url {

    public static String baseUrl = System.getProperty("calrevia.server.url", "http://localhost:8080");

    public static String rd = baseUrl;

    public static String h5BaseUrl = baseUrl;
}
