// Stand-in for the app's network library: the loader that hands out request builders.
package com.a.b;

import android.content.Context;

import com.a.b.b.c;

import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public final class j {
    private static j shared;
    final Set<q<?>> inFlight = ConcurrentHashMap.newKeySet();

    private j() {
    }

    /** The process-wide loader; it needs nothing from the context. */
    public static synchronized j a(Context context) {
        if (shared == null)
            shared = new j();
        return shared;
    }

    /** The same loader, used for cancelling with c(). */
    public static j b(Context context) {
        return a(context);
    }

    public c.a.a_2 b(String url) {
        return new c.a.a_2(this, url);
    }

    /** Cancels every request in flight: see q.cancel. */
    public void c() {
        for (q<?> request : inFlight)
            request.cancel(true);
    }
}
