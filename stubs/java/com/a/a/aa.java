// Stand-in for the app's network library: hands buffered data to an emitter's data callback.
package com.a.a;

import com.a.a.a.d;

public class aa {
    /**
     * Hands list to emitter.f() while the emitter is not paused and bytes remain. It stops when a
     * call takes nothing, so a callback that leaves data behind cannot spin the loop.
     */
    public static void a(h emitter, j list) {
        while (!emitter.l() && list.e()) {
            d callback = emitter.f();
            int before = list.d();
            if (callback != null)
                callback.a(emitter, list);
            if (list.d() == before)
                return;
        }
    }
}
