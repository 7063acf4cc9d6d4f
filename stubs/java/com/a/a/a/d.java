// Stand-in for the app's network library: callback handed the data an emitter received.
package com.a.a.a;

import com.a.a.h;
import com.a.a.j;

public interface d {
    void a(h emitter, j data);
}
