// Stand-in for the app's network library: a finished response together with its request.
package com.a.b;

public final class x<T> {
    private final q<?> request;
    private final T result;

    public x(q<?> request, T result) {
        this.request = request;
        this.result = result;
    }

    /** The request; its d() is the requested Uri. */
    public q<?> b() {
        return request;
    }

    public T c() {
        return result;
    }
}
