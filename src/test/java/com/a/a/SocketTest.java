/*
 * Runs three checks against the event loop: a 100000-character fetch through the loader from a
 * local HTTP server, a connection to a port with no listener, and a raw loop connection whose data
 * callback pauses reading. Callbacks arrive on other threads, so each test polls with
 * AppTest.waitFor and then waits a little longer before asserting, which lets a second, duplicate
 * report show up in the counts.
 */
package com.a.a;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.Vellalio.AppTest;
import com.sun.net.httpserver.HttpServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.IOException;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.ByteBuffer;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import stubs.server.ContentServer;

/** Fetches run through b_2, the project's own socket. */
@RunWith(RobolectricTestRunner.class)
public class SocketTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @Before
    public void noProxy() {
        // q.start rewrites the target and connects to http.proxyHost whenever that property is
        // set, so clearing it sends every request straight to 127.0.0.1.
        System.clearProperty("http.proxyHost");
    }

    @Test
    public void aBodyLargerThanOneReadBufferArrivesWhole() throws Exception {
        File data = Files.createTempDirectory("data").toFile();
        StringBuilder body = new StringBuilder();
        // Appends "0,1,2,…," until the text reaches 100000 characters; every item differs, so a
        // chunk that is lost, doubled or out of order changes the text compared below.
        for (int i = 0; body.length() < 100000; i++)
            body.append(i).append(',');
        Files.writeString(new File(data, "big.php").toPath(), body);
        HttpServer server = ContentServer.start(0, data);
        // A one-element array lets the callback store the text; waitFor polls it until it is no
        // longer null.
        String[] received = new String[1];
        com.a.b.j.a(context).b("http://127.0.0.1:" + server.getAddress().getPort() + "/big.php").a().n()
                .a((e, response) -> received[0] = response.c());
        AppTest.waitFor(() -> received[0] != null);
        assertEquals(body.toString(), received[0]);
        server.stop(0);
    }

    @Test
    public void aRefusedConnectionIsReportedOnce() throws Exception {
        int port;
        // Binding to port 0 and closing at once gives a port that was just free and now has no
        // listener, so connecting to it is refused.
        try (ServerSocket closed = new ServerSocket(0)) {
            port = closed.getLocalPort();
        }
        // The callback adds from another thread than the one that reads the list.
        List<Exception> reports = Collections.synchronizedList(new ArrayList<>());
        com.a.b.j.a(context).b("http://127.0.0.1:" + port + "/").a().n().a((e, response) -> reports.add(e));
        AppTest.waitFor(() -> !reports.isEmpty());
        // The extra 100 ms gives a second report, if any, time to arrive before the count is
        // checked.
        AppTest.settle(100);
        assertEquals(1, reports.size());
        assertTrue(reports.get(0) instanceof IOException);
    }

    @Test
    public void pauseKeepsBufferedDataUntilResumeAndTheEndIsReportedOnce() throws Exception {
        // The listener is bound to loopback with a backlog of 1 and takes this one connection.
        ServerSocket listener = new ServerSocket(0, 1, InetAddress.getLoopbackAddress());
        // The peer writes ten bytes and then closes through try-with-resources, so the client sees
        // data followed by end of stream.
        new Thread(() -> {
            try (Socket peer = listener.accept()) {
                peer.getOutputStream().write("0123456789".getBytes());
            } catch (IOException e) {
                throw new RuntimeException(e);
            }
        }).start();
        // StringBuffer is used because the loop thread appends while the test thread reads.
        StringBuffer received = new StringBuffer();
        AtomicInteger ends = new AtomicInteger();
        AtomicInteger closes = new AtomicInteger();
        h[] socket = new h[1];
        g_2.c().a("127.0.0.1", listener.getLocalPort(), (e, s) -> {
            // the first call takes four bytes and pauses; the rest stays buffered
            s.a((emitter, list) -> {
                ByteBuffer[] buffers = list.b();
                // On the first call nothing has been received, so only 4 bytes are taken. For
                // "0123456789" that is "0123", and "456789" is put back by list.a(buffers). Later
                // calls take everything.
                int wanted = received.length() == 0 ? 4 : Integer.MAX_VALUE;
                for (ByteBuffer buffer : buffers)
                    while (buffer.hasRemaining() && wanted-- > 0)
                        received.append((char) buffer.get());
                list.a(buffers);
                // Reading is paused only at exactly four characters, so the later call that brings
                // the total to ten does not pause again.
                if (received.length() == 4)
                    emitter.e_();
            });
            s.a(error -> ends.incrementAndGet());
            s.b(error -> closes.incrementAndGet());
            socket[0] = s;
        });
        AppTest.waitFor(() -> received.length() == 4);
        // If the pause had failed, the sleep lets the remaining bytes arrive, and the assertion
        // below would catch them.
        Thread.sleep(100);
        assertEquals("0123", received.toString());
        assertTrue(socket[0].l());

        // Resuming should deliver the six buffered bytes and then the end of stream, which the end
        // callback and the close callback each count once.
        socket[0].k();
        AppTest.waitFor(() -> ends.get() == 1);
        Thread.sleep(100);
        assertEquals("0123456789", received.toString());
        assertEquals(1, ends.get());
        assertEquals(1, closes.get());
        listener.close();
    }
}
