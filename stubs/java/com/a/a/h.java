// Stand-in for the app's network library: a two-way data emitter (a socket).
package com.a.a;

import com.a.a.a.d;
import com.a.a.a.f;

public interface h {
    void a(); // ends output

    void d(); // closes, then reports the end

    void e_(); // pauses reading

    void k(); // resumes reading

    boolean l(); // is reading paused

    String n();

    boolean i(); // is open

    void a(j list); // writes what it can now; the rest stays in list

    void a(com.a.a.a.a callback); // told when the stream ends or fails

    void b(com.a.a.a.a callback); // told about errors and the end of stream

    d f(); // data callback

    void a(d callback);

    com.a.a.a.a f_();

    f g(); // told when more output fits

    void a(f callback);

    g_2 m(); // its event loop
}
