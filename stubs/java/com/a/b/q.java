// Stand-in for the app's network library: one HTTP GET request, which is also its future.
package com.a.b;

import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import com.a.a.a.d;
import com.a.a.b.e;
import com.a.a.b.f;
import com.a.a.g_2;
import com.a.a.h;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Locale;
import java.util.concurrent.*;

public abstract class q<T> implements e<T> {
    private final j loader;
    private final Uri uri;
    private final f<T> callback;
    private h socket;
    private boolean finished;
    private boolean done;
    private boolean cancelled;
    private T result;
    private Exception error;

    /** callback runs on the main looper, unless the request is cancelled first. */
    protected q(j loader, String url, f<T> callback) {
        this.loader = loader;
        this.uri = Uri.parse(url);
        this.callback = callback;
    }

    /** Turns a 2xx body into the result. */
    protected abstract T convert(byte[] body, Charset charset) throws IOException;

    public Uri d() {
        return uri;
    }

    /** Sends the request; with http.proxyHost set, to that proxy (http.proxyPort, default 80). */
    public q<T> start() {
        loader.inFlight.add(this);
        String host = uri.getHost();
        if (host == null) {
            finish(new IOException("no host in " + uri), null);
            return this;
        }
        String authority = uri.getPort() < 0 ? host : host + ":" + uri.getPort();
        String path = uri.getEncodedPath();
        String query = uri.getEncodedQuery();
        String target = (path == null || path.isEmpty() ? "/" : path) + (query == null ? "" : "?" + query);
        String connectHost = host;
        int connectPort = uri.getPort() < 0 ? 80 : uri.getPort();
        String proxy = System.getProperty("http.proxyHost");
        if (proxy != null && !proxy.isEmpty()) {
            target = uri.getScheme() + "://" + authority + target;
            connectHost = proxy;
            connectPort = Integer.getInteger("http.proxyPort", 80);
        }
        else if (!"http".equalsIgnoreCase(uri.getScheme())) {
            finish(new IOException("only plain http is supported: " + uri), null);
            return this;
        }
        // Every request is a plain HTTP/1.0 GET, read until the server closes the connection. This
        // stub keeps no response cache and sets no timeout, so a silent server leaves the request
        // pending until it is cancelled. The library caches responses and times requests out.
        String request = "GET " + target + " HTTP/1.0\r\nHost: " + authority
                + "\r\nConnection: close\r\n\r\n";
        g_2.c().a(connectHost, connectPort, (e, s) -> connected(e, s, request));
        return this;
    }

    /** Runs on the loop thread. */
    private void connected(Exception failure, h s, String request) {
        if (failure != null) {
            finish(failure, null);
            return;
        }
        synchronized (this) {
            socket = cancelled ? null : s;
        }
        if (socket == null) {
            s.d();
            return;
        }
        ByteArrayOutputStream received = new ByteArrayOutputStream();
        d onData = (emitter, data) -> received.writeBytes(data.f());
        com.a.a.a.a onEnd = e -> finish(e, received.toByteArray());
        s.a(onData);
        s.a(onEnd);
        s.b(onEnd);
        com.a.a.j out = new com.a.a.j();
        out.a(ByteBuffer.wrap(request.getBytes(StandardCharsets.ISO_8859_1)));
        s.a(() -> s.a(out));
        s.a(out);
    }

    /** Takes the first outcome only, parses it and hands it to the main looper. */
    private void finish(Exception failure, byte[] raw) {
        synchronized (this) {
            if (finished || cancelled)
                return;
            finished = true;
        }
        T value = null;
        if (failure == null) {
            try {
                value = parse(raw);
            }
            catch (Exception e) {
                failure = e;
            }
        }
        Exception e = failure;
        T v = value;
        new Handler(Looper.getMainLooper()).post(() -> deliver(e, v));
    }

    /** On the main looper: the future turns done just before the callback runs. */
    private void deliver(Exception failure, T value) {
        synchronized (this) {
            if (done)
                return;
            done = true;
            error = failure;
            result = value;
            notifyAll();
        }
        loader.inFlight.remove(this);
        callback.a(failure, value);
    }

    private T parse(byte[] raw) throws IOException {
        String text = new String(raw, StandardCharsets.ISO_8859_1);
        int split = text.indexOf("\r\n\r\n");
        String[] lines = text.substring(0, Math.max(split, 0)).split("\r\n");
        String[] status = lines[0].split(" ");
        if (split < 0 || status.length < 2 || !status[1].matches("\\d{3}"))
            throw new IOException("bad HTTP response from " + uri);
        // A 3xx status ends here as a failure, because this stub follows no redirects, while the
        // library follows them by default.
        if (!status[1].startsWith("2"))
            throw new IOException("HTTP status " + status[1] + " for " + uri);
        int length = raw.length - split - 4;
        Charset charset = StandardCharsets.UTF_8;
        for (String line : lines) {
            String lower = line.toLowerCase(Locale.ROOT);
            String value = line.substring(line.indexOf(':') + 1).trim();
            try {
                if (lower.startsWith("content-length:") && Integer.parseInt(value) > length)
                    throw new IOException("response body cut short from " + uri);
                if (lower.startsWith("content-length:"))
                    length = Math.max(Integer.parseInt(value), 0);
                if (lower.startsWith("content-type:") && lower.contains("charset="))
                    charset = Charset.forName(lower.replaceAll(".*charset=\"?([^\";]*).*", "$1").trim());
            }
            catch (IllegalArgumentException e) {
                // a malformed length or an unknown charset is ignored
            }
        }
        return convert(Arrays.copyOfRange(raw, split + 4, split + 4 + length), charset);
    }

    /** Unless already done: marks it done and cancelled, so no callback runs; closes the socket. */
    @Override
    public boolean cancel(boolean mayInterruptIfRunning) {
        h s;
        synchronized (this) {
            if (done)
                return false;
            done = true;
            cancelled = true;
            notifyAll();
            s = socket;
        }
        loader.inFlight.remove(this);
        if (s != null)
            s.m().b(s::d);
        return true;
    }

    @Override
    public synchronized boolean isCancelled() {
        return cancelled;
    }

    @Override
    public synchronized boolean isDone() {
        return done;
    }

    @Override
    public synchronized T get() throws InterruptedException, ExecutionException {
        while (!done)
            wait();
        return outcome();
    }

    @Override
    public synchronized T get(long timeout, TimeUnit unit)
            throws InterruptedException, ExecutionException, TimeoutException {
        long end = System.nanoTime() + unit.toNanos(timeout);
        while (!done) {
            long left = end - System.nanoTime();
            if (left <= 0)
                throw new TimeoutException();
            TimeUnit.NANOSECONDS.timedWait(this, left);
        }
        return outcome();
    }

    private T outcome() throws ExecutionException {
        if (cancelled)
            throw new CancellationException();
        if (error != null)
            throw new ExecutionException(error);
        return result;
    }
}
