// Stand-in for the app's network library: callback given a failure (or null) and a result.
package com.a.a.b;

public interface f<T> {
    void a(Exception e, T result);
}
