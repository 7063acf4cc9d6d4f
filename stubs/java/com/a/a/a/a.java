// Stand-in for the app's network library: callback told that a stream ended (e is null) or failed.
package com.a.a.a;

public interface a {
    void a(Exception e);
}
