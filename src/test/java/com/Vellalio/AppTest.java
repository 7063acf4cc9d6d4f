package com.Vellalio;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.util.function.BooleanSupplier;

import stubs.server.ContentServer;

/**
 * Runs the app against the content server stand-in on this machine, reached through the proxy
 * setting that the network library honours.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    protected HttpServer server;

    @Before
    public void startServer() throws Exception {
        server = ContentServer.start(0, new File("stubs/server/data"));
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(server.getAddress().getPort()));
    }

    @After
    public void stopServer() {
        server.stop(0);
    }

    /** Runs the main looper until the condition holds, failing after ten seconds. */
    public static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end)
            settle(5);
        assertTrue("timed out", condition.getAsBoolean());
    }

    /** Runs the main looper for about the given time. */
    public static void settle(long millis) {
        for (long end = System.currentTimeMillis() + millis; System.currentTimeMillis() < end; ) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(5);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
    }

    /** Starts LauncherScreen and returns the intent with which it opens MainActivity. */
    public static Intent launch() {
        LauncherScreen launcher = Robolectric.buildActivity(LauncherScreen.class).setup().get();
        waitFor(launcher::isFinishing);
        return shadowOf(launcher).getNextStartedActivity();
    }

    /** Launches the app as its host does and returns the MainActivity it opens. */
    public static MainActivity start() {
        return Robolectric.buildActivity(MainActivity.class, launch()).setup().get();
    }
}
