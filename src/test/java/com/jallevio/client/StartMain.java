/*
 * Runs AppSession as a plain JUnit class from a main method. It starts BackendServer first and
 * sets its base URL as a system property before JUnit runs, so the app booted inside AppSession
 * reads it. The JUnit result then becomes the process's exit code.
 */
package com.jallevio.client;

import backend.BackendServer;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.notification.Failure;

/**
 * The start command: runs the back-end stand-in on 127.0.0.1, points the app's back-end URL
 * setting at it, and boots the app under Robolectric (AppSession), which then takes one command
 * a line on stdin.
 */
public final class StartMain {
    public static void main(String[] args) throws Exception {
        // Set only when absent, so a value given on the command line wins; Robolectric reads it
        // when the run starts.
        if (System.getProperty("robolectric.usePreinstrumentedJars") == null) {
            System.setProperty("robolectric.usePreinstrumentedJars", "false");
        }
        BackendServer backend = BackendServer.start(0);
        System.setProperty(AppInitializer.BACKEND_URL_SETTING, backend.baseUrl());
        Result r = JUnitCore.runClasses(AppSession.class);
        for (Failure f : r.getFailures()) {
            System.err.println(f.getTrace());
        }
        backend.stop();
        // System.exit ends the JVM even if non-daemon threads are still running, giving 1 when any
        // test failed.
        System.exit(r.wasSuccessful() ? 0 : 1);
    }
}
