// Stand-in for the app's network library: callback told that a socket can take more output.
package com.a.a.a;

public interface f {
    void a();
}
