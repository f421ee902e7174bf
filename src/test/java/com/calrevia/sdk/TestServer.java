package com.calrevia.sdk;

import java.io.IOException;

import standin.StandInServer;

/**
 * Starts the stand-in server once for the test run and points the app's hosts at it, through the
 * setting Url reads (calrevia.server.url). Call it before any app class reads Url.
 */
public final class TestServer {

    private TestServer() {
    }

    public static synchronized void start() throws IOException {
        if (System.getProperty("calrevia.server.url") != null) return;
        StandInServer server = new StandInServer().start(0);
        System.setProperty("calrevia.server.url", server.getBaseUrl());
        Runtime.getRuntime().addShutdownHook(new Thread(server::stop));
    }
}
